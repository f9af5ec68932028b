package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;

public final class SeeAllScrollListener extends RecyclerView.OnScrollListener {
    public final GenericSeeAllProgramFragment fragment;

    public SeeAllScrollListener(GenericSeeAllProgramFragment genericSeeAllProgramFragment) {
        this.fragment = genericSeeAllProgramFragment;
    }

    /**
     * The page index is the first value divided by 10, e.g. 25 gives page 2. More items load when
     * the state is not SCROLL_STATE_SETTLING, no page is loading, and the last visible
     * position f1 is past the item count T - 10.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null && this.fragment.seeAllRecyclerView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) this.fragment.seeAllRecyclerView.getLayoutManager();
            int e1 = gridLayoutManager.findFirstVisibleItemPosition();
            int T = gridLayoutManager.getItemCount();
            int f1 = gridLayoutManager.findLastVisibleItemPosition();
            if (e1 / 10 != this.fragment.pageIndex) {
                this.fragment.pageIndex = e1 / 10;
            }
            if (!(i == RecyclerView.SCROLL_STATE_SETTLING || this.fragment.isLoadingMore || f1 <= T - 10)) {
                this.fragment.loadCuration(false);
            }
            // Reported only on SCROLL_STATE_IDLE, and only when f1 differs from the last
            // reported value, so an unchanged position is not sent twice.
            if (i == RecyclerView.SCROLL_STATE_IDLE && this.fragment.pendingIndex != f1) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setSeqNumber(f1);
                eventBundleBuilder.setCurations(this.fragment.buildSelectedIds());
                eventBundleBuilder.sendEvent(activity, "ScrollEndPoster");
                this.fragment.pendingIndex = f1;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Tab visibility is updated only while the fragment has an activity.
        if (this.fragment.getActivity() != null) {
            this.fragment.updateTabVisibility();
        }
    }
}
