/*
 * Builds the member's my-list tab: four sections (continue watching, the drawer, purchased and
 * redeemed titles, and watch history) added to one container under a navigation bar. onCreateView
 * builds each section from a HomeListInfo, a paging source and an adapter generator, and stores it
 * in a field. onViewCreated then registers the fragment on the default EventBus, whose main-thread
 * handlers reload or empty those sections on playback end, product and drawer changes, deletions,
 * account upgrades, logout and tab switches. Taps on titles, in a row or on a see-all page, reach
 * onProgramItemClick or onDrawerItemClick, which open the title's page and send a VIEW_ITEM
 * analytics event. onDestroyView unregisters first, then releases the sections and shuts down the
 * executor.
 */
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
import com.zentevia.asiaplay.adapter.DataItemContinueWatchingClickListener;
import com.zentevia.asiaplay.adapter.GenericHomeProgramListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.MyListContinueWatchingProgramsRecyclerAdapter;
import com.zentevia.asiaplay.adapter.MyListHistoryRecyclerAdapter;
import com.zentevia.asiaplay.adapter.PurchasedAndRedeemedVideoRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseTabFragment;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract;
import com.zentevia.asiaplay.contract.GenericProgramContractListSectionContract;
import com.zentevia.asiaplay.contract.HomeListInfo;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.contract.ItemListSectionContract;
import com.zentevia.asiaplay.contract.ProgramWrapContractListSectionContract;
import com.zentevia.asiaplay.contract.PurchaseRedeemViewListSectionContract;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.MyListRefreshEvent;
import com.zentevia.asiaplay.event.PlayerProcedureEndEvent;
import com.zentevia.asiaplay.event.ProductChangedEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.event.UserTabSwitchEvent;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.ContinueWatchHelper;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.view.CPScrollView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentActivity;

import unnamed.ActivityHost;
import unnamed.BundleSource;
import unnamed.EventBundleBuilder;
import unnamed.MyListScrollListener;
import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import unnamed.MyListHistoryClickListener;
import unnamed.ProgramUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyListFragment extends BaseTabFragment implements BundleSource, ActivityHost {
    public RelativeLayout navigationBar;
    public CPScrollView scrollView;
    public TextView reminderText;
    public ViewGroup movieListContainer;
    /**
     * Set once per view creation in onCreateView and released in onDestroyView; the see-all
     * listeners read these fields when tapped, not when they are built.
     */
    public GenericProgramContractListSectionContract drawerList;
    public ProgramWrapContractListSectionContract watchingList;
    public PurchaseRedeemViewListSectionContract<ProgramWrap> purchasedList;
    public ProgramWrapContractListSectionContract historyList;
    /**
     * Replaced by a new pool in each onCreateView and shut down in onDestroyView.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public EventBus eventBus;
    public final Handler mainHandler;

    public MyListFragment() {
        // The no-argument Handler binds to the looper of the thread that constructs the fragment.
        // Every reload posted through it runs there.
        this.mainHandler = new Handler();
    }

    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        final Context context;

        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_my_list_2, container, false);
        // Obtained again on each view creation. The same instance is used for register(this) in
        // onViewCreated and unregister(this) in onDestroyView, so the bus must be set before
        // onViewCreated runs.
        eventBus = EventBus.getDefault();
        // Each view creation replaces the pool held in the field. onDestroyView shuts down only the
        // pool held at that time.
        executor = Executors.newCachedThreadPool();

        // Requires the fragment to be attached, since the application context used for every
        // section below is taken from this activity.
        context = getActivity();

        navigationBar = (RelativeLayout) CommonUtils.getView(rootView, R.id.navigation_bar);
        scrollView = (CPScrollView) CommonUtils.getView(rootView, R.id.MyListScrollView);

        movieListContainer = rootView.findViewById(R.id.my_list_movie_list_container);

        reminderText = rootView.findViewById(R.id.reminder);

        View search = rootView.findViewById(R.id.navigation_search);
        // The search button is optional in the layout; when present, each tap opens a new
        // SearchFragment.
        if(search!= null){
            search.setOnClickListener(v -> NavigationUtils.navigateToTarget(getActivity(), new SearchFragment(), null));
        }

        // The reminder text is set and shown on every view creation, and nothing in this class
        // hides it again.
        reminderText.setText(R.string.DataDisplayMyList_mobile);
        reminderText.setVisibility(View.VISIBLE);
        // The listener is given this fragment, so it can call back into it.
        scrollView.setOnScrollListener(new MyListScrollListener(this));

        // Sections are built with the application context, and the blocks below run in display
        // order: each addView appends to movieListContainer, giving continue watching, drawer,
        // purchased, then history.
        Context appContext = context.getApplicationContext();
        {
            // 繼續觀看
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            // Besides the container id and title, this info carries the "MyListHomePage" string
            // shared by all four sections, the CONTINUE_WATCH cache type name and
            // "continuewatching"; only the per-section values change in the blocks below.
            HomeListInfo sectionInfo = new HomeListInfo(
                    R.id.my_list_watching_container,
                    res.getString(R.string.title_my_continue_watch),
                    null, null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.CONTINUE_WATCH.name(),
                    false,
                    "continuewatching",
                    null
                );
            sectionInfo.emptyText = res.getString(R.string.placeholder_my_continue_watch);
            // One paging source instance feeds both this row and, through setDataFetcher, the
            // see-all page opened from it.
            ContinueWatchPagingSource pagingSource = new ContinueWatchPagingSource();
            ProgramWrapContractListSectionContract sectionViewHolder = new ProgramWrapContractListSectionContract(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            // This row uses its own card-height resource, while the other three sections share
            // common_movie_card_height.
            int contentHeight = res.getDimensionPixelSize(R.dimen.continue_watching_movie_card_height);
            sectionViewHolder.enableFixedHeight(contentHeight);
            sectionViewHolder.setFixedHeight(contentHeight);
            // The picture resumes the title where it was left; the title opens its page.
            sectionViewHolder.setAdapterGenerator((ctx, items, listName) -> new MyListContinueWatchingProgramsRecyclerAdapter(ctx, items, new DataItemContinueWatchingClickListener<ProgramWrap>() {
                @Override
                public void onImageClick(View view, ProgramWrap programWrap, int position) {
                    if (programWrap != null) {
                        // A null wrap is ignored; the play-finished flag and the continue-watching
                        // referral source go to the helper along with activityGettable, which
                        // resolves the activity only when the helper asks for it.
                        ContinueWatchHelper.continueWatchProgram(activityGettable, programWrap.program, programWrap.playFinished, GoogleTool.ReferralSource_SeeAllPage_ContinueWatching);
                    }
                }

                @Override
                public void onTitleGroupClick(View view, ProgramWrap programWrap, int position) {
                    // Title taps share onProgramItemClick with purchased rows and see-all pages,
                    // tagged with this section's list name for analytics.
                    onProgramItemClick(view, programWrap, position, "MyListContinueWatching");
                }
            }, null));
            // The builder is put in continue-watching mode and reuses this row's paging source;
            // the field it reads is assigned below, before any tap can occur.
            sectionViewHolder.setSeeAllClickListener(v -> openSeeAll(this.watchingList, SeeAllHelper.continueWatchBuilder(appContext, null, GoogleTool.ReferralSource_SeeAllPage_ContinueWatching)
                    .setDataFetcher(pagingSource).setContinueWatchingMode(), "MyListContinueWatching"));
            container1.addView(sectionViewHolder.createView(container1));
            this.watchingList = sectionViewHolder;
        }
        {
            // mydrawer
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            HomeListInfo sectionInfo = new HomeListInfo(
                    R.id.my_list_drawer_container,
                    res.getString(R.string.title_my_drawer),
                    null, null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.DRAWER.name(),
                    false,
                    "My_Drawer",
                    null
                );
            sectionInfo.emptyText = res.getString(R.string.placeholder_my_drawer);
            // The drawer loads the member's list as the home's my-list row does.
            ItemListGettable<GenericProgramModel> loadCallback = (codes, offset, limit, callback) ->
                    GenericFeatureContentPoolContract.fetchMyListItems(appContext, codes, offset, limit, callback);
            GenericProgramContractListSectionContract sectionViewHolder = new GenericProgramContractListSectionContract(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    loadCallback
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.enableFixedHeight(contentHeight);
            sectionViewHolder.setFixedHeight(contentHeight);
            // Drawer rows hold GenericProgramModel items rather than ProgramWrap, so taps go to
            // onDrawerItemClick instead of onProgramItemClick.
            sectionViewHolder.setAdapterGenerator((ctx, items, listName) -> new GenericHomeProgramListRecyclerAdapter(ctx, items, null, this::onDrawerItemClick));
            // Handled inline rather than through openSeeAll, because drawer taps must reach
            // onDrawerItemClick with a GenericProgramModel; the adapter and login checks are the
            // same as there.
            sectionViewHolder.setSeeAllClickListener(v -> {
                if (this.drawerList.getRecyclerView().getAdapter() != null && LoginTool.isLogin()) {
                    NavigationUtils.navigateTo(getActivity(), SeeAllHelper.myListDrawerBuilder(appContext, null, GoogleTool.ReferralSource_SeeAllPage_Collection)
                            .setItemClickListener((view, programModel, position) -> onDrawerItemClick(view, programModel, position))
                            .build());
                }
            });
            container1.addView(sectionViewHolder.createView(container1));
            this.drawerList = sectionViewHolder;
        }
        {
            // purchased
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            HomeListInfo sectionInfo = new HomeListInfo(
                    R.id.my_list_purchase_container,
                    res.getString(R.string.title_my_pruchased_redeem),
                    null, null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.PURCHASED.name(),
                    false,
                    "Purchase_Redeen",
                    null
                );
            sectionInfo.emptyText = res.getString(R.string.placeholder_my_pruchased_redeem);
            // The purchased list is loaded through SeeAllHelper.loadPurchasedList for both this
            // row and its see-all page.
            ItemListGettable<ProgramWrap> pagingSource = SeeAllHelper::loadPurchasedList;
            PurchaseRedeemViewListSectionContract<ProgramWrap> sectionViewHolder = new PurchaseRedeemViewListSectionContract<>(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.enableFixedHeight(contentHeight);
            sectionViewHolder.setFixedHeight(contentHeight);
            // Row taps and see-all taps both report under the "MyListPurchaseAndRedeemed" list
            // name.
            sectionViewHolder.setAdapterGenerator((ctx, items, listName) -> new PurchasedAndRedeemedVideoRecyclerAdapter(ctx, items,
                    (view, programWrap, position) -> onProgramItemClick(view, programWrap, position, "MyListPurchaseAndRedeemed"), null));
            sectionViewHolder.setSeeAllClickListener(v -> openSeeAll(this.purchasedList, SeeAllHelper.purchasedBuilder(appContext, null)
                    .setDataFetcher(pagingSource), "MyListPurchaseAndRedeemed"));
            container1.addView(sectionViewHolder.createView(container1));
            this.purchasedList = sectionViewHolder;
        }
        {
            // history
            ViewGroup container1 = this.movieListContainer;
            Resources res = appContext.getResources();
            HomeListInfo sectionInfo = new HomeListInfo(
                    R.id.my_list_history_container,
                    res.getString(R.string.title_my_watch_history),
                    null, null,
                    "MyListHomePage",
                    MyProfileCacheStore.MyListCacheType.HISTORY.name(),
                    false,
                    "Watching_History",
                    null
                );
            sectionInfo.emptyText = res.getString(R.string.history_my_watch_history);
            // As with purchases, one loader, SeeAllHelper.loadHistoryList, serves the row and its
            // see-all page.
            ItemListGettable<ProgramWrap> pagingSource = SeeAllHelper::loadHistoryList;
            ProgramWrapContractListSectionContract sectionViewHolder = new ProgramWrapContractListSectionContract(
                    appContext,
                    R.layout.layout_home_movielist_2,
                    sectionInfo,
                    pagingSource
                );
            int contentHeight = res.getDimensionPixelSize(R.dimen.common_movie_card_height);
            sectionViewHolder.enableFixedHeight(contentHeight);
            sectionViewHolder.setFixedHeight(contentHeight);
            // Clicks in history rows are handled by MyListHistoryClickListener, built with this
            // fragment.
            sectionViewHolder.setAdapterGenerator((ctx, items, listName) -> new MyListHistoryRecyclerAdapter(ctx, items, null, new MyListHistoryClickListener(this)));
            sectionViewHolder.setSeeAllClickListener(v -> openSeeAll(this.historyList, SeeAllHelper.historyBuilder(appContext, null)
                    .setDataFetcher(pagingSource), "MyListHistory"));
            container1.addView(sectionViewHolder.createView(container1));
            this.historyList = sectionViewHolder;
        }



        // Portrait resets the navigation bar to its shown position and full opacity; in landscape
        // the bar is left as the layout made it.
        int orientation = getActivity().getResources().getConfiguration().orientation;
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
        // Called before the register(this) call below.
        showRouteButton();

        // Registering after all four sections exist matters for the sticky handlers: EventBus
        // delivers the latest sticky event of each subscribed type at registration, so a pending
        // playback end, product change or drawer change reloads the new sections at once.
        this.eventBus.register(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the orientation rule of onCreateView on each configuration change, so turning
        // back to portrait shows the bar fully again.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            navigationBar.setTranslationY(0.0f);
            navigationBar.setAlpha(1.0f);
        }
    }

    /**
     * After playback, continue watching, history and purchases can all change, so those three
     * reload with the same 0, 20 arguments reloadLists uses; the drawer is left as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerProcedureEndEvent event) {
        // refresh
        if (watchingList != null) {
            watchingList.loadItems(0, 20, null);
        }
        if (historyList != null) {
            historyList.loadItems(0, 20, null);
        }
        if (purchasedList != null) {
            purchasedList.loadItems(0, 20, null);
        }
    }

    /**
     * Only the purchased section depends on product changes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProductChangedEvent event) {
        // refresh
        if (purchasedList != null) {
            purchasedList.loadItems(0, 20, null);
        }
    }

    /**
     * Drawer changes reload only the drawer section.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final GenericProgramDrawerEvent drawerEvent) {
        // refresh
        if (drawerList != null) {
            if (drawerList != null) {
                drawerList.loadItems(0, 20, null);
            }
        }
    }

    /**
     * Not sticky. When signed in, the reload is posted to mainHandler, so it runs after this
     * handler returns and reloadLists checks page and login state again then; otherwise every
     * section is emptied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AccountUpgradeHappenedEvent loginEvent) {
        if (LoginTool.isLogin()) {
            mainHandler.post(this::reloadLists);
        } else {
            refreshAllLists();
        }
    }

    /**
     * Logout empties all four sections instead of fetching them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        refreshAllLists();
    }

    /**
     * Ignored while signed out; the posted reload checks login and page state again when it runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyListRefreshEvent event) {
        if (LoginTool.isLogin()) {
            mainHandler.post(this::reloadLists);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DeleteVideoActionEvent typeEvent) {
        // Reloads only the section named by the action type; any other action type changes
        // nothing.
        UpdateProgramActionType tab = typeEvent.getActionType();
        if (tab == UpdateProgramActionType.MYDRAWER) {
            if (drawerList != null) {
                drawerList.loadItems(0, 20, null);
            }
        } else if (tab == UpdateProgramActionType.MYWATCHING) {
            if (watchingList != null) {
                watchingList.loadItems(0, 20, null);
            }
        } else if (tab == UpdateProgramActionType.MYHISTORY) {
            if (historyList != null) {
                historyList.loadItems(0, 20, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserTabSwitchEvent tabSwitchEvent) {
        // Only a switch to the my-list tab is handled; everything else is ignored.
        if (tabSwitchEvent.getNewTab() != 2) {
            return;
        }
        // Each switch to this tab reloads all sections when signed in.
        if (LoginTool.isLogin()) {
            mainHandler.post(this::reloadLists);
        }

        // The scroll back to the top is posted to scrollView, so it runs after pending layout of
        // the scroll view. It needs a tap by the user on the tab already shown.
        if (tabSwitchEvent.getOldTab() == 2 && tabSwitchEvent.getUserInitiated()) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, 0));
        }
    }

    /**
     * Reloads the first page of every section, while the page stands and the member is signed in.
     */
    public final void reloadLists() {
        // The check is repeated here because posted calls run later, when the view may already be
        // destroyed or the member signed out.
        if (PageLifeUtils.isFragmentDestroyed(this) || !LoginTool.isLogin()) {
            return;
        }
        // Reload order is purchased, continue watching, history, drawer; null fields are skipped.
        ItemListSectionContract[] sections = {purchasedList, watchingList, historyList, drawerList};
        for (ItemListSectionContract section : sections) {
            if (section != null) {
                section.loadItems(0, 20, null);
            }
        }
    }

    /**
     * Empties every section by passing setDataAsync an empty list along with the section's own
     * view, info and adapter generator, so no fetch is made; used on logout and on an account
     * upgrade seen while signed out.
     */
    public final void refreshAllLists() {
        ItemListSectionContract[] sections = {watchingList, drawerList, purchasedList, historyList};
        for (ItemListSectionContract section : sections) {
            section.setDataAsync(new ArrayList(), section.sectionView, section.info, section.adapterGenerator, true);
        }
    }

    @Override
    public final void onDestroyView() {
        // Called before super.onDestroyView() and before the lists are released, mirroring the
        // register(this) call in onViewCreated.
        this.eventBus.unregister(this);
        super.onDestroyView();
        // Each section is released after super.onDestroyView(); null fields are skipped.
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
        // shutdown lets tasks already submitted finish and refuses new ones; the next onCreateView
        // creates a fresh pool.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final String getScreenName() {
        // The same name fills the content-group entry of getScreenParams.
        return "MyListPage";
    }

    /**
     * Returns null when the fragment has no activity, as before attach or after detach.
     */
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
        bundle.putString(EventParams.KEY_CONTENT_GROUP, getScreenName());
        return bundle;
    }

    /**
     * Shared click path for ProgramWrap items: continue-watching titles, purchased rows and every
     * see-all page opened through openSeeAll.
     */
    public final void onProgramItemClick(View view, ProgramWrap programWrap, int index, String section) {
        // A null wrap or a view still locked from an earlier tap is ignored; the view is then
        // locked with 1000 passed to ClickBlocker, so a quick double tap opens the page only once.
        if (programWrap == null || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);

        // The page is opened from the id obtainProgramIdByProgramType returns, before the program
        // check below, so a wrap without a program still navigates but sends no analytics.
        ProgramLaunchable arguments = ProgramLaunchable.Companion.create(programWrap.obtainProgramIdByProgramType(), null, null);
        GenericItemPageHelper.launchItemPageWithoutPosition(getActivity(), arguments, null);

        Program program = programWrap.program;
        if (program == null) {
            return;
        }
        EventBundleBuilder item = new EventBundleBuilder();
        Program programRef = programWrap.program;
        // Item name: a movie uses its English title; any other type uses its English title only
        // when it is a "Season" or has a season attached, and stays empty otherwise. A null
        // English title becomes an empty string, so a non-movie without a season reports "".
        String titleEng = "";
        if (programRef != null) {
            if (ProgramUtil.isMovie(programRef)) {
                String val = programRef.titleEng;
                if (val == null) {
                    val = "";
                }
                titleEng = val;
            } else {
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
            String itemId = null;
            if (programRef != null) {
                // Movies are tracked by videoId, anything else by seriesId.
                itemId = ProgramUtil.isMovie(programRef)
                        ? programRef.videoId
                        : programRef.seriesId;
            }
            item.setItemId(itemId);
        }
        {
            item.setItemVariant(GenericModelUtils.getTrackingType(programRef != null ? programRef.programType : null));
        }
        // The sequence number is the tapped position and the list is the section name the caller
        // passes, such as "MyListHistory" from the history see-all page.
        item.setSeqNumber(index);
        item.setListType("list");
        item.setLabel("");
        item.setList(section);
        item.sendEvent(getActivity(), Event.VIEW_ITEM);
    }

    /**
     * Opens the page of a title in the member's list, as the home's my-list row does, and logs a
     * VIEW_ITEM event.
     */
    public final void onDrawerItemClick(View view, GenericProgramModel program, int index) {
        FragmentActivity activity = getActivity();
        // Also ignored once the activity is destroyed, since both the launch and the event use it.
        if (program == null || PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        // Launch arguments come from toLaunchableFromModel, unlike onProgramItemClick, which
        // builds them from a program id.
        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel(program), null);

        EventBundleBuilder item = new EventBundleBuilder();
        item.setItemName(program.title);
        item.setItemId(program.id);
        item.setItemVariant(GenericModelUtils.getTrackingType(program.type));
        item.setSeqNumber(index);
        item.setListType("list");
        item.setLabel("");
        // Drawer taps are always reported under "MyListDrawer", whether they come from the row or
        // from its see-all page.
        item.setList("MyListDrawer");
        item.sendEvent(activity, Event.VIEW_ITEM);
    }

    /**
     * Opens a section's see-all page once the section has its adapter and the member is signed
     * in; a tapped title there opens its page.
     */
    public final void openSeeAll(ItemListSectionContract section, SeeAllProgramFragment.Builder builder, String list) {
        // A tap before the section's recycler view has an adapter, or while signed out, does
        // nothing.
        if (section.getRecyclerView().getAdapter() == null || !LoginTool.isLogin()) {
            return;
        }
        // The click listener routes every item on the see-all page back to onProgramItemClick with
        // this section's list name.
        NavigationUtils.navigateTo(getActivity(), builder
                .setItemClickListener((view, programWrap, position) -> onProgramItemClick(view, programWrap, position, list))
                .build());
    }

    /** The player a continue-watching title resumes in is started from this page's activity. */
    public final ActivityGettable activityGettable = new ActivityGettable() {
        @Override
        public Context getContext2() {
            // getContext and getActivity are read at call time, so they return null once the
            // fragment is detached.
            return getContext();
        }

        @Override
        public FragmentActivity getActivity2() {
            return getActivity();
        }
    };

    /**
     * Fades the navigation bar background in with scroll distance; a maxScroll of zero or less
     * returns with no change, which also keeps the division below from dividing by zero.
     */
    public final void updateNavBarAlpha(int maxScroll, float scrollY) {
        if (maxScroll <= 0) {
            return;
        }

        // The sign of scrollY is dropped and the fraction is truncated to whole pixels.
        int value = (int) Math.abs(scrollY);
        if (value < maxScroll) {
            int color = this.getResources().getColor(R.color.feature_nav_bar_mask_2);
            // Example: maxScroll 400 and scrollY -100 give value 100 and alpha (int) (255.0f * 100
            // / 400) = 63; at a value of 400 or more the else branch sets alpha 255.
            int newAlpha = (int) (255.0f * value / maxScroll);
            // Only the alpha changes; red, green and blue come from feature_nav_bar_mask_2, whose
            // own alpha is discarded.
            int bgColor = Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
            navigationBar.setBackgroundColor(bgColor);
        } else {
            int color = this.getResources().getColor(R.color.feature_nav_bar_mask_2);
            int bgColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            navigationBar.setBackgroundColor(bgColor);
        }
    }
}
