package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.contract.GenericMyListDeletionPresenter;
import com.zentevia.asiaplay.fragment.GenericMyListDeletionMVPFragment;

/**
 * Logs the last visible poster when scrolling stops, and asks for the next page when the list
 * nears its end.
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final GenericMyListDeletionMVPFragment fragment;

    public GridScrollListener(GenericMyListDeletionMVPFragment genericMyListDeletionMVPFragment) {
        this.fragment = genericMyListDeletionMVPFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        GenericMyListDeletionMVPFragment genericMyListDeletionMVPFragment = this.fragment;
        FragmentActivity activity = genericMyListDeletionMVPFragment.getActivity();
        // Does nothing once the fragment is detached, or before its list view exists.
        if (activity != null) {
            RecyclerView list = genericMyListDeletionMVPFragment.recyclerView;
            if (list != null) {
                // Assumes a GridLayoutManager; any other manager fails the cast.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) list.getLayoutManager();
                int itemCount = gridLayoutManager.getItemCount();
                int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                // An event is sent only when the last visible position changed since the previous
                // report, and spanCount then records that position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastReportedPosition = genericMyListDeletionMVPFragment.spanCount;
                    if (lastReportedPosition != lastVisiblePosition) {
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        eventBundleBuilder.setSeqNumber(lastVisiblePosition);
                        eventBundleBuilder.sendEvent(activity, "ScrollEndPoster");
                        genericMyListDeletionMVPFragment.spanCount = lastVisiblePosition;
                    }
                }
                // Load more once the last visible item is within ten items of the end.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || lastVisiblePosition <= itemCount - 10) {
                    return;
                }
                // SCROLL_STATE_SETTLING never loads. The presenter starts a load only while none is
                // running. With 50 items, loading starts once position 41 is visible.
                GenericMyListDeletionPresenter presenter = genericMyListDeletionMVPFragment.deletionPresenter;
                presenter.loadNextPage(false);
            }
        }
    }
}
