/*
 * Reacts to scroll state changes of the search results grid by sending analytics and loading more
 * results. Each new block of ten items at the top sends a SearchPage screen view. Settling idle on
 * a new last visible item sends a ScrollEndPoster event. Coming within ten items of the end starts
 * a paged search request, and reaching the very end can also show a loading dialog. The fragment's
 * endReached and canLoadMore flags are flipped with compare-and-set, so only the call that flips a
 * flag acts on it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.SearchFragment;
import com.zentevia.asiaplay.query.SearchQuery;

import java.lang.ref.WeakReference;
import com.google.gson.JsonObject;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recycler, int newState) {
        RecyclerView recyclerView = fragment.searchRecyclerView;
        if (recyclerView == null) {
            return;
        }

        SearchResultAdapter adapter = (SearchResultAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        // The layout manager is cast to GridLayoutManager; any other manager type throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) fragment.searchRecyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // page offset for stats
        int pageOffset = firstVisibleItem / 10;
        // Example: first visible item 25 gives offset 2. The screen view is sent only when this
        // differs from the stored offset, which is then updated.
        if (pageOffset != fragment.pageOffset) {
            fragment.pageOffset = pageOffset;
            AnalyticsTrackManager.getInstance().trackScreenView(fragment.getActivity(), "SearchPage", null);
        }

        // lastOrientation stores the last end position reported, so the same end point is not sent
        // twice in a row.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastOrientation != lastVisibleItem) {
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setList("SearchResult");
            eventBundleBuilder.setSeqNumber(lastVisibleItem);

            eventBundleBuilder.sendEvent(fragment.getActivity(), "ScrollEndPoster");
            fragment.lastOrientation = lastVisibleItem;
        }

        boolean start = false;

        // Example: with 100 items, loading is considered once the last visible position is above
        // 90.
        if (lastVisibleItem > totalItemCount - 10) {
            // Only the call that flips endReached from false to true goes on; later calls skip
            // loading while it stays true.
            if (fragment.endReached.compareAndSet(false, true)) {
                String keyword = adapter.keyword;
                String token = adapter.token;
                int searchKind = adapter.kind;
                // With no keyword nothing is requested and start stays false, even though
                // endReached is now true.
                if (keyword != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    bundle.putInt("kind", searchKind);
                    bundle.putString("token", token);


                    RecyclerView rv = fragment.searchRecyclerView;
                    if (rv != null) {
                        int offset = 0;
                        SearchResultAdapter currentAdapter = (SearchResultAdapter) rv.getAdapter();
                        if (currentAdapter != null) {
                            // The offset is the current item count, so the next page of 20 begins
                            // after the items already loaded.
                            offset = currentAdapter.getItemCount();
                        }

                        int kind = bundle.getInt("kind");

                        Context context = fragment.getContext();
                        if (context != null) {
                            JsonObject params = null;
                            // Kind 1 sends the keyword as personId and kind 2 as keyword; any
                            // other kind sends no request, though start still becomes true.
                            if (kind == 1) {
                                params = new JsonObject();
                                params.addProperty("personId", keyword);

                            } else if (kind == 2) {
                                params = new JsonObject();
                                params.addProperty("keyword", keyword);
                            }

                            if (params != null) {
                                SearchFragment.SearchProgramsCallback callback = new SearchFragment.SearchProgramsCallback();
                                // The weak reference lets the fragment be collected while the
                                // request is pending.
                                callback.fragmentRef = new WeakReference<>(fragment);
                                callback.bundle = bundle;

                                SearchQuery.searchProgramSummaries2(context, offset, 20, params, callback);
                            }
                        }
                    }

                    start = true;
                }
            }
        }

        // True when the last visible row reaches the end; for example, first 80 plus 20 visible
        // against 100 items.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            // compareAndSet runs first, so canLoadMore is cleared even when start is false; the
            // dialog appears only when a load began in this call.
            if (fragment.canLoadMore.compareAndSet(true, false) && start) {
                // An existing loading dialog is kept rather than replaced.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = AccountDialogHolder.show(fragment.getActivity(), true);
                }
            }
        }
    }
}
