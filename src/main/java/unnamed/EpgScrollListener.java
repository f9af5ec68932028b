/*
 * Forwards vertical scroll distances from one RecyclerView onto the EPG content list in the bound
 * layout. The fragment's shared loadingFlag acts as a guard, so scroll events raised while a
 * forwarded scrollBy is in progress are ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import com.zentevia.asiaplay.databinding.LayoutLiveTvEpgFragmentBinding;

import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;

public final class EpgScrollListener extends RecyclerView.OnScrollListener {
    public final LayoutLiveTvEpgFragmentBinding binding;
    public final LiveTvEpgFragment fragment;

    public EpgScrollListener(LayoutLiveTvEpgFragmentBinding epgBinding, LiveTvEpgFragment liveTvEpgFragment) {
        this.fragment = liveTvEpgFragment;
        this.binding = epgBinding;
    }

    // Mirrors vertical scrolling onto the bound list; the flag keeps the mirrored scroll from re-entering.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LiveTvEpgFragment liveTvEpgFragment = this.fragment;
        if (dy == 0 || liveTvEpgFragment.loadingFlag.get()) {
            return;
        }
        liveTvEpgFragment.loadingFlag.set(true);
        this.binding.listEpgContent.scrollBy(0, dy);
        // The flag is cleared right after the forward so the next real scroll is mirrored again.
        liveTvEpgFragment.loadingFlag.set(false);
    }
}
