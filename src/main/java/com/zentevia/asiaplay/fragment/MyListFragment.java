package com.zentevia.asiaplay.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseTabFragment;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.view.CPScrollView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHost;
import unnamed.AuthBuyHelper;
import unnamed.BundleSource;
import unnamed.ContinueWatchListListener;
import unnamed.CounterState;
import unnamed.DeferredAction3;
import unnamed.DeferredScrollAction;
import unnamed.DispatchingCallback2;
import unnamed.DrawerEvent;
import unnamed.DrawerLoadCallback;
import unnamed.DrawerMovieList;
import unnamed.DrawerTypeEvent;
import unnamed.AdapterFactory;
import unnamed.ContractConfig;
import unnamed.CurationCallbacks;
import unnamed.EventBundleBuilder;
import unnamed.FlagPair;
import unnamed.HistoryListConfig;
import unnamed.HistoryPagingSource;
import unnamed.ItemPageHelper;
import unnamed.LoginStateEvent;
import unnamed.MyListRefreshEvent;
import unnamed.MyListReloadEvent;
import unnamed.MyListScrollListener;
import com.zentevia.asiaplay.MyProfileCacheStore;
import unnamed.MyTabType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import unnamed.ProgramRouteArgs;
import unnamed.ProgramUtil;
import unnamed.PurchasedListEvent;
import unnamed.PurchasedListListener;
import unnamed.PurchasedMovieList;
import unnamed.PurchasedPagingSource;
import unnamed.SearchClickListener;
import unnamed.SectionViewHolder;
import unnamed.SeeAllDrawerClickListener;
import unnamed.SeeAllHistoryClickListener;
import unnamed.SeeAllPurchasedClickListener;
import unnamed.SeeAllWatchingClickListener;
import unnamed.WatchingMovieList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyListFragment extends BaseTabFragment implements BundleSource, ActivityHost {
    public RelativeLayout navigationBar;
    public CPScrollView scrollView;
    public TextView reminderText;
    public ViewGroup movieListContainer;
    public DrawerMovieList drawerList;
    public WatchingMovieList watchingList;
    public PurchasedMovieList purchasedList;
    public WatchingMovieList historyList;
    public ExecutorService executor = Executors.newCachedThreadPool();
    public EventBus eventBusHelper;
    public final Handler mainHandler;

    public MyListFragment() {
        // The no-argument Handler binds to the looper of the thread that constructs the fragment.
        // Every DeferredAction3 posted through it runs there.
        this.mainHandler = new Handler();
    }

    @Override
    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        final Context context;

        rootView = inflater.inflate(R.layout.fragment_my_list_2, container, false);
        // Obtained again on each view creation. The same instance is used for l(this) in
        // onViewCreated and p(this) in q0, so the helper must be set before onViewCreated runs.
        eventBusHelper = EventBus.getDefault();
        // Each view creation replaces the pool held in the field. q0 shuts down only the pool held
        // at that time.
        executor = Executors.newCachedThreadPool();

        context = getActivity();

        navigationBar = (RelativeLayout) CommonUtils.getView(rootView, R.id.navigation_bar);
        scrollView = (CPScrollView) CommonUtils.getView(rootView, R.id.MyListScrollView);

        movieListContainer = rootView.findViewById(R.id.my_list_movie_list_container);

        reminderText = rootView.findViewById(R.id.reminder);

        View search = rootView.findViewById(R.id.navigation_search);
        if(search!= null){
            search.setOnClickListener(new SearchClickListener(this, 0));
        }

        reminderText.setText(R.string.DataDisplayMyList_mobile);
        reminderText.setVisibility(View.VISIBLE);
        scrollView.setOnScrollListener(new MyListScrollListener(this));

        // The four blocks below add their sections to movieListContainer in order, which fixes the
        // on-screen order: continue watching, drawer, purchased, history.
        Context appContext = context.getApplicationContext();
        {
            // 繼續觀看
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            ContractConfig sectionInfo = new ContractConfig(
                    R.id.my_list_watching_container,
                    res.getString(R.string.title_my_continue_watch),
                    null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.CONTINUE_WATCH.name(),
                    "continuewatching",
                    null
            );
            sectionInfo.placeholderText = res.getString(R.string.placeholder_my_continue_watch);
            // The same paging source is passed to the list and to the see-all listener, so both
            // page through one source.
            ContinueWatchPagingSource pagingSource = new ContinueWatchPagingSource();
            WatchingMovieList sectionViewHolder = new WatchingMovieList(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.continue_watching_movie_card_height);
            sectionViewHolder.showEmptyState = true;
            // A positive card height is also the empty-state height. The empty placeholder then
            // occupies the same space as a row of cards, so the page does not jump when items
            // arrive. A zero height leaves the layout's own height in place.
            if (contentHeight > 0) {
                sectionViewHolder.emptyHeight = contentHeight;
                View sectionTitleView = sectionViewHolder.sectionView;
                if (sectionTitleView != null) {
                    View emptyView = sectionTitleView.findViewById(R.id.movie_list_empty);
                    if (emptyView != null) {
                        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                        if (lp != null) {
                            lp.height = contentHeight;
                        }
                        // Relayout is requested even when the view has no LayoutParams.
                        emptyView.requestLayout();
                    }
                }
            }
            sectionViewHolder.setContentHeight(contentHeight);
            sectionViewHolder.itemFactory = new ContinueWatchListListener(this);
            sectionViewHolder.setSeeAllClickListener(new SeeAllWatchingClickListener(this, sectionViewHolder, appContext, pagingSource));
            container1.addView(sectionViewHolder.createView(container1));
            // Assigned only after the view is added. Event handlers null-check these fields and
            // skip sections that are not built yet.
            this.watchingList = sectionViewHolder;
        }
        {
            // mydrawer
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            ContractConfig sectionInfo = new ContractConfig(
                    R.id.my_list_drawer_container,
                    res.getString(R.string.title_my_drawer),
                    null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.DRAWER.name(),
                    "My_Drawer", null
                );
            sectionInfo.placeholderText = res.getString(R.string.placeholder_my_drawer);
            // One AuthBuyHelper is shared by the load callback and the see-all listener of the
            // drawer section.
            AuthBuyHelper authBuyHelper = new AuthBuyHelper(appContext);
            DrawerLoadCallback loadCallback = new DrawerLoadCallback(this, authBuyHelper);
            DrawerMovieList sectionViewHolder = new DrawerMovieList(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    loadCallback
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.showEmptyState = true;
            if (contentHeight > 0) {
                sectionViewHolder.emptyHeight = contentHeight;
                View sectionTitleView = sectionViewHolder.sectionView;
                if (sectionTitleView != null) {
                    View emptyView = sectionTitleView.findViewById(R.id.movie_list_empty);
                    if (emptyView != null) {
                        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                        if (lp != null) {
                            lp.height = contentHeight;
                        }
                        emptyView.requestLayout();
                    }
                }
            }
            sectionViewHolder.setContentHeight(contentHeight);
            sectionViewHolder.itemFactory = new DispatchingCallback2(this);
            sectionViewHolder.setSeeAllClickListener(new SeeAllDrawerClickListener(this, sectionViewHolder, sectionInfo, authBuyHelper, appContext));
            container1.addView(sectionViewHolder.createView(container1));
            this.drawerList = sectionViewHolder;
        }
        {
            // purchased
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            ContractConfig sectionInfo = new ContractConfig(
                    R.id.my_list_purchase_container,
                    res.getString(R.string.title_my_pruchased_redeem),
                    null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.PURCHASED.name(),
                    "Purchase_Redeen",
                    null
                );
            sectionInfo.placeholderText = res.getString(R.string.placeholder_my_pruchased_redeem);
            PurchasedPagingSource pagingSource = new PurchasedPagingSource();
            PurchasedMovieList sectionViewHolder = new PurchasedMovieList(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.showEmptyState = true;
            if (contentHeight > 0) {
                sectionViewHolder.emptyHeight = contentHeight;
                View sectionTitleView = sectionViewHolder.sectionView;
                if (sectionTitleView != null) {
                    View emptyView = sectionTitleView.findViewById(R.id.movie_list_empty);
                    if (emptyView != null) {
                        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                        if (lp != null) {
                            lp.height = contentHeight;
                        }
                        emptyView.requestLayout();
                    }
                }
            }
            sectionViewHolder.setContentHeight(contentHeight);
            sectionViewHolder.itemFactory = new PurchasedListListener(this);
            sectionViewHolder.setSeeAllClickListener(new SeeAllPurchasedClickListener(this, sectionViewHolder));
            container1.addView(sectionViewHolder.createView(container1));
            this.purchasedList = sectionViewHolder;
        }
        {
            // history
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            ContractConfig sectionInfo = new ContractConfig(
                    R.id.my_list_history_container,
                    res.getString(R.string.title_my_watch_history),
                    null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.HISTORY.name(),
                    "Watching_History",
                    null
                );
            sectionInfo.placeholderText = res.getString(R.string.history_my_watch_history);
            HistoryPagingSource pagingSource = new HistoryPagingSource();
            WatchingMovieList sectionViewHolder = new WatchingMovieList(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.showEmptyState = true;
            if (contentHeight > 0) {
                sectionViewHolder.emptyHeight = contentHeight;
                View sectionTitleView = sectionViewHolder.sectionView;
                if (sectionTitleView != null) {
                    View emptyView = sectionTitleView.findViewById(R.id.movie_list_empty);
                    if (emptyView != null) {
                        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                        if (lp != null) {
                            lp.height = contentHeight;
                        }
                        emptyView.requestLayout();
                    }
                }
            }
            sectionViewHolder.setContentHeight(contentHeight);
            sectionViewHolder.itemFactory = new CurationCallbacks(this, new HistoryListConfig());
            sectionViewHolder.setSeeAllClickListener(new SeeAllHistoryClickListener(this, sectionViewHolder, appContext, pagingSource));
            container1.addView(sectionViewHolder.createView(container1));
            this.historyList = sectionViewHolder;
        }



        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Portrait resets the navigation bar to its resting position and full opacity. Landscape
        // leaves the bar as it is.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            navigationBar.setTranslationY(0.0f);
            navigationBar.setAlpha(1.0f);
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before the l(this) call below.
        showRouteButton();

        this.eventBusHelper.register(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Set before the orientation check, so it is set for every configuration change.
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            navigationBar.setTranslationY(0.0f);
            navigationBar.setAlpha(1.0f);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyListRefreshEvent event) {
        // refresh
        if (watchingList != null) {
            watchingList.fetchItems(20, null);
        }
        if (historyList != null) {
            historyList.fetchItems(20, null);
        }
        if (purchasedList != null) {
            purchasedList.fetchItems(20, null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PurchasedListEvent event) {
        // refresh
        if (purchasedList != null) {
            purchasedList.fetchItems(20, null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DrawerEvent drawerEvent) {
        // refresh
        if (drawerList != null) {
            if (drawerList != null) {
                drawerList.fetchItems(20, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LoginStateEvent loginEvent) {
        // When logged in, the reload is posted to mainHandler instead of running inline. When
        // logged out, every section, including the drawer, goes through refreshAllLists.
        if (LoginTool.isLogin()) {
            mainHandler.post(new DeferredAction3(this, 2));
        } else {
            refreshAllLists();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagPair flagPair) {
        refreshAllLists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyListReloadEvent event) {
        if (LoginTool.isLogin()) {
            mainHandler.post(new DeferredAction3(this, 2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DrawerTypeEvent typeEvent) {
        MyTabType tab = typeEvent.tab;
        if (tab == MyTabType.MYDRAWER) {
            if (drawerList != null) {
                drawerList.fetchItems(20, null);
            }
        } else if (tab == MyTabType.MYWATCHING) {
            if (watchingList != null) {
                watchingList.fetchItems(20, null);
            }
        } else if (tab == MyTabType.MYHISTORY) {
            if (historyList != null) {
                historyList.fetchItems(20, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CounterState counterState) {
        // Only counter states of size 2 are handled; everything else is ignored.
        if (counterState.size != 2) {
            return;
        }
        if (LoginTool.isLogin()) {
            mainHandler.post(new DeferredAction3(this, 2));
        }

        // The deferred scroll is posted to scrollView, so it runs after pending layout of the
        // scroll view. It needs index 2 and ready together.
        if (counterState.index == 2 && counterState.ready) {
            scrollView.post(new DeferredScrollAction(this, 1));
        }
    }

    /**
     * Hands every section an empty list with the flag set to true. All four section fields are
     * dereferenced without null checks, so this must only run after onCreateView has built them.
     */
    public final void refreshAllLists() {
        {
            SectionViewHolder sectionViewHolder = this.watchingList;
            ArrayList list = new ArrayList();
            AdapterFactory itemFactory = this.watchingList.itemFactory;
            sectionViewHolder.loadItemsAsync(list, sectionViewHolder.sectionInfo, itemFactory, true);
        }
        {
            SectionViewHolder sectionViewHolder = this.drawerList;
            ArrayList list = new ArrayList();
            AdapterFactory itemFactory = this.drawerList.itemFactory;
            sectionViewHolder.loadItemsAsync(list, sectionViewHolder.sectionInfo, itemFactory, true);
        }
        {
            SectionViewHolder sectionViewHolder = this.purchasedList;
            ArrayList list = new ArrayList();
            AdapterFactory itemFactory = this.purchasedList.itemFactory;
            sectionViewHolder.loadItemsAsync(list, sectionViewHolder.sectionInfo, itemFactory, true);
        }
        {
            SectionViewHolder sectionViewHolder = this.historyList;
            ArrayList list = new ArrayList();
            AdapterFactory itemFactory = this.historyList.itemFactory;
            sectionViewHolder.loadItemsAsync(list, sectionViewHolder.sectionInfo, itemFactory, true);
        }
    }

    @Override
    public final void onDestroyView() {
        // Called before super.q0() and before the lists are released, mirroring the l(this) call
        // in onViewCreated.
        this.eventBusHelper.unregister(this);
        super.onDestroyView();
        if (drawerList != null) {
            drawerList.release();
        }
        if (watchingList != null) {
            watchingList.release();
        }
        if (historyList != null) {
            historyList.release();
        }
        if (purchasedList != null) {
            purchasedList.release();
        }
        if (executor != null) {
            // shutdown() lets already submitted tasks finish but accepts no new ones.
            executor.shutdown();
        }
    }

    @Override
    public final String getScreenName() {
        return "MyListPage";
    }

    @Override
    public final Context getAppContext() {
        Context context = getActivity();
        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    @Override
    public final Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, getPageName());
        return bundle;
    }

    /**
     * Opens the program page and then logs a VIEW_ITEM event. A null programWrap or a view that is
     * still locked does nothing at all.
     */
    public final void onProgramItemClick(View view, ProgramWrap programWrap, int index, String section) {
        if (programWrap == null || ClickBlocker.isLocked(view)) {
            return;
        }
        // Locks the view for 1000 ms, so a double tap within that window opens the page only once.
        ClickBlocker.lockClickable(view, 1000);

        ProgramRouteArgs arguments = new ProgramRouteArgs(programWrap.obtainProgramIdByProgramType(), null, null);
        ItemPageHelper.launchPageWithArgs(getActivity(), arguments, null, false, null);

        // Navigation has already happened here. A missing program only skips the analytics event.
        Program program = programWrap.program;
        if (program == null) {
            return;
        }
        EventBundleBuilder item = new EventBundleBuilder();
        Program programRef = programWrap.program;
        String titleEng = "";
        if (programRef != null) {
            if (ProgramUtil.isMovie(programRef)) {
                String val = programRef.titleEng;
                if (val == null) {
                    val = "";
                }
                titleEng = val;
            } else {
                // For non-movies, the name is filled only when the program is itself a "Season" or
                // carries a season. It still reads this program's own titleEng. Otherwise the name
                // stays empty, never null.
                boolean isSeason = TextUtils.equals(programRef.programType, "Season");
                Program seasonRef = isSeason ? programRef : programRef.season;
                if (seasonRef != null) {
                    String val = programRef.titleEng;
                    if (val == null) {
                        val = "";
                    }
                    titleEng = val;
                }
            }
        }
        item.setItemName(titleEng);
        {
            Program programRef = programWrap.program;
            String itemId = null;
            if (programRef != null) {
                // Movies are identified by videoId and everything else by seriesId.
                itemId = ProgramUtil.isMovie(programRef)
                        ? programRef.videoId
                        : programRef.seriesId;
            }
            item.setItemId(itemId);
        }
        {
            Program programRef = programWrap.program;
            item.setItemVariant(GenericModelUtils.getTrackingType(programRef != null ? programRef.programType : null));
        }
        item.setSeqNumber(index);
        item.setListType("list");
        item.setLabel("");
        item.setList(section);
        item.sendEvent(getActivity(), Event.VIEW_ITEM);
    }

    /**
     * Maps scroll distance onto the navigation bar's background alpha. A zero or negative
     * maxScroll leaves the current background untouched and keeps the division below away from a
     * non-positive divisor. The sign of scrollY is ignored.
     */
    public final void updateNavBarAlpha(int maxScroll, float scrollY) {
        if (maxScroll <= 0) {
            return;
        }

        int value = (int) Math.abs(scrollY);
        if (value < maxScroll) {
            int color = this.getResources().getColor(R.color.feature_nav_bar_mask_2);
            // Alpha grows linearly with distance. For example, maxScroll 400 and scrollY -100 give
            // value 100, so 255 * 100 / 400 = 63.75, which truncates to 63.
            int newAlpha = (int) ((((float) 255.0f) * ((float) value) / maxScroll));
            int bgColor = Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
            navigationBar.setBackgroundColor(bgColor);
        } else {
            int color = this.getResources().getColor(R.color.feature_nav_bar_mask_2);
            int bgColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            navigationBar.setBackgroundColor(bgColor);
        }
    }
}
