package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;

public final class EpgScrollListener extends RecyclerView.r {
    public final EpgBinding binding;
    public final LiveTvEpgFragment fragment;

    public EpgScrollListener(EpgBinding epgBinding, LiveTvEpgFragment liveTvEpgFragment) {
        this.fragment = liveTvEpgFragment;
        this.binding = epgBinding;
    }

    // Mirrors vertical scrolling onto the bound list; the flag keeps the mirrored scroll from re-entering.
    @Override // androidx.recyclerview.widget.RecyclerView.r
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        LiveTvEpgFragment liveTvEpgFragment = this.fragment;
        if (dy == 0 || liveTvEpgFragment.loadingFlag.get()) {
            return;
        }
        liveTvEpgFragment.loadingFlag.set(true);
        this.binding.recyclerView.scrollBy(0, dy);
        liveTvEpgFragment.loadingFlag.set(false);
    }
}
