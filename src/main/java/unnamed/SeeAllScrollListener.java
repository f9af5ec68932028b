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
     * The page index is the first visible position divided by 10, e.g. 25 gives page 2. More
     * items load when the state is not SCROLL_STATE_SETTLING, no page is loading, and the last
     * visible position is past the item count minus 10.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null && this.fragment.seeAllRecyclerView != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) this.fragment.seeAllRecyclerView.getLayoutManager();
            int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            int itemCount = gridLayoutManager.getItemCount();
            int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition / 10 != this.fragment.pageIndex) {
                this.fragment.pageIndex = firstVisiblePosition / 10;
            }
            if (!(newState == RecyclerView.SCROLL_STATE_SETTLING || this.fragment.isLoadingMore || lastVisiblePosition <= itemCount - 10)) {
                this.fragment.loadCuration(false);
            }
            // Reported only on SCROLL_STATE_IDLE, and only when the last visible position differs
            // from the last reported value, so an unchanged position is not sent twice.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.pendingIndex != lastVisiblePosition) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setSeqNumber(lastVisiblePosition);
                eventBundleBuilder.setCurations(this.fragment.buildSelectedIds());
                eventBundleBuilder.sendEvent(activity, "ScrollEndPoster");
                this.fragment.pendingIndex = lastVisiblePosition;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Tab visibility is updated only while the fragment has an activity.
        if (this.fragment.getActivity() != null) {
            this.fragment.updateTabVisibility();
        }
    }
}
