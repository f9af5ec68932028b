/*
 * Runs a search screen in which a typed keyword is posted to SearchHandler, which requests keyword
 * suggestions, and a grid of program results is filled in pages. Suggestion responses reach
 * KeywordSuggestionsCallback, and program responses reach updateSearchResults through
 * SearchProgramsCallback or SearchProgramsAppendCallback. Each of these first checks that its
 * keyword, and for program results also the token and kind, still match the fragment's fields, so
 * a late response for an older request is dropped. The handler and callbacks hold the fragment
 * only weakly and return early once it is destroyed. The grid's column count follows orientation
 * and tablet size through updateLayoutForConfiguration. A global layout listener is registered in
 * onViewCreated and removed in onDestroyView.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary;
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.databinding.FragmentSearchBinding;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;
import com.zentevia.asiaplay.query.SearchQuery;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BundleSource;
import unnamed.ClearClickListener;
import unnamed.EditorActionListener;
import unnamed.EventBundleBuilder;
import unnamed.FixedScrollLayoutManager;
import unnamed.ItemSpacingDecoration;
import unnamed.KeyboardUtils;
import unnamed.KeyboardVisibilityTracker;
import unnamed.LayoutListenerController;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import unnamed.SearchFocusListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchScrollListener;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchTextWatcher;
import unnamed.TypefaceAndScreenCache;
import androidx.viewbinding.ViewBindings;

public class SearchFragment extends BaseFragment implements BundleSource {


    /**
     * Taken from the binding in onCreateView, where the editor-action, text and focus listeners
     * are attached.
     */
    public EditText searchEditText = null;
    public ImageView clearButton = null;

    public CPTextView emptyView = null;
    public RecyclerView searchRecyclerView = null;
    public RecyclerView suggestionRecyclerView = null;
    /**
     * Keyword most recently sent for suggestions by SearchHandler; KeywordSuggestionsCallback
     * discards a response whose keyword differs from it.
     */
    public String lastKeyword;
    /**
     * Built as the keyword followed by the current millisecond clock value, so two searches for
     * the same keyword still get different tokens; updateSearchResults drops results whose bundle
     * token differs.
     */
    public String searchToken;
    /**
     * Must be non-zero and equal to the bundle's kind for results to be shown; the suggestion
     * keyword click sets it to 1.
     */
    public int searchKind;

    public FragmentSearchBinding binding = null;

    public boolean selectionMade;
    public boolean showSuggestions = true;
    /**
     * Set true by updateSearchResults when a page holds fewer than 20 items, and reset to false
     * when a page of exactly 20 arrives or a new keyword is chosen.
     */
    public final AtomicBoolean endReached = new AtomicBoolean(false);
    /**
     * Cleared when a page holds fewer than 20 items and set again on a full page of 20.
     */
    public final AtomicBoolean canLoadMore = new AtomicBoolean(true);

    public boolean autoLoad = true;
    public String keyword;

    public int pageOffset = 0;
    /**
     * Read from the "searchKey" argument in onCreate, replayed once as a suggestion query in
     * onCreateView, then cleared.
     */
    public String initialKeyword;
    /**
     * Released by dismissLoadingDialog, which drops the reference only when the dialog was
     * showing.
     */
    public AccountDialogHolder loadingDialog;
    public int lastOrientation = -1;
    public boolean landscape = false;
    /**
     * 2 columns in portrait, 3 in portrait on a tablet, 4 in landscape; also pushed into the
     * result adapter as its column count.
     */
    public int spanCount = 2;
    public LayoutListenerController layoutListenerController;
    /**
     * Tells updateLayoutForConfiguration whether the current RecyclerView already has a grid with
     * spanCount; reset in onDestroyView because the next view brings a new RecyclerView with no
     * layout manager.
     */
    public boolean spanCountApplied = false;
    /**
     * Created per view in onCreateView with no Looper argument, so its messages run on the thread
     * that created the view.
     */
    public SearchHandler searchHandler;
    /**
     * The same "SearchPage" name is sent as the screen name of the VIEW_ITEM event in
     * SuggestionItemClickListener.
     */
    @Override
    public String getScreenName()
    {
        return "SearchPage";
    }

    @Override
    public boolean isScreenTrackable()
    {
        return true;
    }
    /**
     * Given to each SearchSuggestionAdapter as its keywordClickListener; the clicked suggestion's
     * id becomes the new keyword before a cast and crew see-all page is opened.
     */
    public final OnGenericItemClickListener suggestionClickListener = new OnGenericItemClickListener() {
        @Override
        public void onItemClick(View itemView, Object item, int position) {
            GqlSearchSuggestion suggestion = (GqlSearchSuggestion) item;
            if (suggestion == null) {
                return;
            }
            String programId = suggestion.getId();
            keyword = programId;
            searchKind = 1;
            // For example, a keyword "abc" at clock value 5000 gives the token "abc5000".
            searchToken = keyword + System.currentTimeMillis();
            selectionMade = true;
            showSuggestions = true;
            KeyboardUtils.hideKeyboard(getActivity());

            Bundle searchBundle = new Bundle();
            searchBundle.putString("keyword", keyword);
            searchBundle.putString("token", searchToken);
            searchBundle.putInt("kind", searchKind);

            // Paging state is reset so that the new keyword starts from a fresh first page.
            endReached.set(false);
            canLoadMore.set(true);
            // The fields above change even when the id is null; only the navigation needs an id
            // and a live activity.
            if (programId != null){
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    GenericSearchSeeAllProgramFragment fragment = SeeAllHelper.createCastCrewSearchFragment(activity, programId);
                    NavigationUtils.navigateToTarget(activity, fragment, null);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments can be absent, in which case no initial query is replayed.
        Bundle argBundle = getArguments();
        if(argBundle != null)
        {
            this.initialKeyword = argBundle.getString("searchKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Not attached here (attachToRoot false) because the fragment manager attaches the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // Every view below is required; the first missing one is reported by its resource name
        int missingId = R.id.SearchClear;
        ImageView searchClear = (ImageView) ViewBindings.findChildViewById(rootView, R.id.SearchClear);
        if (searchClear != null) {
            missingId = R.id.SearchEditText;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.SearchEditText);
            if (editText != null) {
                missingId = R.id.SearchRecyclerView;
                RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.SearchRecyclerView);
                if (resultList != null) {
                    missingId = R.id.SearchSuggestionRecyclerView;
                    RecyclerView suggestionList = (RecyclerView) ViewBindings.findChildViewById(rootView,
                            R.id.SearchSuggestionRecyclerView);
                    if (suggestionList != null) {
                        missingId = R.id.emptyText;
                        CPTextView emptyText = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.emptyText);
                        if (emptyText != null) {
                            missingId = R.id.nav_back;
                            LinearLayout navBack = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.nav_back);
                            if (navBack != null) {
                                missingId = R.id.navigation_bar;
                                RelativeLayout navigationBar = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                                        R.id.navigation_bar);
                                if (navigationBar != null) {
                                    missingId = R.id.status_bar;
                                    View statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
                                    if (statusBar != null) {
                                        // The root view must be a SlidingRelativeLayout, or this
                                        // cast fails.
                                        binding = new FragmentSearchBinding((SlidingRelativeLayout) rootView, searchClear,
                                                editText, resultList, suggestionList, emptyText, navBack,
                                                navigationBar, statusBar);
                                        //nav back: the activity's back, as unnamed/ClickListener2's
                                        // search case does (that class waits out with its player case)
                                        navBack.setOnClickListener(v -> {
                                            if (getActivity() != null) {
                                                getActivity().getOnBackPressedDispatcher().onBackPressed();
                                            }
                                        });

                                        searchEditText = binding.searchEditText;
                                        clearButton = binding.searchClear;
                                        clearButton.setOnClickListener(new ClearClickListener(SearchFragment.this, 1));

                                        emptyView = binding.emptyText;
                                        searchRecyclerView = binding.searchRecyclerView;

                                        suggestionRecyclerView = binding.searchSuggestionRecyclerView;

                                        // The weak reference is set right after construction;
                                        // handleMessage reads it on each message, so it must be
                                        // set before anything is posted.
                                        searchHandler = new SearchHandler();
                                        searchHandler.fragmentRef = new WeakReference<SearchFragment>(this);

                                        searchEditText.setOnEditorActionListener(new EditorActionListener(this));
                                        searchEditText.addTextChangedListener(new SearchTextWatcher(SearchFragment.this));
                                        searchEditText.setOnFocusChangeListener(new SearchFocusListener(SearchFragment.this));


                                        // Only the result grid gets its layout manager from
                                        // updateLayoutForConfiguration; the suggestion list keeps
                                        // this one.
                                        suggestionRecyclerView.setLayoutManager(new FixedScrollLayoutManager(1));
                                        searchRecyclerView.addOnScrollListener(new SearchScrollListener(SearchFragment.this));

                                        Typeface typeface = TypefaceAndScreenCache.getInstance().getRobotoTypeface(getActivity());
                                        searchEditText.setTypeface(typeface);
                                        //update SearchLayout
                                        updateLayoutForConfiguration(getActivity().getResources().getConfiguration());
                                        if(!TextUtils.isEmpty(this.initialKeyword)){
                                            searchEditText.setText(initialKeyword);
                                            // Posted instead of run directly, so the suggestion
                                            // request starts after onCreateView returns and only
                                            // if the fragment is still alive then.
                                            searchHandler.obtainMessage(SearchHandler.MSG_QUERY_KEYWORD, initialKeyword).sendToTarget();
                                        }
                                        // Cleared so that a later onCreateView without a new onCreate
                                        // call does not replay the initial query.
                                        initialKeyword = null;
                                        // Added on every onCreateView, which inflates a new
                                        // RecyclerView, so decorations do not pile up on one list.
                                        searchRecyclerView.addItemDecoration(new ItemSpacingDecoration(getActivity()));
                                        return binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the first view that was
        // not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateLayoutForConfiguration(newConfig);
    }

    public void updateLayoutForConfiguration(Configuration configuration)
    {
        // Read on every call, so the portrait column count also depends on the device class.
        boolean isTablet = ScreenUtils.isTabletDevice(getActivity());

        // An orientation that is neither landscape nor portrait leaves landscape and spanCount as
        // they were.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            spanCount = 4;
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            spanCount = 2;
            if(isTablet){
                // A portrait tablet gets one more column than a phone, 3 instead of 2.
                spanCount ++ ;//此处强转平板逻辑
            }
        }
        // The tracker is built in onViewCreated, so on the first call from onCreateView nothing is
        // forwarded; onViewCreated then copies landscape itself.
        if (layoutListenerController != null)
        {
            KeyboardVisibilityTracker tracker = layoutListenerController.tracker;
            if (tracker != null)
            {
                tracker.landscape = landscape;
            }
        }

        GridLayoutManager layoutManager = null;
        // Only an existing GridLayoutManager is reused; any other or missing manager leaves
        // layoutManager null.
        if (searchRecyclerView.getLayoutManager() != null
                && searchRecyclerView.getLayoutManager() instanceof GridLayoutManager)
        {
            layoutManager = (GridLayoutManager) searchRecyclerView.getLayoutManager();
            // A grid whose span count differs from spanCount forces spanCount to be applied again
            // below.
            if (layoutManager.getSpanCount() != spanCount)
            {
                spanCountApplied = false;
            }
        }

        // The first call installs ExtraSpaceGridLayoutManager; later calls reuse the existing grid
        // through setSpanCount.
        if (!spanCountApplied)
        {
            // For example, turning a phone to landscape changes the grid from 2 to 4,
            // spanCountApplied turns false above, and the existing grid is updated to 4 columns
            // here.
            if (layoutManager != null)
            {
                layoutManager.setSpanCount(spanCount);
            }
            else
            {
                layoutManager = new ExtraSpaceGridLayoutManager(spanCount);
                searchRecyclerView.setLayoutManager(layoutManager);
            }
        }
        else
        {
            // With spanCountApplied still true and no layout manager, the method returns before
            // the adapter and padding are touched.
            if (searchRecyclerView.getLayoutManager() == null)
                return;
            layoutManager = (GridLayoutManager)searchRecyclerView.getLayoutManager();
        }

        // The adapter must be a SearchResultAdapter or absent; before the first results arrive it
        // is null and updateSearchResults passes spanCount itself.
        SearchResultAdapter adapter = (SearchResultAdapter) searchRecyclerView.getAdapter();
        if (adapter != null)
        {
            adapter.setColumnCount(spanCount);
        }

        spanCountApplied = true;
        // Left and right padding are kept, the top padding comes from the see-all divider
        // dimension, and the bottom padding is forced to 0.
        searchRecyclerView.setPadding(
                searchRecyclerView.getPaddingLeft(),
                getContext().getResources().getDimensionPixelSize(R.dimen.item_see_all_divider_dp),
                searchRecyclerView.getPaddingRight(),
                0);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim)
    {
        // A nextAnim of 0 means no animation resource, and exit transitions also return null,
        // which leaves the default behaviour.
        if (nextAnim > 0 && enter)
        {
            Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            animator.addListener(new SearchAnimationListener(SearchFragment.this));
            return animator;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Watch global layout changes of the root view
        View rootView = getView();
        SearchViewState viewState = new SearchViewState();
        viewState.isReady = false;
        viewState.fragmentRef = new WeakReference<SearchFragment>(this);
        // landscape was already set by updateLayoutForConfiguration during onCreateView, so the
        // tracker starts with the current orientation.
        boolean isLandscape = landscape;
        LayoutListenerController controller = new LayoutListenerController();
        KeyboardVisibilityTracker tracker = new KeyboardVisibilityTracker();
        tracker.rootView = rootView;
        tracker.searchState = viewState;
        tracker.landscape = isLandscape;
        controller.tracker = tracker;
        this.layoutListenerController = controller;
        // Registration needs a live ViewTreeObserver; otherwise listening stays false. The
        // ready flag keeps the same listener from being added twice.
        if (rootView != null)
        {
            if (tracker.layoutListener == null)
            {
                // Created once and kept, so the same listener object is used for both registration
                // and removal.
                tracker.layoutListener = tracker.new KeyboardLayoutListener(tracker);
            }
            if (!tracker.ready)
            {
                ViewTreeObserver observer = tracker.rootView.getViewTreeObserver();
                tracker.observer = observer;
                if (observer != null && observer.isAlive())
                {
                    tracker.observer.addOnGlobalLayoutListener(tracker.layoutListener);
                    tracker.ready = true;
                }
            }
        }
    }

    /**
     * A dialog that exists but is not showing is neither dismissed nor released.
     */
    public void dismissLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Returns once the fragment is destroyed; otherwise the soft keyboard is toggled only when the
     * result list is missing or not visible.
     */
    public void dismissLoadingIfReady()
    {
        if (PageLifeUtils.isFragmentDestroyed(this))
            return;

        if (searchRecyclerView == null || searchRecyclerView.getVisibility() != View.VISIBLE)
        {
            KeyboardUtils.toggleKeyboard(getActivity());
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Removal uses the observer saved at registration. If that observer is no longer alive,
        // the listener is not removed and ready stays true. The references below are cleared
        // either way, so the tracker holds no view.
        LayoutListenerController controller = layoutListenerController;
        if (controller != null)
        {
            KeyboardVisibilityTracker tracker = controller.tracker;
            if (tracker != null)
            {
                if (tracker.layoutListener != null && tracker.ready)
                {
                    ViewTreeObserver observer = tracker.observer;
                    if (observer != null && observer.isAlive())
                    {
                        tracker.observer.removeOnGlobalLayoutListener(tracker.layoutListener);
                        tracker.ready = false;
                    }
                }
                tracker.searchState = null;
                tracker.rootView = null;
                tracker.observer = null;
            }
        }
        // Closes any loading dialog still showing, so it does not outlive the view.
        dismissLoadingDialog();

        // Without this reset the next view's new RecyclerView would get no grid, since the applied
        // branch returns early when no layout manager exists.
        spanCountApplied = false;
        binding = null;

        // Hides the soft keyboard after the view is gone, so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        // Tracking groups this page's events under "SearchResultPage", while getScreenName reports
        // "SearchPage".
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SearchResultPage");
        return bundle;
    }

    /**
     * Static and holding only a weak reference, so pending messages do not keep a destroyed
     * fragment reachable.
     */
    public static final class SearchHandler extends Handler
    {
        /**
         * The only message code handled; any other code falls through to the default branch and is
         * ignored.
         */
        static final int MSG_QUERY_KEYWORD = 0x1001;
        public WeakReference<SearchFragment> fragmentRef;

        @Override
        public void handleMessage(Message msg)
        {
            SearchFragment fragment = fragmentRef.get();
            // Any queued query is dropped once the page-life check reports the fragment destroyed.
            if (PageLifeUtils.isFragmentDestroyed(fragment)){
                return;
            }

            FragmentActivity activity = fragment.getActivity();
            if (activity == null)
            {
                return;
            }

            switch(msg.what)
            {
                case MSG_QUERY_KEYWORD:
                    String newKeyword = (String) msg.obj;

                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", newKeyword);
                    // Recorded before the request is sent, so KeywordSuggestionsCallback compares
                    // its keyword with the newest one typed.
                    fragment.lastKeyword = newKeyword;
                    KeywordSuggestionsCallback callback = new KeywordSuggestionsCallback();
                    callback.fragmentRef = new WeakReference<SearchFragment>(fragment);
                    callback.keyword = newKeyword;
                    // Suggestions always request the first 20 entries for the trimmed keyword. The
                    // response goes to KeywordSuggestionsCallback, which keeps only a weak
                    // reference to the fragment.
                    SearchQuery.searchKeywordSuggestions2(activity, 0, 20, newKeyword, callback);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Holder given to the KeyboardVisibilityTracker; isReady starts false and the fragment is
     * reached only through the weak reference.
     */
    public static final class SearchViewState
    {
        public WeakReference<SearchFragment> fragmentRef;
        public boolean isReady;
    }

    /**
     * 显示搜索结果
     */
    public static void updateSearchResults(WeakReference<SearchFragment> fragmentRef, ArrayList suggestResult,
                                    Bundle bundle, final boolean replace){
        // Applies one page of program results: stale pages are rejected, then the adapter is
        // created, replaced or appended to, paging flags are set from the page size, and the
        // result grid takes the place of the suggestion list.
        SearchFragment fragment = fragmentRef.get();
        if (PageLifeUtils.isFragmentDestroyed(fragment)){
            return;
        }
        // Runs before the staleness checks, so even a dropped response closes the loading dialog.
        fragment.dismissLoadingDialog();
        //标记一下是否读取到底了 看是否可加载更多了
        final AtomicBoolean endReachedFlag = fragment.endReached;

        if (fragment.searchRecyclerView == null)
        {
            return;
        }
        //本次数据请求keyword
        String currentKeyword = null;
        //本次数据请求token
        String currentToken = null;
        //本次数据请求kind
        int currentKind = 0;
        if(bundle != null) {
            currentKeyword = bundle.getString("keyword");
            currentKind = bundle.getInt("kind");
        }
        String lastKeyword = fragment.keyword;
        //拿出想要检索的关键字和fragment关键字做比较
        if (lastKeyword != null && currentKeyword != null && !TextUtils.equals(currentKeyword, lastKeyword)){
            return;
        }
        //拿出本次搜索和记录搜索的token及kind,如果不等于拦截
        if(bundle != null)
            currentToken = bundle.getString("token");
        // For example, a page requested with token "cat5000" that arrives after a newer search set
        // the token to "cat9000" is dropped; a kind of 0 is always rejected.
        if (fragment.searchToken == null || !TextUtils.equals(currentToken, fragment.searchToken)
                || currentKind == 0 || currentKind != fragment.searchKind)
            return;
        if(suggestResult.size() < 20){
            endReachedFlag.set(true);
        }

        // The copy goes to the adapter, so later changes to the caller's list do not reach the
        // grid.
        final ArrayList resultCopy = new ArrayList(suggestResult);
        final AtomicBoolean canLoadMoreFlag = fragment.canLoadMore;

        if (fragment.searchRecyclerView != null)
        {
            SearchResultAdapter adapter = (SearchResultAdapter) fragment.searchRecyclerView.getAdapter();
            // The first accepted page creates the adapter with this request's keyword, token and
            // kind and the current column count.
            if (adapter == null)
            {
                // No e-commerce listener: unnamed/ProgramEventMapper's report is empty, and it stays
                // out with the program-list mappers it also implements.
                adapter = new SearchResultAdapter(fragment.getActivity(), resultCopy, new SearchItemClickListener(fragment, currentKeyword), null);
                adapter.keyword = currentKeyword;
                adapter.token = currentToken;
                adapter.kind = currentKind;
                adapter.setColumnCount(fragment.spanCount);
                fragment.searchRecyclerView.setAdapter(adapter);
            }
            else
            {
                // replace swaps the whole list for a new keyword; otherwise a non-empty page is
                // appended to the items already shown.
                if (replace)//变了关键字关键字就取代
                {
                    adapter.programs = resultCopy;
                    adapter.keyword = currentKeyword;
                    adapter.token = currentToken;
                    adapter.kind = currentKind;
                    adapter.notifyDataSetChanged();
                }
                else if (!resultCopy.isEmpty())//变了字符后面加
                {
                    // pos is read from getItemCount() before the append. With 20 items already and 20 new items, n
                    // receives 20 and 20.
                    int pos = adapter.getItemCount();
                    if (!resultCopy.isEmpty())
                    {
                        if (adapter.programs == null)
                        {
                            adapter.programs = new ArrayList<>(20);
                        }
                        adapter.programs.addAll(resultCopy);
                    }
                    adapter.notifyItemRangeInserted(pos, resultCopy.size());
                }
            }

            int totalItemCount = adapter.getItemCount();

            // Exactly 20 items means more pages may exist; fewer than 20 marks the end; a larger
            // page leaves both flags unchanged.
            if (resultCopy.size() == 20)
            {
                endReachedFlag.set(false);
                canLoadMoreFlag.set(true);
            }
            else if (resultCopy.size() < 20)
            {
                endReachedFlag.set(true);
                canLoadMoreFlag.set(false);
            }

            // The empty view is only shown here, never hidden; with items, the result grid is made
            // visible.
            if (totalItemCount == 0)
            {
                if (fragment.emptyView != null)
                {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                fragment.searchRecyclerView.setVisibility(View.VISIBLE);
            }
            //隐藏suggestion列表
            fragment.suggestionRecyclerView.setVisibility(View.GONE);
        }
    }
    //具体一条条选项的事件的处理 跳转详情
    public static final class SuggestionItemClickListener implements OnGenericItemClickListener
    {
        /**
         * Keyword in effect when the suggestion list was built; it becomes the search tracking
         * argument of the VIEW_ITEM event.
         */
        public final String keyword;
        public final WeakReference<SearchFragment> fragmentRef;

        public SuggestionItemClickListener(SearchFragment fragment, String keyword)
        {
            this.keyword = keyword;
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(View view, Object item, int position) {
            GqlSearchSuggestion suggestion = (GqlSearchSuggestion) item;
            SearchFragment fragment = fragmentRef.get();
            if (fragment == null || suggestion == null){
                return;
            }
            // These flags change even when the activity is gone or the click is locked and nothing
            // opens.
            fragment.selectionMade = true;
            fragment.showSuggestions = false;

            final FragmentActivity activity = fragment.getActivity();
            // A second tap on a view that is still locked is ignored, so one suggestion does not
            // open its item page twice.
            if (!PageLifeUtils.isActivityDestroyed(activity) && !ClickBlocker.isLocked(view)) {
                //透过点击防止被重新点击
                ClickBlocker.lockClickable(view, 1000);

                String id = suggestion.getId();
                // === 跳转ProgramId === //
                ItemPageNavigation.launchItemPage(activity, ProgramLaunchable.Companion.create(id, null
                        , suggestion.getOrientation()), null, false, null);

                // The event carries one curation argument built from the keyword, the list
                // position as sequence number, an empty label and the "SeeAll(Grid)" list type.
                final ArrayList<String> curationArgs = new ArrayList<>();
                curationArgs.add(EventParams.Curation1.generateSearchTrackingArgument(keyword));
                EventBundleBuilder eventBuilder = new EventBundleBuilder();
                eventBuilder.setItemName(suggestion.getName());
                eventBuilder.setItemId(suggestion.getId());
                eventBuilder.setSeqNumber(position);
                eventBuilder.setCurations(curationArgs);
                eventBuilder.setListType("SeeAll(Grid)");
                eventBuilder.setLabel("");
                eventBuilder.setScreenName("SearchPage");
                eventBuilder.sendEvent(activity, Event.VIEW_ITEM);
            }
            // Runs whenever the fragment is still referenced, including when the click was
            // ignored.
            KeyboardUtils.hideKeyboard(fragment.getActivity());
        }
    }
    /**
     * Always appends (replace false); a null result or null records list leaves the screen
     * unchanged, and so does a failure, which does not even close the loading dialog.
     */
    public static final class SearchProgramsCallback implements GqlApiCallback
    {
        /**
         * Must carry the request's "keyword", "token" and "kind", or updateSearchResults rejects
         * the page.
         */
        public Bundle bundle;
        public WeakReference<SearchFragment> fragmentRef;

        @Override
        public void onSuccess(Object result)
        {
            GqlSearchPrograms programs = (GqlSearchPrograms) result;
            if (programs != null){
                List<GqlProgramSummary> suggestResult = programs.records;
                if (suggestResult != null) {
                    ArrayList programList = GenericModelUtils.transferModelList(suggestResult);
                    updateSearchResults(fragmentRef, programList, bundle, false);
                }
            }
        }

        @Override
        public void onFailure(Throwable t, GqlBaseErrors errMsg)
        {
            // Errors are ignored
        }
    }


    /**
     * Same as SearchProgramsCallback except that the caller chooses whether the page replaces or
     * extends the list.
     */
    public static final class SearchProgramsAppendCallback implements GqlApiCallback
    {
        public Bundle bundle;
        public WeakReference<SearchFragment> fragmentRef;
        /**
         * True for the first page of a new keyword, false for a following page.
         */
        public boolean replace;

        @Override
        public void onSuccess(Object result)
        {
            GqlSearchPrograms programs = (GqlSearchPrograms) result;
            if (programs != null){
                List<GqlProgramSummary> suggestResult = programs.records;
                if (suggestResult != null) {
                    ArrayList programList = GenericModelUtils.transferModelList(suggestResult);
                    updateSearchResults(fragmentRef, programList, bundle, replace);
                }
            }
        }

        @Override
        public void onFailure(Throwable t, GqlBaseErrors errMsg)
        {
            // Errors are ignored
        }
    }

    /**
     * Shows keyword suggestions for one request, holding the fragment weakly, and drops the
     * response once a newer keyword has been sent.
     */
    public static final class KeywordSuggestionsCallback implements GqlApiCallback
    {
        public String keyword;
        public WeakReference<SearchFragment> fragmentRef;

        @Override
        public void onSuccess(Object result) {
            GqlSearchKeywordSuggestions suggestResult = (GqlSearchKeywordSuggestions) result;
            String currentKeyword = keyword;
            SearchFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)){
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (fragment.suggestionRecyclerView == null || activity == null){
                return;
            }
            String originKeyword = fragment.lastKeyword;
            // Both keywords must be non-null for the check to apply; with either null the response
            // is shown.
            if (originKeyword != null && currentKeyword != null && !TextUtils.equals(currentKeyword, originKeyword)) {
                return;
            }
            //展示关键字建议
            SuggestionItemClickListener itemClickListener = new SuggestionItemClickListener(fragment, currentKeyword);
            // A new adapter is built for each response, so its suggestions, keyword and both click
            // listeners always belong to the same request.
            final SearchSuggestionAdapter adapter = new SearchSuggestionAdapter();
            adapter.context = activity;
            adapter.suggestions = suggestResult;
            adapter.keyword = currentKeyword;
            adapter.itemClickListener = itemClickListener;
            adapter.keywordClickListener = fragment.suggestionClickListener;
            fragment.suggestionRecyclerView.setAdapter(adapter);
            //建议结果为空时显示空页面
            if (suggestResult == null || ((suggestResult.getPrograms() == null || suggestResult.getPrograms().isEmpty())
                    && (suggestResult.getPersons() == null || suggestResult.getPersons().isEmpty()))){
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Throwable t, GqlBaseErrors errMsg) {
            // A failed request shows the empty view, unless the fragment is already destroyed.
            SearchFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.emptyView.setVisibility(View.VISIBLE);

        }
    }
}
