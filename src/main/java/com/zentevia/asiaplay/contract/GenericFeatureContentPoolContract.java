/*
 * Builds and drives the section list of a curated home tab. For each curation of the bound tab it
 * picks a data source and a style builder, creates an ItemListSectionContract, and adds the
 * section's view to the container below an optional hot-pick banner. The data source is a
 * PoolContentHandler that pairs a fetch function with a converter that wraps each model as a
 * GenericPoolDataModel card. Binding a tab runs bindTabItem, then bindTabModel,
 * rebuildCurationTabs and buildSections, and clears all views, section maps and impression records
 * before rebuilding. Scroll and layout changes post a delayed message to LocalHandler, which calls
 * loadVisibleSections to fetch the first page of on-screen sections and report each to the
 * fragment's result callback. A set of section hash codes lets each section's impression be sent
 * once per build, and item taps lock the tapped view, navigate, and send a VIEW_ITEM event.
 */
package com.zentevia.asiaplay.contract;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.adapter.AdvertiseListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.ArticleStylePoolSectionRecyclerViewAdapter;
import com.zentevia.asiaplay.adapter.ContinueWatchingStyleProgramsRecyclerAdapter;
import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.adapter.DataItemPersonalPlaylistClickListener;
import com.zentevia.asiaplay.adapter.HomeChannelListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.HomeLiveTvListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.HomePersonalPlaylistStyleRecyclerAdapter;
import com.zentevia.asiaplay.adapter.HomePortraitStyleListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.HomeProgramStyleListRecyclerAdapter;
import com.zentevia.asiaplay.adapter.ItemListSetterGetterAdapter;
import com.zentevia.asiaplay.adapter.NewAdvertiseListRecyclerAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput;
import com.zentevia.asiaplay.cloud.apiparam.RecommendationSystem;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.cloud.modelutils.GenericCurationPackageUtils;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.extension.ActivityExtKt;
import com.zentevia.asiaplay.fragment.ArticleListWebUrlFragment;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.ContinueWatchPagingSource;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.helper.UserRecommendationTrackerHelper;
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper;
import com.zentevia.asiaplay.hotpick.HotPickFeatureFlag;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModelKt;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;
import com.zentevia.asiaplay.navigation.LiveTVNavigation;
import com.zentevia.asiaplay.navigation.NavigationToPersonalPlaylistShareCardArg;
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.navigation.SignInNavigation;
import com.zentevia.asiaplay.navigation.SocialNavigation;
import com.zentevia.asiaplay.navigation.SocialPlaylistToPlayListDetailArg;
import com.zentevia.asiaplay.query.MyListQuery;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.repository.ChannelProgramRepository;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.AlertDialogUtils;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.utils.CategoryTab;
import com.zentevia.asiaplay.utils.CategoryTabManager;
import com.zentevia.asiaplay.utils.CategoryTabType;
import com.zentevia.asiaplay.utils.MainExecutor;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.view.CPScrollView;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.widget.PauseLoadScrollListener;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Handles the display, scrolling, impression tracking, and navigation
 * for generic curation content blocks (banner + dynamic sections).
 */
public class GenericFeatureContentPoolContract {

    /**
     * The tab item last accepted by bindTabItem. It is compared by reference there, because
     * GenericCurationTabItem does not override equals.
     */
    public GenericCurationTabItem curationTab;
    /**
     * The tab model last rebuilt. rebuildCurationTabs sets it only for a non-null model, and
     * reloadSections passes it on to preloadSections.
     */
    public GenericCurationTabModel tabModel;
    /**
     * Scroll view whose layout changes trigger the visible-section check. While it is null,
     * bindTabModel attaches no layout listener, and only the pre-draw check after a rebuild runs.
     */
    public CPScrollView scrollView;
    /**
     * Created lazily by getHandler and then reused. Every delayed visibility message therefore
     * lands in the same queue, which lets LocalHandler merge them.
     */
    public Handler messageHandler;
    /**
     * Created the first time an ALL tab is rebuilt, and kept (paused, not dropped) when other tabs
     * are bound. It is null before that and after releaseAllSections, and every banner wrapper
     * method checks for null before forwarding.
     */
    public HotPickBannerSectionContract bannerSection;
    /**
     * Built once by getGroupViewCallback and then shared by every grouped coming-soon layout.
     */
    public HorizontalListGroupLayout.GroupViewCreationCallback groupViewCallback;

    /**
     * All of the section contracts, by section name
     */
    public HashMap<String, ItemListSectionContract> sectionsByKey = new HashMap<>();

    /**
     * All of the section contracts, in display order
     */
    public List<ItemListSectionContract> sections = new ArrayList<>();

    /**
     * Scratch rectangles shared by triggerSectionLoad, trackSectionImpression and
     * loadVisibleSections. Each check overwrites them through getGlobalVisibleRect or
     * getLocalVisibleRect before reading, so no value carries over from one section to the next.
     */
    public Rect visibleRect = new Rect();
    public Rect globalRect = new Rect();

    /**
     * Hash codes of the sections whose impression has been tracked.
     */
    public final Set<Integer> impressedSections = new HashSet<>();
    /**
     * Lower bound for a section's midline distance (global visible bottom minus half its height)
     * before it counts as seen. It is 0 by default and changed only through setScrollThreshold.
     */
    public int visibilityThreshold = 0;
    /**
     * Banner padding stored by setContentPadding. It is applied only when rebuildCurationTabs adds
     * the banner, so a change takes effect on the next ALL-tab rebuild, not immediately.
     */
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    /**
     * Kept as a field so bindTabModel can remove this exact instance before adding it again. A new
     * lambda on each bind would never match the one already attached, and listeners would pile up
     * on the scroll view.
     */
    public View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    /**
     * Application context used for resources, strings, repository lookups and tracking calls. It
     * stays usable after releaseAllSections sets activity to null.
     */
    public Context appContext;
    public Resources resources;
    /**
     * Set to null by releaseAllSections. getActivity returns this field, so after release the
     * handlers that read it get null.
     */
    public FragmentActivity activity;
    /**
     * Receives the banner view at index 0 on the ALL tab, followed by one view per built section
     * in curation order.
     */
    public ViewGroup container;
    public View rootView;
    /**
     * Receives a section contract each time one of its page loads finishes, whether started by
     * preloadSections, loadVisibleSections or reloadContinueWatching.
     */
    public GenericFeatureFragment.FeatureCurationResultCallback resultCallback;
    public LayoutInflater layoutInflater;

    /**
     * curationRootView must contain a view with id home_item_list_container, which becomes the
     * container for every section and the banner. The inflater comes from the activity, so
     * inflated section views use the activity's theme, while resources come from the application
     * context.
     */
    public GenericFeatureContentPoolContract(FragmentActivity activity, View curationRootView,
                                             GenericFeatureFragment.FeatureCurationResultCallback resultCallback) {
        this.appContext = activity.getApplicationContext();
        this.resources = appContext.getResources();

        this.activity = activity;

        container = (ViewGroup) curationRootView.findViewById(R.id.home_item_list_container);

        this.rootView = curationRootView;
        this.resultCallback = resultCallback;

        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Converter for coming-soon sections, used as the mapper in createComingSoonHandler.
     */
    public static GenericPoolDataModel toComingSoonPoolData(GenericProgramModel model) {
        // The card wraps the same program as both data and model. The ad variant below passes it
        // once.
        return new GenericFeatureContentPoolContract$20(model, model);
    }

    /**
     * Loads channel summaries without EPG for the channel ids in the curation's argument values,
     * and delivers them through a Handler on the main looper. offset and limit are not passed to
     * the repository, so paging does not narrow this request. With no argument values, the method
     * returns before requesting anything and the callback is never called.
     */
    public static void fetchChannelProgramsForCuration(GenericCurationModel curationModel, Context context, List curationItems,
                                                       int offset, int limit, CompatibleItemListCallback callback) {
        ArrayList argValueList = GenericCurationPackageUtils.getArgumentValues(curationModel);
        if (argValueList.isEmpty()) {
            return;
        }

        ChannelProgramRepository.getRepository(context).getChannelProgramSummariesWithoutEpgAsync(argValueList,
                new Handler(Looper.getMainLooper()), channelPrograms -> {
                    callback.onSuccess(channelPrograms);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Returns the position of child among the parent's non-null children, or -1 when child is not
     * a direct child. Example: with children [banner, sectionA, sectionB], sectionB yields 2.
     * trackSectionImpression uses this as the sequence number, so on the ALL tab the banner shifts
     * every section by one.
     */
    public static int indexOfChildView(View child, ViewGroup parent) {
        int index = 0;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view != null) {
                if (view == child) {
                    return index;
                }
                index++;
            }
        }

        return -1;
    }

    public static GenericPoolDataModel toArticlePoolData(GenericArticleModel model) {
        return new GenericFeatureContentPoolContract$15(model, model);
    }

    /**
     * Delivers the curation's own ad list synchronously, with no network call, and keeps only ads
     * whose contentType is set. offset and limit are ignored. Example: ads [A with type URL, B
     * with null type] deliver [A]. A null adList means the callback is never called.
     */
    public static void fetchCurationAds(GenericCurationModel curationModel, List curationItems, int offset, int limit,
                                        CompatibleItemListCallback callback) {
        if (null != curationModel.adList) {
            ArrayList items = new ArrayList<>();
            for (GenericCurationAdModel adModel : curationModel.adList) {
                if (adModel.contentType != null) {
                    items.add(adModel);
                }
            }

            callback.onSuccess(items);
        }
    }

    public static GenericPoolDataModel toChannelPoolData(ChannelProgramDataModel model) {
        return new GenericFeatureContentPoolContract$29(model, model);
    }

    /**
     * Requests one page of the current user's continue-watching list, passing offset and limit to
     * the service. curationItems is not read. The enqueued callback object receives callback and
     * reports the response to it.
     */
    public static void fetchContinueWatching(List curationItems, int offset, int limit, CompatibleItemListCallback callback) {
        NewServiceApiGenerator.createService(ProgramApiService.class).getContinueWatchProgramListByCurrentUser(offset, limit)
                .enqueue(new GenericFeatureContentPoolContract$26(callback));
    }

    public static GenericPoolDataModel toAdPoolData(GenericCurationAdModel model) {
        return new GenericFeatureContentPoolContract$17(model);
    }

    public static GenericPoolDataModel toPlaylistPoolData(PlayListUIModel model) {
        return new GenericFeatureContentPoolContract$30(model, model);
    }

    public static GenericPoolDataModel toRecommendedPoolData(GenericProgramModel model) {
        return new GenericFeatureContentPoolContract$18(model, model);
    }

    public static GenericPoolDataModel toContinueWatchingPoolData(GenericProgramModel model) {
        return new GenericFeatureContentPoolContract$25(model, model);
    }

    public static GenericPoolDataModel toDiscoverPoolData(GenericProgramModel model) {
        return new GenericFeatureContentPoolContract$22(model, model);
    }

    /**
     * Loads playlists for the curation's argument values through the Kotlin extension object,
     * paged by offset and limit. Like the other curation fetches, it returns without any callback
     * when the argument list is empty.
     */
    public static void fetchExtCurationItems(GenericCurationModel curationModel, Context context, List curationItems, int offset,
                                             int limit, CompatibleItemListCallback callback) {
        ArrayList<String> extArgValues = GenericCurationPackageUtils.getArgumentValues(curationModel);
        if (extArgValues.isEmpty()) {
            return;
        }

        GenericFeatureContentPoolContractExt.INSTANCE.loadPrograms(context, offset, limit, extArgValues, new GenericFeatureContentPoolContract$31(callback));
    }

    public static GenericPoolDataModel toCurationProgramPoolData(GenericProgramModel model) {
        return new GenericFeatureContentPoolContract$23(model, model);
    }

    /**
     * Each create*Handler pairs a fetch function with one of the static converters, which wraps
     * every fetched model as a card. Sections read through asDataModelGettable, and
     * fetchRecommendPage reaches the raw fetch through handler.source.
     */
    public static PoolContentHandler<GenericCurationAdModel> createAdContentHandler(GenericCurationModel curationModel) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchCurationAds(curationModel, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toAdPoolData);
    }

    public static GenericPoolDataModel toMyDrawerPoolData(GenericProgramModel model) {
        return new GenericFeatureContentPoolContract$27(model, model);
    }

    /**
     * Coming-soon content is loaded through fetchCurationProgramPage. Only the converter and the
     * response callback object differ from the curations handler.
     */
    public static PoolContentHandler<GenericProgramModel> createComingSoonHandler(Context context, GenericCurationModel curationModel) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchCurationProgramPage(curationModel, context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toComingSoonPoolData);
    }

    /**
     * Looks up program summaries for the ids in the curation's argument values, paged by offset
     * and limit. An empty argument list returns with no callback.
     */
    public static void fetchCurationPrograms(GenericCurationModel curationModel, Context context, List curationItems, int offset,
                                             int limit, CompatibleItemListCallback callback) {
        ArrayList<String> argValueList = GenericCurationPackageUtils.getArgumentValues(curationModel);
        if (argValueList.isEmpty()) {
            return;
        }

        ProgramQuery.getProgramSummariesAsync(context, offset, limit, argValueList, new GenericFeatureContentPoolContract$28(callback));
    }

    /**
     * Needs neither context nor curation: the service call is bound to the current user, and the
     * curation's arguments play no part.
     */
    public static PoolContentHandler<GenericProgramModel> createContinueWatchingHandler() {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchContinueWatching(items, offset, limit, callback),
                GenericFeatureContentPoolContract::toContinueWatchingPoolData);
    }

    /**
     * Fetches a page of articles with no curation filter; curationItems is not read.
     */
    public static void fetchArticleList(Context context, List curationItems, int offset, int limit, CompatibleItemListCallback callback) {
        ProgramQuery.getArticlesAsync(context, offset, limit, new GenericFeatureContentPoolContract$16(callback));
    }

    /**
     * Discover content uses a fetcher object built with both the caller's context and the
     * application context, instead of a lambda like the other handlers.
     */
    public static PoolContentHandler<GenericProgramModel> createDiscoverHandler(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new PoolContentHandler<>(new GenericFeatureContentPoolContract$24(context, applicationContext),
                GenericFeatureContentPoolContract::toDiscoverPoolData);
    }

    /**
     * Loads a page of the user's my-list drawers. createMyDrawerHandler and createMyDrawerSection
     * pass the application context here.
     */
    public static void fetchMyListItems(Context context, List curationItems, int offset, int limit, CompatibleItemListCallback callback) {
        MyListQuery.INSTANCE.getDrawers2(context, offset, limit, new GenericFeatureContentPoolContract$21(callback));
    }

    public static PoolContentHandler<GenericArticleModel> createArticleHandler(Context context) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchArticleList(context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toArticlePoolData);
    }

    public static PoolContentHandler<ChannelProgramDataModel> createChannelHandler(Context context, GenericCurationModel curationModel) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchChannelProgramsForCuration(curationModel, context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toChannelPoolData);
    }

    public static PoolContentHandler<GenericProgramModel> createMyDrawerHandler(Context context) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchMyListItems(context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toMyDrawerPoolData);
    }

    /**
     * Playlist content comes from fetchExtCurationItems, the only fetch here that goes through the
     * Kotlin extension object.
     */
    public static PoolContentHandler<PlayListUIModel> createPlaylistHandler(Context context, GenericCurationModel curationModel) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchExtCurationItems(curationModel, context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toPlaylistPoolData);
    }

    public static PoolContentHandler<GenericProgramModel> createCurationHandler(Context context, GenericCurationModel curationModel) {
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchCurationPrograms(curationModel, context, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toCurationProgramPoolData);
    }

    /**
     * Captures the application context, not the caller's, before handing it to the asynchronous
     * recommendation chain.
     */
    public static PoolContentHandler<GenericProgramModel> createRecommendHandler(Context context, GenericCurationModel curationModel) {
        Context applicationContext = context.getApplicationContext();
        return new PoolContentHandler<>(
                (items, offset, limit, callback) -> fetchRecommendedPrograms(applicationContext, curationModel, items, offset, limit, callback),
                GenericFeatureContentPoolContract::toRecommendedPoolData);
    }

    /**
     * Makes the same request as fetchCurationPrograms but with a different response callback
     * object; coming-soon sections use this one.
     */
    public static void fetchCurationProgramPage(GenericCurationModel curationModel, Context context, List curationItems, int offset,
                                                int limit, CompatibleItemListCallback callback) {
        ArrayList<String> argValueList = GenericCurationPackageUtils.getArgumentValues(curationModel);
        if (argValueList.isEmpty()) {
            return;
        }

        ProgramQuery.getProgramSummariesAsync(context, offset, limit, argValueList, new GenericFeatureContentPoolContract$19(callback));
    }

    /**
     * Builds a personalized recommendation request and fetches one page. The chain reads the
     * app-init info from CommonCache and turns its recommended configurations into a query input
     * for RecommendationSystem.PERSONALIZE. It then narrows the input to the curation's content
     * type and fetches the offset/limit page. Work is subscribed on the io scheduler, and results
     * and errors come back on the main executor.
     */
    public static void fetchRecommendedPrograms(Context context, GenericCurationModel curationModel, List curationItems,
                                                int offset, int limit, CompatibleItemListCallback callback) {
        Single.fromCallable(() -> {
            AppInitializedInfo info = CommonCache.getInstance().getAppInitializedInfo();
            return ((info) != null) ? info.getRecommendedConfigurations() : null;
        }).map(configurations -> {
            GetRecommendationInput result = null;
            if (null != configurations) {
                result = UserRecommendationTrackerHelper.getHelper().buildQueryInput(context,
                        configurations, RecommendationSystem.PERSONALIZE);

                if (result != null) {
                    // Sets the curation's own content type on the query, so two recommendation
                    // curations with different content types request different lists.
                    result.setContentType(curationModel.contentType.getType());
                }
            }
            return result;
        }).flatMap(recomInput -> {
            return MyListQuery.getRecommendedProgramListRx2(context, recomInput, offset, limit);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(MainExecutor.getMainExecutor())).subscribe(
                programs -> {
                    // A null program list or a null callback drops the result without notice.
                    // Otherwise the programs are converted to GenericProgramModel before delivery.
                    if (programs != null && callback != null) {
                        callback.onSuccess(GenericModelUtils.toProgramModels(programs));
                    }
                },
                error -> {
                    // Any failure in the chain ends here. It is logged and reported as code 400,
                    // with null error body and null message.
                    CPLog.e("FeatureFragment", "obtainRecommendationContent", error);
                    if (callback != null) {
                        callback.onFailure(400, null, null, error);
                    }
                });
    }

    /**
     * Discover section. Its builder is picked from the curation's style, and taps go through
     * onCurationItemClick. See-all opens the feature see-all page for the curation's argument ids.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createDiscoverSection(Context context, LayoutInflater inflater,
                                                                                                         ViewGroup parent, HomeListInfo info,
                                                                                                         GenericCurationModel curationModel) {
        PoolContentHandler handler = createDiscoverHandler(context);
        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info, handler.asDataModelGettable(),
                        (view, item, position) -> contract.onCurationItemClick(curationModel, view, item, position));

        section.setSeeAllClickListener(new OnCurationContentContractContractSeeAllClickListener(section, curationModel, handler));

        return section;
    }

    /**
     * Makes every section eligible for impression tracking again and clears each section's pending
     * keys. Nothing is reported until a section is visible and loaded again.
     */
    public void resetAndRefresh() {
        clearImpressions();
        refreshSections();
    }

    /**
     * Number of placeholder cards buildSections adds to fakeable sections: 5 on tablets, 3
     * otherwise.
     */
    public final int getColumnCount() {
        return ScreenUtils.isTabletDevice(appContext) ? 5 : 3;
    }

    public void clearImpressions() {
        impressedSections.clear();
    }

    /**
     * Lazily creates the group header builder for coming-soon group layouts; the same instance is
     * returned on every later call.
     */
    public final HorizontalListGroupLayout.GroupViewCreationCallback getGroupViewCallback() {

        if (null == groupViewCallback) {
            groupViewCallback = new HorizontalListGroupLayout.GroupViewCreationCallback() {
                @Override
                public View onCreateGroupTitle(Object object) {
                    // The group key is the date label that bindGroupInfo puts, so the cast to
                    // String holds for keys it supplied.
                    String title = (String) object;

                    // After releaseAllSections, activity is null and no header view is created.
                    if (activity == null || activity.getResources() == null) {
                        return null;
                    }

                    Resources res = activity.getResources();
                    CPTextView textView = new CPTextView(activity);
                    textView.setId(View.generateViewId());
                    textView.setText(title);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.SeeAllSizeDp));

                    int rightPadding = res.getDimensionPixelSize(R.dimen.video_section_item_decoration_size);
                    textView.setPadding(0, 0, rightPadding, 0);

                    // A solid orange bar of imageWidth by imageHeight sits left of the title.
                    // setCompoundDrawables needs explicit bounds, which is why setBounds comes
                    // first, and the gap between bar and text equals the bar width.
                    int imageHeight = res.getDimensionPixelSize(R.dimen.SeeAllSizeDp);
                    int imageWidth = res.getDimensionPixelSize(R.dimen.coming_soon_publish_date_padding);

                    Drawable drawable = new ColorDrawable(res.getColor(R.color.orange_fff26f21));
                    drawable.setBounds(0, 0, imageWidth, imageHeight);

                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(imageWidth);

                    return textView;
                }

                @Override
                public View onCreateGroupUnderScore(Object object) {
                    // Returning null means no underscore view is placed below a group.
                    return null;
                }
            };
        }
        return groupViewCallback;
    }

    // Binds the tab model to the UI
    public void bindTabModel(GenericCurationTabModel tabModel) {

        // Rebuilds first, so the layout listener and the pre-draw check below act on the new
        // sections.
        rebuildCurationTabs(tabModel);

        if (null != this.scrollView) {
            // Removing before adding keeps exactly one layout listener on the scroll view, even
            // when tabs are bound many times.
            this.scrollView.removeOnLayoutChangeListener(layoutChangeListener);
            this.scrollView.addOnLayoutChangeListener(layoutChangeListener);
        }

        final ViewTreeObserver observer = container.getViewTreeObserver();
        if (null != observer) {
            // One-shot pre-draw listener. On the first draw after the rebuild it removes itself
            // and posts loadVisibleSections. The first visibility check then runs once the new
            // sections are laid out and getLocalVisibleRect reports real bounds.
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public final void runVisibleCheck() {
                    loadVisibleSections();
                }

                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    container.post(() -> runVisibleCheck());
                    // Returning true lets the pending frame draw normally.
                    return true;
                }
            });
        }

        // Forces a layout and draw pass, so the pre-draw listener fires even when nothing else
        // would redraw the container.
        container.invalidate();
        container.requestLayout();
    }

    /**
     * Live TV section. The category id is resolved once from the tab type when the section is
     * built; it is non-null only on the AVOD tab. Both the item click and the see-all handlers
     * capture that value.
     */
    public final ItemListSectionContract<GenericPoolDataModel<ChannelProgramDataModel>> createLiveTvSection(Context context, LayoutInflater inflater,
                                                                                                           ViewGroup parent, HomeListInfo info,
                                                                                                           GenericCurationModel curationModel,
                                                                                                           String tabType) {
        PoolContentHandler handler = createChannelHandler(context, curationModel);
        StyleListSectionContractFactory factory = selectStyleFactory(curationModel.style.getType());

        String categoryId = getFilteredCategoryId(tabType);
        CPLog.d("LiveTv: categoryTab: tabType:" + tabType + ", categoryId: " + categoryId);

        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract sectionMgr = factory.create(inflater, parent, curationModel, info,
                handler.asDataModelGettable(),
                (view, dataModel, position) -> contract.onLiveTvItemClick(categoryId, curationModel, view, dataModel, position));

        sectionMgr.setSeeAllClickListener((v) -> {
            contract.onLiveTvSeeAllClick(categoryId, v);
        });
        return sectionMgr;
    }

    /**
     * Banner wrappers do nothing before an ALL tab has created the banner and after
     * releaseAllSections. This one asks the banner to check its card impressions.
     */
    public void refreshBanner() {
        if (null != bannerSection) {
            bannerSection.checkCardImpressions();
        }
    }

    /**
     * My-drawer section. Its empty text is placeholder_my_drawer, and its handler uses the
     * application context. See-all goes through onMyDrawerHandleSeeAllClick, which acts only for
     * signed-in users.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createMyDrawerSection(Context context, LayoutInflater inflater,
                                                                                                         ViewGroup parent, HomeListInfo info,
                                                                                                         GenericCurationModel curationModel) {
        PoolContentHandler handler = createMyDrawerHandler(appContext);
        StyleListSectionContractFactory factory = selectStyleFactory(curationModel.style.getType());
        info.emptyText = context.getResources().getString(R.string.placeholder_my_drawer);
        final GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = factory.create(inflater, parent, curationModel, info,
                handler.asDataModelGettable(),
                (view, item, position) -> contract.onMyDrawerProgramClick(curationModel, view, item, position));

        section.setSeeAllClickListener(v -> contract.onMyDrawerHandleSeeAllClick(section, curationModel, context, v));
        return section;
    }

    /**
     * Asks the banner to check its own list impression.
     */
    public void reloadBanner() {
        if (null != bannerSection) {
            bannerSection.checkMovieListImpression();
        }
    }

    public final PauseLoadScrollListener createPauseLoadScrollListener() {
        return null;
    }

    // Rebuilds the UI for curation tabs
    public void rebuildCurationTabs(GenericCurationTabModel tabModel) {

        // A null model leaves the current views and sections untouched.
        if (tabModel != null) {
            this.tabModel = tabModel;
            // All views, section maps and impression records are reset before rebuilding, so
            // nothing from the previous tab survives. The banner instance is the one object kept.
            container.removeAllViews();
            sectionsByKey.clear();
            sections.clear();
            impressedSections.clear();

            // The banner is shown only on the "ALL" tab
            if ("ALL".equals(tabModel.type)) {
                if (bannerSection == null) {
                    // The banner is created once and reused whenever an ALL tab is rebuilt.
                    bannerSection = new HotPickBannerSectionContract(activity, 4);
                }
                View bannerView = bannerSection.createView(layoutInflater, container);
                // Padding stored by setContentPadding reaches the banner here, so it must be set
                // before this rebuild to take effect.
                bannerSection.updateLayoutHeights(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // Inserted at index 0, so the section views that buildSections appends come after
                // it.
                container.addView(bannerView, 0);
                bannerSection.onResume();
            } else {
                // On other tabs the banner is only paused; its view was already removed from the
                // container by removeAllViews.
                if (bannerSection != null) {
                    bannerSection.onPause();
                }
            }

            buildSections(tabModel, this.tabModel.curationList);
        }
    }

    /**
     * Playlist section with one listener per card element. Username and avatar open the author's
     * profile, like and save send toggle requests, the poster opens the playlist detail, and share
     * opens the share card. Every handler except share returns early on a null view or model. All
     * of them return while ClickBlocker reports the view locked, then lock it (1000) before
     * acting.
     */
    public final ItemListSectionContract<GenericPoolDataModel<PlayListUIModel>> createPlaylistSection(Context context, LayoutInflater inflater,
                                                                                                     ViewGroup parent, HomeListInfo info,
                                                                                                     GenericCurationModel curationModel) {
        PoolContentHandler<PlayListUIModel> handler = createPlaylistHandler(context, curationModel);

        return selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info,
                        handler.asDataModelGettable(),
                        new DataItemPersonalPlaylistClickListener<GenericPoolDataModel<PlayListUIModel>>() {
                            // Hides the bottom navigation when running inside MainActivity. It
                            // then opens the author's social profile built only from author id,
                            // name, biography and photo, with the other profile fields null, and
                            // tracks the view click under the section's page name.
                            public final void openProfile(FragmentActivity activity, GenericPoolDataModel<PlayListUIModel> dataModel) {
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).setBottomNavigationVisible(false);
                                }

                                PlayListUIModel uiModel = dataModel.data;
                                SocialProfileUIModel profileUIData = new SocialProfileUIModel(uiModel.getAuthorId(), uiModel.getAuthorName(), uiModel.getAuthorBiography(), uiModel.getAuthorPhotoUrl(), null, null, null, null, null, null, null);
                                NavigationToSocialProfileArg socialProfileData = new NavigationToSocialProfileArg(profileUIData);
                                SocialNavigation.INSTANCE.navigateToSocialProfile(activity, socialProfileData);

                                PlayListUIModel trackedModel = dataModel.data;
                                SocialProfileTrackingHelper.INSTANCE.trackViewClick(info.pageName, trackedModel.getAuthorId(), trackedModel.getAuthorName());
                            }

                            @Override
                            public void onUserNameClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position) {
                                if (itemView == null || dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);
                                openProfile(activity, dataModel);
                            }

                            @Override
                            public void onAvatarClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position) {
                                if (itemView == null || dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);
                                openProfile(activity, dataModel);
                            }

                            @Override
                            public void onLikeCountClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position) {
                                // The sign-in check comes before the null checks, so a signed-out
                                // tap goes to sign-in even when the card data is missing.
                                if (!LoginTool.isLogin()) {
                                    SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, null);
                                    return;
                                }

                                if (itemView == null || dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);

                                // The view's activated state chooses the request: activated calls
                                // likePlaylist and tracks a Like interaction, otherwise
                                // unlikePlaylist is called and nothing is tracked. The snackbar is
                                // shown as soon as the request is sent and does not depend on its
                                // result.
                                final boolean oldState = itemView.isActivated();
                                if (oldState) {

                                    GenericFeatureContentPoolContractExtKt.likePlaylist(GenericFeatureContentPoolContract.this, dataModel.data.getId(), new GenericFeatureContentPoolContractExt.LikeCallback() {
                                        @Override
                                        public void onError(String errorMessage) {
                                        }

                                        @Override
                                        public void onStatusChanged(boolean isLiked) {
                                        }

                                        @Override
                                        public void onMessage(String msg) {
                                        }
                                    });

                                    PlayListUIModel uiModel = dataModel.data;
                                    SocialProfileTrackingHelper.INSTANCE.trackListInteraction(info.pageName, "Like", uiModel.getId(), uiModel.getTitle(), uiModel.getAuthorId(), uiModel.getAuthorName());
                                    showToastMessage(activity, R.string.playlist_marked_as_liked);
                                } else {

                                    GenericFeatureContentPoolContractExtKt.unlikePlaylist(GenericFeatureContentPoolContract.this, dataModel.data.getId(), new GenericFeatureContentPoolContractExt.UnLikeCallback() {
                                        @Override
                                        public void onError(String errorMessage) {
                                        }

                                        @Override
                                        public void onStatusChanged(boolean isLiked) {
                                        }

                                        @Override
                                        public void onMessage(String msg) {
                                        }
                                    });

                                    showToastMessage(activity, R.string.playlist_marked_as_unliked);
                                }
                            }

                            @Override
                            public void onPosterClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position) {
                                if (itemView == null || dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);

                                PlayListUIModel uiModel = dataModel.data;

                                // The detail page receives the playlist id together with the
                                // current account id.
                                String userId = RecordTool.getUserAccountId();
                                SocialPlaylistToPlayListDetailArg navigationData = new SocialPlaylistToPlayListDetailArg(uiModel.getId(), userId);
                                SocialNavigation.INSTANCE.navigateToPlaylistDetail(activity, navigationData);

                                String pageName = info.pageName;
                                List<String> curationIds = info.curationIds;
                                int seqNumber = position;
                                String playlistId = uiModel.getId();
                                String playlistName = uiModel.getTitle();
                                String profileId = uiModel.getAuthorId();
                                String profileName = uiModel.getAuthorName();
                                // curationIds.get(0) requires the section's curation id list to
                                // hold at least one entry.
                                SocialProfileTrackingHelper.INSTANCE.trackViewPlaylistItem(pageName, seqNumber, curationIds.get(0), playlistId, playlistName, profileId, profileName);
                            }

                            @Override
                            public void onSaveButtonClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position, boolean resetState, HomePersonalPlaylistStyleRecyclerAdapter.ResetCall resetCall) {
                                if (!LoginTool.isLogin()) {
                                    SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, null);
                                    return;
                                }

                                if (itemView == null || dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);
                                // resetState chooses the request: true saves and tracks a Save
                                // interaction, false unsaves without tracking. In both cases the
                                // snackbar follows right after sending.
                                final boolean oldSaved = resetState;
                                if (oldSaved) {
                                    GenericFeatureContentPoolContractExtKt.savePlaylist(GenericFeatureContentPoolContract.this, dataModel.data.getId(), new GenericFeatureContentPoolContractExt.SaveCallback() {
                                        @Override
                                        public void onError(String errorMessage) {
                                        }

                                        @Override
                                        public void onSaved() {
                                            AlertDialogUtils.showFollowLimitDialog(activity);

                                            if (null != resetCall) {
                                                resetCall.restore();
                                            }
                                        }

                                        @Override
                                        public void onStatusChanged(boolean isSaved) {
                                        }

                                        @Override
                                        public void onMessage(String msg) {
                                        }
                                    });

                                    PlayListUIModel uiModel = dataModel.data;
                                    SocialProfileTrackingHelper.INSTANCE.trackListInteraction(info.pageName, "Save", uiModel.getId(), uiModel.getTitle(), uiModel.getAuthorId(), uiModel.getAuthorName());
                                    showToastMessage(activity, R.string.playlist_followed);
                                } else {
                                    GenericFeatureContentPoolContractExtKt.unSavePlaylist(GenericFeatureContentPoolContract.this, dataModel.data.getId(), new GenericFeatureContentPoolContractExt.UnSaveCallback() {
                                        @Override
                                        public void onError(String errorMessage) {
                                        }

                                        @Override
                                        public void onStatusChanged(boolean isSaved) {
                                        }

                                        @Override
                                        public void onMessage(String msg) {
                                        }
                                    });

                                    showToastMessage(activity, R.string.playlist_unfollowed);
                                }
                            }

                            @Override
                            public void onShareButtonClicked(View itemView, GenericPoolDataModel<PlayListUIModel> dataModel, int position) {
                                // Only the model is checked here; a null itemView does not cause
                                // an early return.
                                if (dataModel == null || dataModel.data == null) {
                                    return;
                                }

                                FragmentActivity activity = getActivity();
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }

                                if (ClickBlocker.isLocked(itemView)) {
                                    return;
                                }

                                ClickBlocker.lockClickable(itemView, 1000);

                                PlayListUIModel uiModel = dataModel.data;
                                String id = uiModel.getId();
                                SharedCardPlaylistUIModel uiData = SharedCardPlaylistUIModelKt.toSharedCardPlaylistUIModel(uiModel);
                                NavigationToPersonalPlaylistShareCardArg navigationData = new NavigationToPersonalPlaylistShareCardArg(id, uiData, false);
                                // Navigates with the contract's activity field rather than the
                                // local activity checked above.
                                SocialNavigation.navigateToPlaylistShareCard(GenericFeatureContentPoolContract.this.activity, navigationData);

                                // Share tracking uses the fixed page name HomePage and mode Share
                                // instead of the section's page name.
                                String pageName = "HomePage";
                                String pageMode = "Share";
                                String playlistId = uiModel.getId();
                                String playlistName = uiModel.getTitle();
                                String profileId = uiModel.getAuthorId();
                                String profileName = uiModel.getAuthorName();
                                SocialProfileTrackingHelper.INSTANCE.trackListInteraction(pageName, pageMode, playlistId, playlistName, profileId, profileName);
                            }
                        });
    }

    /**
     * Sets the minimum height of the whole curation root view, not just of the section container.
     */
    public void setContentMinHeight(int min) {
        rootView.setMinimumHeight(min);
    }

    /**
     * Behavior section, built for both BEHAVIOR_RECOMMEND and RECENTLY_VIEWED curations; it loads
     * personalized recommendations. See-all opens a simple list that pages through the same
     * recommendation fetch.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createBehaviorSection(Context context, LayoutInflater inflater,
                                                                                                         ViewGroup parent, HomeListInfo info,
                                                                                                         GenericCurationModel curationModel) {

        PoolContentHandler handler = createRecommendHandler(context, curationModel);
        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info,
                        handler.asDataModelGettable(),
                        (view, item, position) -> contract.onCurationTileClick(curationModel, view, item, position));

        section.setSeeAllClickListener(v -> contract.onRecommendSeeAllClick(curationModel, handler, v));

        return section;
    }

    /**
     * Stored for the midline checks in triggerSectionLoad and trackSectionImpression. A larger
     * value requires the section's visible bottom to sit further down the screen before it counts.
     */
    public void setScrollThreshold(int scrollThreshold) {
        visibilityThreshold = scrollThreshold;
    }

    /**
     * Only stores the values; the banner receives them on the next rebuildCurationTabs for an ALL
     * tab.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public String getStringById(int id) {
        return appContext.getString(id);
    }

    /**
     * Each scroll event posts message 1 with a 100 ms delay. LocalHandler merges queued messages,
     * so a burst of scrolling leads to one loadVisibleSections call when the first message comes
     * due.
     */
    public void bindScrollView(CPScrollView scrollView) {
        scrollView.scrollListeners.add(new CPScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollDepth) {
                GenericFeatureContentPoolContract contract = GenericFeatureContentPoolContract.this;
                contract.getHandler(contract).sendEmptyMessageDelayed(1, 100L);
            }
        });

        scrollView.settledListeners.add(new CPScrollView.OnSettledListener() {
            @Override
            public void onSettled() {

            }
        });
    }

    /**
     * Loads the first page (offset 0, limit 20) of every section, visible or not, and reports each
     * to the result callback. The tab model argument is not read.
     */
    public void preloadSections(GenericCurationTabModel curationTabModel) {
        for (ItemListSectionContract sectionMgr : sections) {
            sectionMgr.loadItems(0, 20, (sectionItems) -> onPreloadPage(sectionMgr, sectionItems));
        }
    }

    /**
     * A null scroll view clears the field and attaches no listeners.
     */
    public void setScrollView(CPScrollView scrollView) {
        this.scrollView = scrollView;
        if (scrollView != null) {
            bindScrollView(scrollView);
        }
    }

    /**
     * Builds UI sections from curation models.
     */
    public void buildSections(GenericCurationTabModel tabModel, List<GenericCurationModel> curationModels) {
        HashMap sectionViews = new HashMap<>(10);
        HashMap sectionMap = new HashMap<>();
        List<ItemListSectionContract> tabContracts = new ArrayList<>();
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        context.getResources();
        ViewGroup parent = container;

        // Unsupported curations are removed first. If the filter returns null, no section is
        // built, but sections is still replaced with an empty list.
        curationModels = GenericCurationPackageUtils.filterSupportedCurations(curationModels);

        if (null != curationModels) {
            for (GenericCurationModel curation : curationModels) {
                String cid = curation.keyName;

                // Create HomeListInfo to contain information about the section
                HomeListInfo info = new HomeListInfo(0, curation.title, curation.subtitle, null, "HomePage", cid, true, curation.keyName, curation.contentType);
                // Tracking ids come from the curation's argument values. trackSectionImpression
                // falls back to the section name when this list is empty.
                info.curationIds = AnalyticsTrackUtils.getCurationArgumentValues(curation);
                ItemListSectionContract contract = null;
                GenericCurationContentType curType;
                // The content type name is mapped with valueOf. An unknown name throws
                // IllegalArgumentException, which is caught so the curation is skipped instead of
                // ending the whole build.
                try {
                    curType = (curation.contentType != null)
                            ? GenericCurationContentType.valueOf(curation.contentType.getType())
                            : null;
                } catch (Exception ignored) {
                    curType = null;
                }

                if (curType == null) {
                    continue; // Skip curations with an unknown content type
                }

                // Dispatch by content type. BEHAVIOR_RECOMMEND and RECENTLY_VIEWED share the
                // recommendation section, and a type with no branch leaves contract null and adds
                // nothing. LIVETV also receives the tab type for its category filter.
                if (curType == GenericCurationContentType.CURATIONS) {
                    contract = createCurationsSection(inflater, parent, curation, info);
                } else if (curType == GenericCurationContentType.ARTICLES) {
                    contract = createArticleCurationSection(inflater, parent, curation, info);
                } else if (curType == GenericCurationContentType.CONTINUE_WATCHING) {
                    contract = createContinueWatchingCurationSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.ADLIST) {
                    contract = createAdListSection(inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.MY_DRAWER) {
                    contract = createMyDrawerSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.BEHAVIOR_RECOMMEND) {
                    contract = createBehaviorSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.RECENTLY_VIEWED) {
                    contract = createBehaviorSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.DISCOVER_NEW) {
                    contract = createDiscoverSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.COMING_SOON) {
                    contract = createComingSoonSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.PLAYLIST) {
                    contract = createPlaylistSection(context, inflater, parent, info, curation);
                } else if (curType == GenericCurationContentType.LIVETV) {
                    contract = createLiveTvSection(context, inflater, parent, info, curation, tabModel.type);
                }

                if (contract != null) {
                    // Fakeable sections start with getColumnCount() placeholder cards, for example
                    // 3 on a phone, before any data arrives.
                    if (contract instanceof ContractListFakeable) {
                        ((ContractListFakeable) contract).addFakeItems(getColumnCount());
                    }
                    sectionViews.put(cid, contract.getView());
                    sectionMap.put(cid, contract);
                    tabContracts.add(contract);
                }
            }
        }

        // Views are added in curation order after any banner, each tagged with its section name.
        // sectionsByKey is keyed by that name, so two curations with the same key leave only the
        // later one in the map while both stay in sections.
        for (ItemListSectionContract sectionMgr : tabContracts) {
            View sectionView = sectionMgr.getView();
            if (sectionView != null) {
                sectionView.setTag(R.id.home_list_section_tag, sectionMgr.getSectionName());
                parent.addView(sectionView);
            }

            sectionsByKey.put(sectionMgr.getSectionName(), sectionMgr);
        }

        // Replaces the list object instead of refilling it. A reference to the old list taken
        // earlier still sees the old sections.
        sections = tabContracts;
    }

    /**
     * Runs triggerSectionLoad on every section, which schedules an impression check for loaded
     * sections whose midline is on screen.
     */
    public void checkVisibleSections() {
        for (ItemListSectionContract sectionMgr : sections) {
            triggerSectionLoad(sectionMgr);
        }
    }

    /**
     * Ad tap. It routes by the ad's content type through onAdClick, then tracks AdListClick with
     * the ad's tracking name and the curation key as curation_1. The fallback name joins title and
     * type, for example an ad titled Sale with type URL gives Sale_URL.
     */
    public final void onAdItemClick(GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {
        if (null == poolDataModel || null == poolDataModel.data) {
            return;
        }

        GenericCurationAdModel adModel = ((GenericCurationAdModel) poolDataModel.data);

        onAdClick(itemView, adModel, curationModel.style.getType());

        UserTrackEvent track = new UserTrackEvent()
                .setAdList(AnalyticsTrackUtils.getAdTrackingName(adModel, adModel.title + "_" + adModel.contentType))
                .putParam("curation_1", curationModel.keyName);

        track.track(getActivity(), "AdListClick");
    }

    /**
     * For each section, first tries to send its impression, then schedules the section's own
     * impression check.
     */
    public void trackAndCheckImpressions() {
        for (ItemListSectionContract sectionMgr : sections) {
            trackSectionImpression(sectionMgr);
            triggerSectionLoad(sectionMgr);
        }
    }

    // Groups the coming-soon items by their publish date
    public final void bindGroupInfo(ItemListSectionContract contract, ItemListSetterGetterAdapter adapter, ArrayList dataList) {
        HorizontalListGroupLayout groupLayout = contract.getGroupLayout();
        if (groupLayout != null) {
            // A null or empty list leaves the existing group info unchanged.
            if ((dataList != null) && !dataList.isEmpty()) {

                // The header builder is attached to a layout only once.
                if (!groupLayout.hasGroupCallback()) {
                    groupLayout.setGroupCallback(getGroupViewCallback());
                }
                List items = new ArrayList<>(dataList);
                GenericProgramModel programPoolModel;
                // Old groups are cleared, so every rebuild reflects only the current items.
                groupLayout.clearGroupInfo();
                for (int position = 0; position < items.size(); position++) {
                    programPoolModel = (GenericProgramModel) ((GenericPoolDataModel) items.get(position)).data;
                    // Each position starts with the no-published-date label. A non-empty date that
                    // ParseDateUtils can parse is replaced by its month-day form in the default
                    // locale. Example: three items, two with parseable dates and one with an empty
                    // date, register the two formatted labels and the placeholder at positions 0
                    // to 2.
                    String dateStr = getStringById(R.string.ComingSoon_nopublisheddate);
                    if (!TextUtils.isEmpty(programPoolModel.publishedDate)) {
                        Date date = ParseDateUtils.parseDate(programPoolModel.publishedDate);
                        if (date != null) {
                            dateStr = ZenteViaDateFormatUtils.formatMonthDay(date, Locale.getDefault());
                        }
                    }
                    groupLayout.putGroupInfo(dateStr, position, -1);
                }
                // Applies the registered groups to the layout once all positions are put.
                groupLayout.refreshGroupLayout();
            }
        }
    }

    /**
     * Sends pending impressions without scheduling the sections' own checks.
     */
    public void trackImpressions() {
        for (ItemListSectionContract sectionMgr : sections) {
            trackSectionImpression(sectionMgr);
        }
    }

    /**
     * Ignores view and position; openArticle decides whether anything opens.
     */
    public final void onArticleClick(View articleItemView, GenericArticleModel articleModel, int position) {
        openArticle(articleModel);
    }

    public void pauseBanner() {
        if (null != bannerSection) {
            bannerSection.resetImpressions();
        }
    }

    /**
     * Used for coming-soon taps. It returns early on missing data, a destroyed activity, or a view
     * still locked by an earlier tap. Otherwise it locks the view (1000) and opens the item page
     * with source curation. It then sends VIEW_ITEM with the title, id, type, position, list name
     * list, curation ids and tag labels.
     */
    public final void onCurationProgramClick(GenericCurationModel model, View itemView, GenericPoolDataModel dataModel, int position) {

        if (null == dataModel || null == dataModel.data) return;

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) return;

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel((GenericProgramModel) dataModel.data), "curation");

        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle((GenericProgramModel) dataModel.data))
                .setItemId(AnalyticsTrackUtils.getProgramId((GenericProgramModel) dataModel.data))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType((GenericProgramModel) dataModel.data))
                .setSeqNumber(position)
                .setList("list")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(model))
                .setLabel(AnalyticsTrackUtils.getTagTypes((GenericProgramModel) dataModel.data))
                .track(appContext, Event.VIEW_ITEM);
    }

    /**
     * Asks the banner to restore its adapter.
     */
    public void resumeBanner() {
        if (null != bannerSection) {
            bannerSection.restoreAdapter();
        }
    }

    /**
     * Instance copy of fetchContinueWatching, with the same request and the same callback object.
     */
    public final void fetchContinueWatchingPage(List curationItems, int offset, int limit, CompatibleItemListCallback callback) {
        NewServiceApiGenerator.createService(ProgramApiService.class).getContinueWatchProgramListByCurrentUser(offset, limit)
                .enqueue(new GenericFeatureContentPoolContract$26(callback));
    }

    // Loads the sections that are visible and neither loaded nor loading
    public void loadVisibleSections() {
        // Candidates are collected first and loaded afterwards. A section counts as visible when
        // getLocalVisibleRect reports any part of it on screen.
        List<ItemListSectionContract> pendingSections = new ArrayList<>();
        ItemListSectionContract sectionMgr;

        for (ItemListSectionContract contract : sections) {

            // Sections already loaded, or with a request in flight, are skipped, so repeated
            // checks while scrolling start no duplicate requests.
            if (contract.isDataLoaded() || contract.isLoading()) {
                continue;
            }

            sectionMgr = contract;
            View currentView = sectionMgr.getView();
            if (currentView != null && currentView.getLocalVisibleRect(visibleRect)) {
                pendingSections.add(sectionMgr);
            }
        }

        for (ItemListSectionContract manager : pendingSections) {
            CPLog.v("FeatureFragment", "onScrollIdle trigger " + manager);
            // Each visible section gets its first page (offset 0, limit 20), and onVisiblePage
            // then forwards it to the result callback.
            manager.loadItems(0, 20, (sectionItems) -> onVisiblePage(manager, sectionItems));
        }
    }

    /**
     * Continue-watching see-all uses its own paging source instead of the section's handler. A tap
     * opens the video id for a movie and the series id otherwise, with source curation.
     */
    public final void openContinueWatchingSeeAll(Context context, View itemView) {
        SeeAllProgramFragment fragment = SeeAllHelper.continueWatchBuilder(context, null, GoogleTool.ReferralSource_SeeAllPage_ContinueWatching)
                .setDataFetcher(new ContinueWatchPagingSource())
                .setItemClickListener((view, programWrap, position) -> GenericItemPageHelper.launchItemPageWithoutPosition(getActivity(),
                        ProgramLaunchable.Companion.create(programWrap.isMovie() ? programWrap.videoId : programWrap.seriesId, null, null), "curation"))
                .setContinueWatchingMode()
                .build();
        NavigationUtils.navigateTo(getActivity(), fragment);
    }

    // Schedules an impression check once the middle of the section is on screen below the threshold
    public void triggerSectionLoad(ItemListSectionContract<?> sectionMgr) {
        // Only loaded sections with impression tracking enabled, visible, and laid out with a
        // height above 0 are checked.
        if (sectionMgr.isImpressionTrackingEnabled() && sectionMgr.isDataLoaded()) {
            View sectionView = sectionMgr.sectionView;
            if (sectionView != null && sectionView.getVisibility() == View.VISIBLE && sectionView.getHeight() > 0) {
                sectionView.getGlobalVisibleRect(globalRect);
                sectionView.getLocalVisibleRect(visibleRect);

                // The section's midline must fall inside its locally visible part, and the visible
                // bottom minus half the height must exceed the threshold. Example: height 400
                // gives halfHeight 200. With a local visible rect from 0 to 300 and a global
                // visible bottom of 900, 200 lies inside and 700 exceeds a threshold of 0, so a
                // check is scheduled. If the top 250 pixels are scrolled off, 200 is not above
                // 250, and nothing happens.
                double halfHeight = sectionView.getHeight() * 0.5F;
                double contentTopDis = globalRect.bottom - halfHeight;
                if (halfHeight > visibleRect.top && halfHeight < visibleRect.bottom && contentTopDis > visibilityThreshold) {
                    sectionMgr.scheduleImpressionCheck();
                }
            }
        }
    }

    /**
     * Handles taps on curations and continue-watching cards, with the same guard, navigation and
     * VIEW_ITEM tracking as onCurationProgramClick.
     */
    public final void onCurationCardClick(GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {

        if (null == poolDataModel || null == poolDataModel.data) return;

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) return;

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel((GenericProgramModel) poolDataModel.data), "curation");

        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle((GenericProgramModel) poolDataModel.data))
                .setItemId(AnalyticsTrackUtils.getProgramId((GenericProgramModel) poolDataModel.data))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType((GenericProgramModel) poolDataModel.data))
                .setSeqNumber(position)
                .setList("list")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(curationModel))
                .setLabel(AnalyticsTrackUtils.getTagTypes((GenericProgramModel) poolDataModel.data))
                .track(appContext, Event.VIEW_ITEM);
    }

    // Tracks a "MovieListImpression" once per section when its middle is on screen below the threshold
    public void trackSectionImpression(ItemListSectionContract<?> section) {
        boolean trackImpression = section.isImpressionTrackingEnabled();
        // Sections are remembered by hash code. Each contract is reported at most once until
        // clearImpressions, a rebuild or releaseAllSections empties the set.
        int sectionHashCode = section.hashCode();
        boolean hasBeenImpressed = impressedSections.contains(sectionHashCode);

        if (!trackImpression || hasBeenImpressed || !section.isDataLoaded()) {
            return;
        }

        View sectionView = section.sectionView;

        if (sectionView == null || sectionView.getVisibility() != View.VISIBLE || sectionView.getHeight() <= 0) {
            return;
        }

        sectionView.getGlobalVisibleRect(globalRect);
        sectionView.getLocalVisibleRect(visibleRect);

        double halfHeight = sectionView.getHeight() * 0.5F;
        double contentTopDis = globalRect.bottom - halfHeight;

        // Same midline rule as triggerSectionLoad; the worked example there applies here too.
        if (halfHeight <= visibleRect.top || halfHeight >= visibleRect.bottom ||
                contentTopDis <= visibilityThreshold) {
            return;
        }

        // The default curation ids are the section name alone; a non-empty info.curationIds
        // replaces them.
        List curationIds = CollectionUtils.makeArrayList(new String[]{section.sectionName});
        String configStrategy = null;
        String defCurationId = null;
        HomeListInfo info;
        String screenName = null;

        if (section.info != null) {
            info = section.info;
            if (info.curationIds != null && !info.curationIds.isEmpty()) {
                curationIds = section.info.curationIds;
            }
            configStrategy = info.configStrategy;
            defCurationId = info.defCurationId;
            screenName = section.info.pageName;
        }

        // A section already detached from its parent is not tracked or marked, so it can still be
        // reported later.
        ViewGroup parent = (ViewGroup) sectionView.getParent();
        if (parent == null) {
            return;
        }
        // The sequence number is the index among the parent's children. On the ALL tab, with the
        // banner at 0, the first section reports 1, and -1 (not found) leaves the field unset.
        int seqNumber = indexOfChildView(sectionView, parent);
        boolean hotPickFeatureFlag = HotPickFeatureFlag.getEnabled();
        // Before sending, AnalyticsTrackUtils combines the curation ids with the config strategy,
        // the default curation id and the hot-pick flag.
        List<String> encryptedCurations = AnalyticsTrackUtils.buildCurationIds(curationIds, configStrategy, defCurationId, hotPickFeatureFlag);

        UserTrackEvent track = new UserTrackEvent().setCurations(encryptedCurations);

        if (seqNumber >= 0) {
            track.setSeqNumber(seqNumber);
        }

        if (screenName != null) {
            track.setScreenName(screenName);
        }

        if (section.info != null) {
            if (section.info.configStrategy != null) {
                track.setConfigStrategy(section.info.configStrategy);
            }
            if (section.info.defCurationId != null) {
                track.setCuration3(section.info.defCurationId);
            }
        }

        track.track(appContext, "MovieListImpression");
        // The section is marked only after the event is sent, so every early return above leaves
        // it eligible for the next check.
        impressedSections.add(sectionHashCode);
    }

    /**
     * Used by discover sections, with the same guard, navigation and tracking as the other program
     * tap handlers.
     */
    public final void onCurationItemClick(GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {
        if (null == poolDataModel || null == poolDataModel.data) return;

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) return;

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel((GenericProgramModel) poolDataModel.data), "curation");

        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle((GenericProgramModel) poolDataModel.data))
                .setItemId(AnalyticsTrackUtils.getProgramId((GenericProgramModel) poolDataModel.data))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType((GenericProgramModel) poolDataModel.data))
                .setSeqNumber(position)
                .setList("list")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(curationModel))
                .setLabel(AnalyticsTrackUtils.getTagTypes((GenericProgramModel) poolDataModel.data))
                .track(appContext, Event.VIEW_ITEM);
    }

    /**
     * Reloads the first page of every section whose info content type is CONTINUE_WATCHING,
     * forwarding each to the result callback. Other sections are untouched.
     */
    public void reloadContinueWatching() {
        for (ItemListSectionContract sectionMgr : sections) {
            HomeListInfo info = sectionMgr.info;
            if (info != null) {
                if (info.contentType == GqlCurationContentType.CONTINUE_WATCHING) {
                    sectionMgr.loadItems(0, 20, (sectionItems) -> onContinuePage(sectionMgr, sectionItems));
                }
            }
        }
    }

    /**
     * Opens the channel player with the channel id and the category id chosen at build time (null
     * outside the AVOD tab). It also passes source curation and the position. Tracking uses
     * variant CHANNEL, the normalized channel id, and the channel's tags as label.
     */
    public final void onLiveTvItemClick(String categoryId, GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {

        if (null == poolDataModel || null == poolDataModel.data) return;

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) return;

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        ChannelProgramDataModel channel = (ChannelProgramDataModel) poolDataModel.data;
        LiveTVNavigation.navigateToChannelPlayer(activity, channel.getId(),
                new LiveTVNavigation.NavigateChannelPlayerTrackingArguments(channel.getId(), categoryId, "curation", position));

        new UserTrackEvent()
                .setItemName(poolDataModel.getTitle())
                .setItemId(AnalyticsTrackUtils.normalizeProgramId(((ChannelProgramDataModel) poolDataModel.data).getId()))
                .setItemVariant("CHANNEL")
                .setSeqNumber(position)
                .setList("list")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(curationModel))
                .setLabel(GenericModelUtils.toLabel(channel.getTags()))
                .track(appContext, Event.VIEW_ITEM);
    }

    /**
     * Reloads every section's first page, using the stored tab model.
     */
    public void reloadSections() {
        preloadSections(tabModel);
    }

    /**
     * Opens the live TV guide for the captured category and tracks ChannelSeeAllClick. The
     * activity field is used directly, with no destroyed check.
     */
    public final void onLiveTvSeeAllClick(String categoryId, View view) {
        LiveTVNavigation.navigateToLiveTvEpg(activity, new LiveTVNavigation.NavigateToLiveTvEpgArguments(categoryId), null);

        new UserTrackEvent()
                .track(appContext, "ChannelSeeAllClick");
    }

    /**
     * Writes the strategy and default curation id into every current section's info, where
     * trackSectionImpression reads them. A rebuild creates fresh info objects, so this must run
     * after buildSections for the values to be reported.
     */
    public void setSectionTrackingInfo(String modelStrategy, String defCurationId) {
        for (ItemListSectionContract sectionMgr : sections) {
            HomeListInfo info = sectionMgr.info;
            if (info != null) {
                info.configStrategy = modelStrategy;
                info.defCurationId = defCurationId;
            }
        }
    }

    /**
     * My-drawer taps track the list name MyListDrawer instead of list; everything else matches the
     * other program taps.
     */
    public final void onMyDrawerProgramClick(GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {
        if (null == poolDataModel || null == poolDataModel.data) return;

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) return;

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel((GenericProgramModel) poolDataModel.data), "curation");

        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle((GenericProgramModel) poolDataModel.data))
                .setItemId(AnalyticsTrackUtils.getProgramId((GenericProgramModel) poolDataModel.data))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType((GenericProgramModel) poolDataModel.data))
                .setSeqNumber(position)
                .setList("MyListDrawer")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(curationModel))
                .setLabel(AnalyticsTrackUtils.getTagTypes((GenericProgramModel) poolDataModel.data))
                .track(appContext, Event.VIEW_ITEM);
    }

    /**
     * Sets the banner title; ignored when no banner exists.
     */
    public void setBannerTitle(String title) {
        if (null != bannerSection) {
            bannerSection.setTitle(title);
        }
    }

    /**
     * Page loader for the my-list see-all page. Responses go through a callback object that holds
     * this contract and the caller's callback.
     */
    public final void fetchMyListPage(Context context, List curationItems, int offset, int limit, ItemListResponseCallback callback) {
        MyListQuery.INSTANCE.getDrawers2(context, offset, limit, new GenericFeatureContentPoolContract$10(this, callback));
    }

    /**
     * Hands the banner its programs and tracking values; ignored before the banner exists.
     */
    public void updateBannerItems(ArrayList<GenericProgramModel> dataList, ArrayList<String> tracking, String clickTrack, String impressionTrack) {
        if (null != bannerSection) {
            bannerSection.setData(dataList, tracking, clickTrack, impressionTrack);
        }
    }

    /**
     * Opens the simple see-all page only when the section's recycler view has an adapter and the
     * user is signed in; otherwise the tap does nothing. The page loads through fetchMyListPage
     * and opens the item page for a tapped program.
     */
    public final void onMyDrawerHandleSeeAllClick(ItemListSectionContract contentMgr, GenericCurationModel curation, Context context, View itemView) {
        if (contentMgr.getRecyclerView().getAdapter() != null && LoginTool.isLogin()) {
            SimpleSeeAllProgramFragment fragment = new SimpleSeeAllProgramFragment.Builder()
                    .setTitle(curation.title)
                    .setScreenName("MyListDrawerPage")
                    .setContentGroup("MyListPage")
                    .setItemListResponseGettable((items, lastPosition, limit, callback) -> fetchMyListPage(context, items, lastPosition, limit, callback))
                    .setItemClickListener((view, programModel, position) -> GenericItemPageHelper.launchItemPageWithoutPosition(getActivity(),
                            ItemPageNavigationKt.toLaunchableFromModel(programModel), "curation"))
                    .build();
            NavigationUtils.navigateTo(getActivity(), fragment);
        }
    }

    /**
     * Used by behavior and recently-viewed sections, with the same guard, navigation and tracking
     * as the other program taps.
     */
    public final void onCurationTileClick(GenericCurationModel curationModel, View itemView, GenericPoolDataModel poolDataModel, int position) {
        if (null == poolDataModel || null == poolDataModel.data) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        if (ClickBlocker.isLocked(itemView)) return;

        ClickBlocker.lockClickable(itemView, 1000);

        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel((GenericProgramModel) poolDataModel.data), "curation");

        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle((GenericProgramModel) poolDataModel.data))
                .setItemId(AnalyticsTrackUtils.getProgramId((GenericProgramModel) poolDataModel.data))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType((GenericProgramModel) poolDataModel.data))
                .setSeqNumber(position)
                .setList("list")
                .setCurations(AnalyticsTrackUtils.getCurationArgumentValues(curationModel))
                .setLabel(AnalyticsTrackUtils.getTagTypes((GenericProgramModel) poolDataModel.data))
                .track(appContext, Event.VIEW_ITEM);
    }

    /**
     * Recommendation see-all reuses the section handler's source, so the page pages through the
     * same personalized fetch the section uses.
     */
    public final void onRecommendSeeAllClick(GenericCurationModel curation, PoolContentHandler handler, View itemView) {
        SimpleSeeAllProgramFragment fragment = new SimpleSeeAllProgramFragment.Builder()
                .setTitle(curation.title)
                .setItemListResponseGettable((items, lastPosition, limit, callback) -> fetchRecommendPage(handler, items, lastPosition, limit, callback))
                .build();
        NavigationUtils.navigateTo(getActivity(), fragment);
    }

    /**
     * A page of the section's own programs for its see-all page (the section's source, not its
     * cards); a failure ends the page's loading.
     */
    public final void fetchRecommendPage(PoolContentHandler<GenericProgramModel> handler, List<String> keys, int offset, int limit,
                                         ItemListResponseCallback<GenericProgramModel> callback) {
        // Failure details are dropped; the see-all callback learns only that loading failed.
        handler.source.getItemList(keys, offset, limit, new CompatibleItemListCallback<GenericProgramModel>() {
            @Override
            public void onSuccess(List<GenericProgramModel> programs) {
                callback.onSuccess(new ItemListResponse<>(programs));
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorBody, String errorMessage, Throwable throwable) {
                callback.onFailure();
            }
        });
    }

    /**
     * Like onVisiblePage and onContinuePage, it ignores the loaded items and reports only the
     * section to the fragment.
     */
    public final void onPreloadPage(ItemListSectionContract contract, List items) {
        resultCallback.onSectionResult(contract);
    }

    /**
     * Any layout change of the scroll view posts message 1 with a 100 ms delay, the same path a
     * scroll takes.
     */
    public final void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Handler handler = getHandler(this);
        handler.sendEmptyMessageDelayed(1, 100L);
    }

    public final void onVisiblePage(ItemListSectionContract contract, List items) {
        resultCallback.onSectionResult(contract);
    }

    public final void onContinuePage(ItemListSectionContract contract, List items) {
        resultCallback.onSectionResult(contract);
    }

    /**
     * Rebuilds and returns true only when tabItem is non-null and a different object from the
     * current one. Passing the same item again does nothing and returns false. Because
     * GenericCurationTabItem keeps object identity as equality, two items wrapping the same tab
     * model still count as different.
     */
    public boolean bindTabItem(GenericCurationTabItem tabItem) {
        if (null != tabItem) {
            if (null == this.curationTab || !this.curationTab.equals(tabItem)) {
                this.curationTab = tabItem;
                bindTabModel(tabItem.tabModel);
                return true;
            }
        }

        return false;
    }

    /**
     * Opens an ad link in the in-app web view, passing the link as target_url and the title as
     * page_title.
     */
    public void openAdWebPage(GenericCurationAdModel adModel) {
        ZenteViaWebViewFragment fragment = new ZenteViaWebViewFragment();
        Bundle args = new Bundle();
        args.putString("target_url", adModel.link);
        args.putString("page_title", adModel.title);
        fragment.setArguments(args);
        NavigationUtils.navigateTo(activity, fragment);
    }

    /**
     * Shows a short snackbar with the given string resource on the activity.
     */
    public final void showToastMessage(FragmentActivity activity, int strId) {
        ActivityExtKt.showShortSnackbar(activity, strId);
    }

    /**
     * Opens an article only when an activity exists and the article has a non-empty URL, then
     * tracks EdSaysPageClick with its id and title. An article without a URL neither opens nor is
     * tracked.
     */
    public void openArticle(GenericArticleModel articleModel) {
        if (getActivity() != null) {
            String articleId = articleModel.id;
            if (!TextUtils.isEmpty(articleModel.url)) {
                ArticleWebUrlFragment fragment = new ArticleWebUrlFragment();
                fragment.setArguments(articlePageArgs(articleModel.url, articleModel.title));
                NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Feature);

                new UserTrackEvent()
                        .setItemId(articleModel.id)
                        .setItemName(articleModel.title)
                        .track(appContext, "EdSaysPageClick");
            }
        }
    }

    /**
     * Creates the handler on first use. LocalHandler uses Handler's no-argument constructor, which
     * binds it to the calling thread's Looper, so the first call must come from a thread with a
     * Looper. Scroll and layout callbacks on the main thread meet that.
     */
    public Handler getHandler(GenericFeatureContentPoolContract contract) {
        if (messageHandler == null) {
            messageHandler = new LocalHandler(contract);
        }
        return messageHandler;
    }

    /**
     * Opens the CMS article list page with the given title; the items argument is not passed on.
     */
    public void openArticleList(List<GenericArticleModel> items, String title) {
        FragmentActivity activity = getActivity();

        if (null != activity) {
            ArticleListWebUrlFragment fragment = new ArticleListWebUrlFragment();
            fragment.setArguments(articlePageArgs(WebCMS.getArticleListUrl(), title));
            NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Feature);
        }
    }

    /**
     * The arguments an article page (ArticleWebUrlFragment and its list page) reads: its url and
     * its title.
     */
    public static Bundle articlePageArgs(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("extra_title", title);
        return args;
    }

    /**
     * Ad-list style builder. It uses the advertise adapter, hides see-all when the curation
     * disables it, and clears the see-all listener. Like every style builder, it creates the
     * contract with its layout, then sets see-all, the scroll listener and the adapter generator
     * before createView adds it to parent.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createAdSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new AdvertiseListRecyclerAdapter<>(dataItems, contractItemClickListener);

        ItemListSectionContract contract = new AdContractListSectionContract<T>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection) {
        };

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        contract.setSeeAllClickListener(null);
        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Ad-list section. Ads come straight from the curation, taps go through onAdItemClick, and
     * see-all has no listener.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericCurationAdModel>> createAdListSection(LayoutInflater inflater, ViewGroup
            parent, HomeListInfo info, GenericCurationModel curationModel) {
        PoolContentHandler handler = createAdContentHandler(curationModel);
        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info, handler.asDataModelGettable(),
                        (view, item, position) -> contract.onAdItemClick(curationModel, view, item, position));
        section.setSeeAllClickListener(null);

        return section;
    }

    /**
     * Article style builder, pairing the article adapter with the article contract type.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createArticleSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> articleModelCollection, DataItemClickListener<GenericPoolDataModel<T>> articleClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new ArticleStylePoolSectionRecyclerViewAdapter<>(context, dataItems, articleClickListener);

        ItemListSectionContract contract = new ArticleStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, articleModelCollection);

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }
        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Channel style builder: a channel adapter on a program-style contract.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createChannelSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new HomeChannelListRecyclerAdapter<>(context, dataItems, null, contractItemClickListener);

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }
        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Coming-soon style builder on the grouped layout. bindGroupInfo is passed as the data
     * callback, so the date headers are built from the items the section receives.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createProgramGroupSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel model, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {
        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) ->
                new HomeProgramStyleListRecyclerAdapter<>(context, dataItems, null, contractItemClickListener);

        GenericFeatureContentPoolContract contract = this;
        ItemListSectionContract.ItemListDataCallback itemListDataCallback = (sectionManager, recyclerViewAdapter, dataCollection) ->
                contract.bindGroupInfo(sectionManager, recyclerViewAdapter, dataCollection);

        ItemListSectionContract section = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_group, info, poolDataCollection, itemListDataCallback);

        if (!model.showSeeAll) {
            section.hideSeeAll();
        }

        createPauseLoadScrollListener();
        section.attachScrollListener(null);
        section.setAdapterGenerator(adapterFactory);
        section.createView(parent);
        return section;
    }

    /**
     * Continue-watching style builder. Here hideSeeAll runs after createView, whereas the other
     * builders call it before.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createContinueWatchingStyleSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new ContinueWatchingStyleProgramsRecyclerAdapter<>(
                context, dataItems, contractItemClickListener, null);

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);

        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        return contract;
    }

    /**
     * Live TV style builder: the live TV adapter on a program-style contract.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createLiveTvListSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new HomeLiveTvListRecyclerAdapter<>(dataItems, contractItemClickListener);

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);
        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);
        return contract;
    }

    /**
     * Playlist style builder with its own layout. It never hides see-all, whatever showSeeAll
     * says.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createPlaylistStyleSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new HomePersonalPlaylistStyleRecyclerAdapter<>(dataItems, contractItemClickListener);

        ItemListSectionContract contract = new PlaylistStyleContractListSectionContract<>(appContext, R.layout.layout_home_personal_playlist, info, poolDataCollection);
        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Portrait ad-list style builder; the same as createAdSection but with the new advertise
     * adapter.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createNewAdSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new NewAdvertiseListRecyclerAdapter<>(dataItems, contractItemClickListener);

        ItemListSectionContract contract = new AdContractListSectionContract<T>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection) {
        };

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        contract.setSeeAllClickListener(null);
        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Portrait style builder: the portrait adapter on a program-style contract.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createPortraitSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractItemClickListener) {
        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new HomePortraitStyleListRecyclerAdapter<>(context, dataItems, contractItemClickListener);

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);

        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Default program style builder, also returned for styles no check recognizes.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createProgramSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractDataClickListener) {
        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> new HomeProgramStyleListRecyclerAdapter<>(context, dataItems, null, contractDataClickListener);

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);
        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    // Picks the section builder for the curation's style; unknown styles fall back to the program list
    public StyleListSectionContractFactory selectStyleFactory(String style) {
        // Programs and programs-all styles return the program list at once. The remaining checks
        // run in the order written, and the first match wins.
        if (!GenericCurationPackageUtils.isProgramsStyle(style) && !GenericCurationPackageUtils.isProgramsAllStyle(style)) {
            if (GenericCurationPackageUtils.isTopRankingStyle(style)) {
                return this::createSingleRowSection;
            }
            if (GenericCurationPackageUtils.isChannelsStyle(style)) {
                return this::createChannelSection;
            }
            if (GenericCurationPackageUtils.isArticlesStyle(style)) {
                return this::createArticleSection;
            }
            if (GenericCurationPackageUtils.isContinueWatchStyle(style)) {
                return this::createContinueWatchingStyleSection;
            }
            if (GenericCurationPackageUtils.isAdListStyle(style)) {
                return this::createAdSection;
            }
            if (GenericCurationPackageUtils.isComingSoonStyle(style)) {
                return this::createProgramGroupSection;
            }
            if (GenericCurationPackageUtils.isPlaylistStyle(style)) {
                return this::createPlaylistStyleSection;
            }
            if (GenericCurationPackageUtils.isPortraitStyle(style)) {
                return this::createPortraitSection;
            }
            if (GenericCurationPackageUtils.isPortraitAdListStyle(style)) {
                return this::createNewAdSection;
            }
            if (GenericCurationPackageUtils.isLiveTvStyle(style)) {
                return this::createLiveTvListSection;
            }
            return this::createProgramSection;
        }
        return this::createProgramSection;
    }

    /**
     * Top-ranking style builder: the program adapter with ranking enabled on each adapter it
     * creates.
     */
    public <T> ItemListSectionContract<GenericPoolDataModel<T>> createSingleRowSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> itemClickListener) {

        ItemListAdapterGenerator adapterFactory = (context, dataItems, sectionName) -> {
            HomeProgramStyleListRecyclerAdapter adapter = new HomeProgramStyleListRecyclerAdapter<>(context, dataItems, null, itemClickListener);
            adapter.enableRanking();
            return adapter;
        };

        ItemListSectionContract contract = new ProgramStyleContractListSectionContract<>(appContext, R.layout.layout_home_movielist_2, info, poolDataCollection);
        if (!curationModel.showSeeAll) {
            contract.hideSeeAll();
        }

        createPauseLoadScrollListener();
        contract.attachScrollListener(null);
        contract.setAdapterGenerator(adapterFactory);
        contract.createView(parent);

        return contract;
    }

    /**
     * Forwards configuration changes to the banner, if one exists.
     */
    public void onBannerConfigurationChanged(Configuration newConfig) {
        if (null != bannerSection) {
            bannerSection.onConfigurationChanged(newConfig);
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Pauses the banner without dropping it.
     */
    public void hideBanner() {
        if (null != bannerSection) {
            bannerSection.onPause();
        }
    }

    /**
     * Article section. Card taps unwrap the card to its article and open it, and see-all opens the
     * article list titled with the section's title.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericArticleModel>> createArticleCurationSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info) {
        GenericFeatureContentPoolContract contract = this;
        DataItemClickListener articleClickListener = (DataItemClickListener<GenericArticleModel>) (view, articleModel, position) -> contract.onArticleClick(view, articleModel, position);

        PoolContentHandler handler = createArticleHandler(appContext);
        GenericPoolCardDataModelFactory factory = handler.getModelFactory();

        ItemListSectionContract section = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info, handler.asDataModelGettable(),
                        (view, item, position) -> articleClickListener.onItemClick(view, (GenericArticleModel) item.getData(), position));

        section.setSeeAllClickListener(new OnV3ArticleSeeAllClickListener(section, factory));

        return section;
    }

    /**
     * Resumes the banner, if one exists.
     */
    public void showBanner() {
        if (null != bannerSection) {
            bannerSection.onResume();
        }
    }

    /**
     * Only the AVOD tab filters live TV: it returns the category id of the Filtered category tab,
     * or null when that tab is absent. Every other tab type returns null.
     */
    public final String getFilteredCategoryId(String tabType) {
        CategoryTabManager categoryTabMgr = CategoryTabManager.obtainInstance();
        if ("AVOD".equals(tabType)) {
            CategoryTab tab = categoryTabMgr.findTabByType(CategoryTabType.Filtered);
            if (tab != null) {
                return tab.getCategoryId();
            }
        }
        return null;
    }

    /**
     * Opens the feature see-all page for the curation's argument ids. It needs an activity and a
     * recycler view with an adapter, and does nothing when there are no argument values.
     */
    public void openSeeAllPrograms(RecyclerView rv, GenericCurationModel curationModel, List<GenericProgramModel> items) {
        FragmentActivity activity = getActivity();

        if (rv == null || activity == null || null == rv.getAdapter()) {
            return;
        }

        List ids = GenericCurationPackageUtils.getArgumentValues(curationModel);
        if (ids.size() > 0) {
            GenericSeeAllProgramFragment.Builder builder = new GenericSeeAllProgramFragment.Builder();
            builder.setProgramIds(ids);
            SeeAllHelper.showFeatureSeeAll(activity, ids, builder);
        }
    }

    /**
     * Coming-soon section. Taps go through onCurationProgramClick, and see-all uses the curation
     * see-all listener.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createComingSoonSection(Context context, LayoutInflater inflater, ViewGroup parent, HomeListInfo info, GenericCurationModel model) {
        PoolContentHandler handler = createComingSoonHandler(context, model);
        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = selectStyleFactory(model.style.getType())
                .create(inflater, parent, model, info,
                        handler.asDataModelGettable(),
                        (view, item, position) -> contract.onCurationProgramClick(model, view, item, position));

        section.setSeeAllClickListener(new OnCurationContentContractContractSeeAllClickListener(section, model, handler));

        return section;
    }

    /**
     * Ad tap routing by content type, checked in this order. Empty does nothing. Article fetches
     * the first id and opens it. Curation detail and genres both open the feature see-all page
     * with the argument values as ids. URL opens the link, program opens the first id's item page,
     * and any other type with a link is launched as a VIEW intent.
     */
    public final void onAdClick(View itemView, GenericCurationAdModel adModel, String targetStyle) {

        final String contentType = adModel.contentType;
        if (TextUtils.isEmpty(contentType)) {
            // No action
        } else if (GenericCurationPackageUtils.isArticleContentType(contentType)) {
            ArrayList<String> articleIdList = GenericCurationPackageUtils.getAdArgumentValues(adModel);
            if (!articleIdList.isEmpty()) {
                // A failed article lookup is ignored, so the tap then has no visible effect.
                GqlApiCallback<GqlArticle> queryAPI = new GqlApiCallback<GqlArticle>() {
                    @Override
                    public void onFailure(Throwable error, GqlBaseErrors gqlBaseError) {

                    }

                    @Override
                    public void onSuccess(GqlArticle gqlArticle) {
                        if (null != gqlArticle) {
                            GenericArticleModel articleModel = GenericModelUtils.toArticleModel(gqlArticle);
                            openArticle(articleModel);
                        }
                    }
                };

                ProgramQuery.getArticleAsync(appContext, articleIdList.get(0), queryAPI);
            }
        } else if (GenericCurationPackageUtils.isCurationDetailContentType(contentType)) {
            ArrayList<String> programIdList = GenericCurationPackageUtils.getAdArgumentValues(adModel);
            if (programIdList.size() > 0) {
                GenericSeeAllProgramFragment.Builder builder = new GenericSeeAllProgramFragment.Builder();
                builder.programIds = programIdList;
                SeeAllHelper.showFeatureSeeAll(activity, programIdList, builder);
            }
        } else if (GenericCurationPackageUtils.isGenresContentType(contentType)) {
            ArrayList<String> genreList = GenericCurationPackageUtils.getAdArgumentValues(adModel);
            if (genreList.size() > 0) {
                GenericSeeAllProgramFragment.Builder builder = new GenericSeeAllProgramFragment.Builder();
                builder.programIds = genreList;
                SeeAllHelper.showFeatureSeeAll(activity, genreList, builder);
            }
        } else if (GenericCurationPackageUtils.isUrlContentType(contentType)) {
            if (!TextUtils.isEmpty(adModel.link)) {
                // On portrait ad-list styles, links that isFanloopUrl recognizes open in the
                // in-app web view. Every other link goes through BrowseUtils.
                if (GenericCurationPackageUtils.isPortraitAdListStyle(targetStyle) &&
                        ZenteViaWebPage.isFanloopUrl(adModel.link)) {
                    openAdWebPage(adModel);
                } else {
                    BrowseUtils.openUrlInOwnApp(appContext, adModel.link);
                }
            }
        } else if (GenericCurationPackageUtils.isProgramContentType(contentType)) {
            ArrayList<String> programIdList = GenericCurationPackageUtils.getAdArgumentValues(adModel);
            if (!programIdList.isEmpty()) {

                String programId = programIdList.get(0);
                // Only this branch checks the activity and the click lock; the other branches act
                // on every tap.
                if (PageLifeUtils.isActivityDestroyed(activity)) return;

                if (ClickBlocker.isLocked(itemView)) return;

                ClickBlocker.lockClickable(itemView, 1000);

                GenericItemPageHelper.launchItemPageById(activity, programId, "curation");
            }
        } else if (!TextUtils.isEmpty(adModel.link)) {
            // Other content types: open the link through an intent, rewriting app deep links to the app scheme
            Uri uri = Uri.parse(adModel.link);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addCategory("android.intent.category.BROWSABLE");

            intent.setData(uri);

            // Only the scheme changes, and only when the parser finds a page other than NONE.
            // Host, path and query stay as they were, and other links keep their scheme.
            if (null != uri && DeepLinkParser.parseDeepLink(uri.toString()).deepLinkPage != DeepLinkPage.NONE) {
                intent.setData(uri.buildUpon().scheme("zentevia").build());
            }

            // ActivityNotFoundException must be caught before RuntimeException because it is a
            // subclass. The retry uses the original link without the added categories or the
            // rewritten scheme, and any failure of the retry, or any other runtime error, is
            // swallowed.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    intent = new Intent("android.intent.action.VIEW")
                            .setData(Uri.parse(adModel.link));
                    activity.startActivity(intent);
                } catch (Exception e2) {
                }
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Continue-watching section. Cards open through onCurationCardClick, and see-all uses the
     * dedicated continue-watching page, not the curation see-all.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createContinueWatchingCurationSection(Context context, LayoutInflater inflater,
                                                                                                                         ViewGroup parent, HomeListInfo info,
                                                                                                                         GenericCurationModel curationModel) {
        PoolContentHandler<GenericProgramModel> handler = createContinueWatchingHandler();

        ItemListSectionContract contract = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info,
                        handler.asDataModelGettable(),
                        (view, item, position) -> onCurationCardClick(curationModel, view, item, position));
        contract.setSeeAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenericFeatureContentPoolContract.this.openContinueWatchingSeeAll(context, v);
            }
        });

        return contract;
    }

    /**
     * Tears down everything built for the tab. It releases each section, clears the maps and the
     * impression set, destroys and drops the banner, and sets activity to null, so getActivity
     * returns null afterwards. A later ALL-tab rebuild creates a new banner.
     */
    public void releaseAllSections() {
        for (ItemListSectionContract contract : sections) {
            contract.release();
        }

        sectionsByKey.clear();
        sections.clear();
        impressedSections.clear();

        if (null != bannerSection) {
            bannerSection.onDestroy();
            bannerSection = null;
        }

        activity = null;
    }

    /**
     * Curations section: program summaries for the curation's ids, taps through
     * onCurationCardClick, and the curation see-all.
     */
    public final ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> createCurationsSection(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info) {
        PoolContentHandler handler = createCurationHandler(appContext, curationModel);
        GenericFeatureContentPoolContract contract = this;

        ItemListSectionContract section = selectStyleFactory(curationModel.style.getType())
                .create(inflater, parent, curationModel, info,
                        handler.asDataModelGettable(),
                        (view, item, position) -> contract.onCurationCardClick(curationModel, view, item, position));

        section.setSeeAllClickListener(new OnCurationContentContractContractSeeAllClickListener(section, curationModel, handler));

        return section;
    }

    /**
     * Clears each section's pending keys; no section is reloaded.
     */
    public void refreshSections() {
        for (ItemListSectionContract sectionMgr : sections) {
            sectionMgr.clearPendingKeys();
        }
    }

    // Debounces scroll/layout events and then loads the sections that became visible
    public static class LocalHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the contract alive. Messages that
         * arrive after it has been collected are dropped.
         */
        public WeakReference<GenericFeatureContentPoolContract> contractRef;

        public LocalHandler(GenericFeatureContentPoolContract contract) {
            this.contractRef = new WeakReference<>(contract);
        }

        @Override
        public void handleMessage(Message msg) {
            final GenericFeatureContentPoolContract contract = contractRef.get();
            if (null != contract) {
                // Only message 1 is handled. If more 1-messages are still queued, they are removed
                // and one immediate message is sent, which finds none left and runs the check.
                // Example: scrolls at 0, 30 and 60 ms queue messages due at 100, 130 and 160. At
                // 100 the later two are dropped, and the check runs right away instead of at 160.
                if (msg.what == 1) {
                    if (!hasMessages(1)) {
                        contract.loadVisibleSections();
                    } else {
                        removeMessages(1);
                        sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Wraps a tab model so bindTabItem can tell a new binding from a repeat; equality is object
     * identity.
     */
    public static class GenericCurationTabItem {
        public GenericCurationTabModel tabModel;

        public GenericCurationTabItem(GenericCurationTabModel tabModel) {
            this.tabModel = tabModel;
        }

        public String getTitle() {
            return tabModel.title;
        }
    }

    /**
     * Shared signature of the create*Section style builders, which lets selectStyleFactory return
     * any of them as a method reference.
     */
    public interface StyleListSectionContractFactory {
        <T> ItemListSectionContract<GenericPoolDataModel<T>> create(LayoutInflater inflater, ViewGroup parent, GenericCurationModel curationModel, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> poolDataCollection, DataItemClickListener<GenericPoolDataModel<T>> contractDataClickListener);
    }

    /**
     * See-all for program curations. It takes the cards currently in the section's adapter,
     * unwraps them through the handler's model factory, and opens the feature see-all page.
     * Nothing happens while the section has no recycler view.
     */
    public class OnCurationContentContractContractSeeAllClickListener implements View.OnClickListener {
        public ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> sectionContract;
        public GenericCurationModel curationModel;
        public PoolContentHandler<GenericProgramModel> contentHandler;

        public OnCurationContentContractContractSeeAllClickListener(ItemListSectionContract<GenericPoolDataModel<GenericProgramModel>> sectionContract, GenericCurationModel curationModel, PoolContentHandler<GenericProgramModel> contentHandler) {
            this.sectionContract = sectionContract;
            this.curationModel = curationModel;
            this.contentHandler = contentHandler;
        }

        @Override
        public void onClick(View itemView) {
            RecyclerView recyclerView = sectionContract.getRecyclerView();
            if (recyclerView != null) {
                ItemListSetterGetterAdapter adapter = sectionContract.getAdapter();
                // A missing adapter passes null to extractItems, and a null result leaves
                // programList empty.
                List items = (adapter != null) ? adapter.getItems() : null;
                List extracted = contentHandler.getModelFactory().extractItems(items);
                ArrayList programList = new ArrayList<>();
                if (extracted != null) {
                    programList.addAll(extracted);
                }
                openSeeAllPrograms(recyclerView, curationModel, programList);
            }
        }
    }

    /**
     * See-all for article sections. It opens the article list titled with the section's title view
     * text, or with an empty title when that text is null, and needs both a recycler view and an
     * adapter.
     */
    public class OnV3ArticleSeeAllClickListener implements View.OnClickListener {
        public ItemListSectionContract<GenericPoolDataModel<GenericArticleModel>> sectionContract;
        public String seeAllTitle;
        public GenericPoolCardDataModelFactory<GenericArticleModel> cardFactory;

        public OnV3ArticleSeeAllClickListener(ItemListSectionContract<GenericPoolDataModel<GenericArticleModel>> sectionContract,
                                              GenericPoolCardDataModelFactory<GenericArticleModel> cardFactory) {
            this.sectionContract = sectionContract;
            this.seeAllTitle = seeAllTitle;
            this.cardFactory = cardFactory;
        }

        @Override
        public void onClick(View itemView) {
            RecyclerView recyclerView = sectionContract.getRecyclerView();
            if (recyclerView != null) {
                ItemListSetterGetterAdapter adapter = (ItemListSetterGetterAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    CharSequence title = sectionContract.getTitleView().getText();
                    openArticleList(cardFactory.extractItems(adapter.getItems()), (title != null) ? title.toString() : "");
                }
            }
        }
    }
}
