/*
 * Detects the soft keyboard on a search page by watching global layout passes of a root view, then
 * switches the search fragment between suggestion and result modes. The nested listener holds the
 * tracker weakly and compares the visible window frame with the screen height; an uncovered gap
 * above 15% counts as an open keyboard. keyboardOpenState remembers the last decision so that each
 * transition acts once, and the search state's isReady flag pairs every handled close with a
 * handled open. A close with a typed keyword starts a new search. Every layout pass pads the
 * suggestion list by the keyboard height.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.SearchFragment;

import java.lang.ref.WeakReference;
import com.zentevia.asiaplay.query.SearchQuery;

public final class KeyboardVisibilityTracker {
    public SearchFragment.SearchViewState searchState;
    public View rootView;
    /**
     * Chooses which screen dimension stands for the screen height in the keyboard measurement.
     */
    public boolean landscape;
    public ViewTreeObserver observer;
    public KeyboardLayoutListener layoutListener;
    public boolean ready;
    /**
     * This stays null until the first layout pass, so that first pass acts whether the keyboard is
     * open or closed.
     */
    public Boolean keyboardOpenState;

    public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Held weakly so the registered listener does not keep the tracker alive; once the tracker
         * is collected, every layout pass returns early.
         */
        public final WeakReference<KeyboardVisibilityTracker> ownerRef;
        /**
         * The same Rect is refilled on every layout pass instead of allocating a new one each
         * time.
         */
        public final Rect visibleFrame;

        public KeyboardLayoutListener(KeyboardVisibilityTracker watcher) {
            this.ownerRef = new WeakReference<>(watcher);
            this.visibleFrame = new Rect();
        }

        @Override
        public final void onGlobalLayout() {
            KeyboardVisibilityTracker keyboardVisibilityTracker = this.ownerRef.get();
            // Nothing happens until both a root view and a search state have been attached to the
            // tracker.
            if ((keyboardVisibilityTracker != null ? keyboardVisibilityTracker.rootView : null) == null
                    || keyboardVisibilityTracker.searchState == null) {
                return;
            }
            KeyboardVisibilityTracker currentWatcher = this.ownerRef.get();
            if ((currentWatcher != null ? currentWatcher.rootView : null) == null
                    || currentWatcher.searchState == null) {
                return;
            }
            View rootView = currentWatcher.rootView;
            rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
            int screenSize;
            // Portrait measures against the longer side, landscape against the shorter: the
            // screen height in either case.
            screenSize = currentWatcher.landscape ? TypefaceAndScreenCache.getInstance().getScreenMinSize()
                    : TypefaceAndScreenCache.getInstance().getScreenMaxSize();
            // The gap between the screen height and the bottom of the visible frame is taken as
            // the keyboard's height.
            int keyboardHeight = screenSize - this.visibleFrame.bottom;
            KeyboardVisibilityTracker.this.getClass();
            // For example, on a screen 2000 px high whose visible frame ends at 1200,
            // keyboardHeight is 800, which exceeds the 300 px threshold, so the keyboard counts as
            // open.
            if (keyboardHeight > screenSize * 0.15) {
                Boolean openState = currentWatcher.keyboardOpenState;
                // Only a change from unknown or closed to open acts; further open layouts change
                // nothing.
                if (openState == null || openState.equals(Boolean.FALSE)) {
                    currentWatcher.keyboardOpenState = Boolean.TRUE;
                    SearchFragment.SearchViewState searchState = currentWatcher.searchState;
                    if (searchState != null) {
                        SearchFragment searchFragment = searchState.fragmentRef.get();
                        if (!PageLifeUtils.isFragmentDestroyed(searchFragment)) {
                            FragmentActivity searchActivity = searchFragment.getActivity();
                            // Requires a live fragment and activity, the fragment on top when
                            // hosted by MainActivity, a created result list, and no open state
                            // already handled.
                            if (!PageLifeUtils.isActivityDestroyed(searchActivity) && (!(searchActivity instanceof MainActivity) || ((MainActivity) searchActivity).isFragmentOnTop(searchFragment)) && searchFragment.searchRecyclerView != null && !searchState.isReady) {
                                searchState.isReady = true;
                                // Cleared here so that the next close skips its search only if a
                                // selection is recorded after this point.
                                searchFragment.selectionMade = false;
                                searchFragment.searchEditText.requestFocus();
                                // Results hide and suggestions show.
                                searchFragment.searchRecyclerView.setVisibility(View.GONE);
                                searchFragment.suggestionRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                Boolean openState2 = currentWatcher.keyboardOpenState;
                // Mirrors the open branch: only a change from unknown or open to closed acts.
                if (openState2 == null || openState2) {
                    currentWatcher.keyboardOpenState = Boolean.FALSE;
                    SearchFragment.SearchViewState searchState2 = currentWatcher.searchState;
                    if (searchState2 != null) {
                        SearchFragment searchFragment2 = searchState2.fragmentRef.get();
                        if (!PageLifeUtils.isFragmentDestroyed(searchFragment2)) {
                            FragmentActivity searchActivity2 = searchFragment2.getActivity();
                            // Uses the same guards as the open branch, but requires isReady to be
                            // set, so a close is handled only after a handled open.
                            if (!PageLifeUtils.isActivityDestroyed(searchActivity2) && (!(searchActivity2 instanceof MainActivity) || ((MainActivity) searchActivity2).isFragmentOnTop(searchFragment2)) && searchFragment2.searchRecyclerView != null && searchState2.isReady) {
                                searchState2.isReady = false;
                                searchFragment2.searchEditText.clearFocus();
                                String keyword = String.valueOf(searchFragment2.searchEditText.getText());
                                // An empty search box returns to the result list with its adapter
                                // removed, so no earlier results stay on screen.
                                if (TextUtils.isEmpty(keyword)) {
                                    searchFragment2.searchRecyclerView.setVisibility(View.VISIBLE);
                                    searchFragment2.suggestionRecyclerView.setVisibility(View.GONE);
                                    searchFragment2.searchRecyclerView.setAdapter(null);
                                    searchFragment2.showSuggestions = true;
                                } else {
                                    // With suggestions flagged, both lists and the empty view end
                                    // up hidden before the new search runs.
                                    if (searchFragment2.showSuggestions) {
                                        searchFragment2.searchRecyclerView.setVisibility(View.VISIBLE);
                                        searchFragment2.suggestionRecyclerView.setVisibility(View.GONE);
                                        searchFragment2.emptyView.setVisibility(View.GONE);
                                        searchFragment2.searchRecyclerView.setVisibility(View.GONE);
                                    }
                                    // A selection recorded since the keyboard opened consumes this
                                    // close: the flag is cleared and no search starts.
                                    if (searchFragment2.selectionMade) {
                                        searchFragment2.selectionMade = false;
                                    } else {
                                        // The loading dialog is created only when none is already
                                        // held.
                                        if (searchFragment2.loadingDialog == null) {
                                            searchFragment2.loadingDialog = AccountDialogHolder.show(searchActivity2, true);
                                        }
                                        searchFragment2.keyword = keyword;
                                        // Appending the current time in milliseconds gives
                                        // repeated searches for the same keyword distinct tokens.
                                        searchFragment2.searchToken = keyword + System.currentTimeMillis();
                                        // Kind 2 is stored on the fragment and also put into the
                                        // request bundle below, so the two values match.
                                        searchFragment2.searchKind = 2;
                                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                                        eventBundleBuilder.putParam(EventParams.KEY_SEARCH_TERM, searchFragment2.keyword);
                                        eventBundleBuilder.sendEvent(searchActivity2, "Search");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("keyword", keyword);
                                        bundle.putInt("kind", 2);
                                        bundle.putString("token", searchFragment2.searchToken);
                                        // The paging flags are reset so that the new search starts
                                        // over.
                                        searchFragment2.endReached.set(false);
                                        searchFragment2.canLoadMore.set(true);
                                        // The callback holds the fragment weakly and carries the
                                        // bundle with the keyword, kind and token.
                                        SearchFragment.SearchProgramsAppendCallback searchProgramsAppendCallback = new SearchFragment.SearchProgramsAppendCallback();
                                        searchProgramsAppendCallback.fragmentRef = new WeakReference<>(searchFragment2);
                                        searchProgramsAppendCallback.bundle = bundle;
                                        searchProgramsAppendCallback.replace = true;
                                        SearchQuery.searchProgramSummaries2(searchActivity2, 0, 20, SearchQuery.keywordParams(keyword), searchProgramsAppendCallback);
                                        searchFragment2.showSuggestions = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This runs after either branch, so the suggestion padding follows the keyboard on
            // every layout pass, not only on transitions.
            SearchFragment.SearchViewState searchState3 = currentWatcher.searchState;
            if (searchState3 != null) {
                SearchFragment searchFragment3 = searchState3.fragmentRef.get();
                if (!PageLifeUtils.isFragmentDestroyed(searchFragment3)) {
                    View view = searchFragment3.suggestionRecyclerView;
                    if (view != null && view.isShown()) {
                        // The padding equals the keyboard height minus a dimension resource,
                        // floored at zero. For example, an 800 px keyboard and a 150 px resource
                        // give 650 px, and any height below the resource gives 0.
                        searchFragment3.suggestionRecyclerView.setPadding(0, 0, 0, Math.max(0, keyboardHeight - searchFragment3.getResources().getDimensionPixelSize(R.dimen.search_page_keyboard_open_size)));
                    }
                }
            }
        }
    }
}
