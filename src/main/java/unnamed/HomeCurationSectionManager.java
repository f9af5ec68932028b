/*
 * Builds the home screen's curation sections for a selected tab and decides when each one fetches
 * data and logs an impression. renderTabs empties the container and the shared collections, shows
 * or pauses the hot-pick banner, then turns each displayable curation into a SectionViewHolder. It
 * does so by pairing a data source with a mapper and passing them to the factory that
 * resolveStyleFactory picks for the curation's style. The built holders land in sectionList and
 * sectionsByKey, which dispatchVisibleSections, trackSectionImpression and maybeAdvanceSection
 * read later. CurationRefreshHandler collapses bursts of refresh messages into one
 * dispatchVisibleSections call. The inner click listeners open article pages, see-all lists or a
 * curation detail request, and the visibility checks share two scratch rectangles, so they must
 * not run concurrently.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationPackageStyle;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.fragment.ArticleListWebUrlFragment;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment$Listener;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.view.CPScrollView;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import com.zentevia.asiaplay.utils.CategoryTab;

/**
 * 負責把分頁的版塊放到首頁清單容器裡，並追蹤版塊的曝光；
 */
public final class HomeCurationSectionManager {

    public CurationTabHolder tabHolder;

    /**
     * Checked for null before every navigation: openArticle returns early and the click listeners
     * skip navigation when it is null.
     */
    public FragmentActivity activity;

    /**
     * Application context, used for analytics events, data sources and the tablet check so that
     * those do not hold on to the activity.
     */
    public final Context appContext;
    public final GenericFeatureFragment$Listener listener;
    public final LayoutInflater inflater;
    /**
     * Looked up from root by home_item_list_container; renderTabs empties and refills it, and when
     * the banner is shown it sits at index 0.
     */
    public final ViewGroup container;
    public final LinearLayout rootLayout;

    /**
     * Scratch rectangles reused by every visibility check to avoid allocation; each check
     * overwrites them, so their contents are only meaningful right after the getter call that
     * filled them.
     */
    public final Rect visibleRect = new Rect();
    public final Rect globalRect = new Rect();

    /**
     * Filled by renderTabs and keyed by each holder's sectionId; a repeated sectionId overwrites
     * the earlier holder here, while sectionList keeps both.
     */
    public final HashMap<String, SectionViewHolder> sectionsByKey = new HashMap<>();
    /**
     * Sections in display order; each renderTabs call that receives a model replaces the whole
     * list, and dispatchVisibleSections walks it.
     */
    public ArrayList sectionList = new ArrayList();
    /**
     * Boxed hash codes of holders already reported by trackSectionImpression, so each holder logs
     * MovieListImpression at most once until renderTabs clears the set.
     */
    public final HashSet impressedSections = new HashSet();

    /**
     * Threshold in the same global coordinates as getGlobalVisibleRect: a section's midline must
     * lie below it to count as seen, and with 0 any midline below the top edge passes.
     */
    public int impressionOffset = 0;
    /**
     * Insets handed to the banner's setContentHeight each time renderTabs shows the ALL tab.
     */
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;

    public GenericCurationTabModel tabModel;
    /**
     * Created lazily for the ALL tab and kept across renders so its inflated banner can be reused;
     * other tabs pause it instead of dropping it.
     */
    public HotPickCarousel hotPickSection;
    public SectionEventListener sectionEventListener;
    public CurationRefreshHandler refreshHandler;
    /**
     * When set, renderTabs re-registers layoutChangeListener on it.
     */
    public CPScrollView scrollView;
    /**
     * One instance for the manager's lifetime, so renderTabs can remove and re-add it without
     * stacking duplicate registrations.
     */
    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);

    /**
     * Shows a short snackbar with a string resource over the activity's content view, and does
     * nothing when that view is missing or the resource id is 0.
     */
    public static void showSnackbar(HomeCurationSectionManager receiver, final FragmentActivity activity, final int i) {
        View findViewById = activity.findViewById(android.R.id.content);
        if (findViewById != null && i != 0) {
            Resources resources = findViewById.getResources();
            if (resources != null) {
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(findViewById, resources.getText(i), -1).h();
            }
        }
    }

    /**
     * root must contain a view with id home_item_list_container, because renderTabs uses container
     * without a null check. The inflater comes from the activity so inflated views pick up its
     * theme.
     */
    public HomeCurationSectionManager(FragmentActivity activity, LinearLayout root, GenericFeatureFragment$Listener listener) {
        Context appContext = activity.getApplicationContext();
        this.appContext = appContext;
        appContext.getResources();
        this.activity = activity;
        this.container = (ViewGroup) root.findViewById(R.id.home_item_list_container);
        this.rootLayout = root;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 建立節目類型的版塊
     * @param genericCurationModel 版塊內容
     * @return 版塊的 view holder
     */
    public final SectionViewHolder<ItemWrapper<GenericProgramModel>> createProgramSection(final Context context, final LayoutInflater inflater, ViewGroup viewGroup, ContractConfig config, final GenericCurationModel genericCurationModel) {

        Context applicationContext = context.getApplicationContext();
        // One source and mapper pair is shared by the item adapter and the see-all listener, so
        // both work from the same LiveTvPlayerCallback source.
        SourceSchedulerPair sourceSchedulerPair = new SourceSchedulerPair<>(
                new LiveTvPlayerCallback(applicationContext, genericCurationModel),
                new ProgramItemMapper()
        );

        // The factory is chosen from the curation's style string; resolveStyleFactory falls back
        // to CurationViewFactory for unknown styles.
        SectionViewHolder<ItemWrapper<GenericProgramModel>> createSection = resolveStyleFactory(genericCurationModel.style.getType()).createSection(
                inflater,
                viewGroup,
                genericCurationModel,
                config,
                new ItemListAdapterFactory(sourceSchedulerPair),
                new CurationItemClickListener2(this, genericCurationModel)
        );
        createSection.setSeeAllClickListener(
                new SeeAllRefreshListener(this, genericCurationModel, sourceSchedulerPair)
        );
        return createSection;
    }

    /**
     * See-all handler for article sections: it opens the article list web page titled after the
     * section header, and does nothing until the section's RecyclerView has an adapter.
     */
    public final class ArticleListClickListener implements View.OnClickListener {

        public final SectionViewHolder<ItemWrapper<GenericArticleModel>> sectionViewHolder;

        public ArticleListClickListener(SectionViewHolder<ItemWrapper<GenericArticleModel>> sectionViewHolder, ArticleListMapper articleListMapper) {
            this.sectionViewHolder = sectionViewHolder;
        }

        @Override
        public final void onClick(View view) {
            RecyclerView recyclerView = this.sectionViewHolder.recyclerView;
            if (recyclerView != null) {
                ClickableListAdapter adapter = (ClickableListAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    CharSequence text = this.sectionViewHolder.titleView.getText();
                    ProgramMapper.validateItems(adapter.getItems());

                    // A null header text becomes an empty title rather than the string null.
                    String charSequence = text != null ? text.toString() : "";
                    FragmentActivity activity = HomeCurationSectionManager.this.activity;
                    if (activity != null) {
                        // The list page URL is the base URL plus /ed-says-m; if buildUrl returns
                        // null, no fragment is created and null is passed on.
                        String buildUrl = UrlBuilder.buildUrl(UrlChecks.getBaseUrl(), "/ed-says-m");
                        Fragment fragment = null;
                        if (buildUrl != null) {
                            Bundle createBundle = FrameworkDrmProvider.createBundle("pageTitle", charSequence, "url", buildUrl);
                            fragment = new ArticleListWebUrlFragment();
                            fragment.setArguments(createBundle);
                        }
                        // Navigation goes through PushNotificationParser with the Feature target,
                        // the same route openArticle uses.
                        PushNotificationParser.invokeOnFragment(activity, fragment, PushTarget.Feature);
                    }
                }
            }
        }
    }

    /**
     * 開啟文章頁並送出點擊事件
     *
     * @param articleItem 文章
     */
    public final void openArticle(GenericArticleModel articleItem) {
        // Without an activity there is no navigation and no click event.
        if (this.activity == null) {
            return;
        }
        String str = articleItem.id;
        // Articles without a URL are ignored completely, including the analytics event.
        if (TextUtils.isEmpty(articleItem.url)) {
            return;
        }
        String title = articleItem.title;
        String url = articleItem.url;

        Fragment articleFragment = null;

        // url is non-empty at this point, so the fragment is always created here.
        if (url != null) {
            Bundle bundle = FrameworkDrmProvider.createBundle("extra_title", title, "url", url);
            articleFragment = new ArticleWebUrlFragment();
            articleFragment.setArguments(bundle);
        }

        PushNotificationParser.invokeOnFragment(this.activity, articleFragment, PushTarget.Feature);

        // The click event is sent after navigation, carrying the article id and title under
        // EdSaysPageClick.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setItemId(articleItem.id);
        eventBundleBuilder.setItemName(articleItem.title);
        eventBundleBuilder.sendEvent(this.appContext, "EdSaysPageClick");
    }

    /**
     * Debounces refresh requests sent as message 1. While another 1 is still queued, the handler
     * drops all queued copies and re-sends a single 1 to the back of the queue, so
     * dispatchVisibleSections runs only once the burst has drained. Example: three queued 1s lead
     * to one removal and resend, then one dispatch.
     */
    public static final class CurationRefreshHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the manager alive; once the reference is
         * cleared, the message does nothing.
         */
        public WeakReference<HomeCurationSectionManager> managerRef;

        @Override
        public final void handleMessage(Message message) {
            HomeCurationSectionManager homeCurationSectionManager = this.managerRef.get();
            if (homeCurationSectionManager != null) {
                if (message.what == 1) {
                    if (!hasMessages(1)) {
                        homeCurationSectionManager.dispatchVisibleSections();
                    } else {
                        removeMessages(1);
                        sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Applies the same midline test as trackSectionImpression, but instead of logging it asks a
     * promotional, hidden section to schedule its own impression check. Sections that are not
     * visible (0 is View.VISIBLE) or have no laid-out height are skipped.
     */
    public final void maybeAdvanceSection(SectionViewHolder<?> sectionViewHolder) {
        if (sectionViewHolder.isPromotional() && sectionViewHolder.hidden) {
            View sectionView = sectionViewHolder.sectionView;
            if (sectionView != null && sectionView.getVisibility() == 0 && sectionView.getHeight() > 0) {
                Rect rect = this.globalRect;
                sectionView.getGlobalVisibleRect(rect);
                Rect rect2 = this.visibleRect;
                sectionView.getLocalVisibleRect(rect2);
                // Example: a height of 400 gives d = 200. With a local visible rect of top 0 and
                // bottom 300, that midline is on screen, and a global bottom of 900 puts it at
                // 700, which passes whenever impressionOffset is below 700.
                float f = (float) sectionView.getHeight();
                double d = (double) (0.5f * f);
                double d2 = rect.bottom - d;
                // 版塊中線位於可見範圍內，且低於曝光偏移量
                if (d > ((double) rect2.top) && d < ((double) rect2.bottom) && d2 > ((double) this.impressionOffset)) {
                    sectionViewHolder.scheduleImpressionCheck();
                }
            }
        }
    }

    /**
     * Logs MovieListImpression once per holder when a promotional, hidden section that is not yet
     * in impressedSections has its midline on screen below impressionOffset. The event carries the
     * section's argument values (or only its sectionId), the hot-pick curations built from the
     * config's strategy and curation id, the view's position among its parent's children, and the
     * screen name.
     */
    public final void trackSectionImpression(SectionViewHolder<?> sectionViewHolder) {
        boolean isPromotional = sectionViewHolder.isPromotional();
        ContractConfig config = sectionViewHolder.sectionInfo;
        // A holder is identified by its hash code, which is boxed into impressedSections for the
        // lookup and the later add.
        int hashCode = sectionViewHolder.hashCode();
        boolean contains = this.impressedSections.contains(hashCode);

        if (isPromotional && !contains && sectionViewHolder.hidden) {
            View sectionView = sectionViewHolder.sectionView;
            if (sectionView != null && sectionView.getVisibility() == 0) {
                int height = sectionView.getHeight();
                if (height > 0) {
                    Rect rect = this.globalRect;
                    sectionView.getGlobalVisibleRect(rect);
                    Rect rect2 = this.visibleRect;
                    sectionView.getLocalVisibleRect(rect2);
                    float f = (float) height;
                    double d = (double) (0.5f * f);
                    double d2 = rect.bottom - d;
                    // Same midline rule as maybeAdvanceSection: half the height must fall inside
                    // the local visible rect, and the global midline must sit below
                    // impressionOffset.
                    if (d > ((double) rect2.top) && d < ((double) rect2.bottom) && d2 > ((double) this.impressionOffset)) {
                        // The default curation list is just the section id, and it is replaced by
                        // argumentValues only when that list is non-empty.
                        List arrayList = CollectionUtils.listOf(new String[]{sectionViewHolder.sectionId});
                        if (config != null) {
                            List list = config.argumentValues;
                            if (list != null && !list.isEmpty()) {
                                arrayList = config.argumentValues;
                            }
                        }
                        String str = null;
                        if (config != null) {
                            str = config.screenName;
                        }
                        // A section with no parent is neither logged nor marked, so it can still
                        // be logged after it is attached.
                        ViewGroup viewGroup = (ViewGroup) sectionView.getParent();
                        if (viewGroup != null) {
                            int indexOfChild = indexOfChild(viewGroup, sectionView);
                            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                            // Strategy and curation id are passed as null when the holder has no
                            // config.
                            eventBundleBuilder.setCurations(AnalyticsUtils.addHotPicks(arrayList, config != null ? config.configStrategy : null, config != null ? config.curationId : null));
                            // A negative index, meaning the view was not found among the children,
                            // leaves the sequence number unset.
                            if (indexOfChild >= 0) {
                                eventBundleBuilder.setSeqNumber(indexOfChild);
                            }
                            if (str != null) {
                                eventBundleBuilder.setScreenName(str);
                            }
                            // The strategy and curation id are also written as separate
                            // config_strategy and curation_3 entries, each only when non-null.
                            if (config != null) {
                                if (config.configStrategy != null) {
                                    eventBundleBuilder.bundle.putString("config_strategy", config.configStrategy);
                                }
                                if (config.curationId != null) {
                                    eventBundleBuilder.bundle.putString("curation_3", config.curationId);
                                }
                            }
                            eventBundleBuilder.sendEvent(this.appContext, "MovieListImpression");
                            // Marked only after the event is sent, so a holder that failed any
                            // earlier check is tried again on the next call.
                            this.impressedSections.add(hashCode);
                        }
                    }
                }
            }
        }
    }

    // 回傳 view 在非 null 子 view 之中的位置，找不到時回傳 -1
    private static int indexOfChild(ViewGroup viewGroup, View view) {
        int i = 0;
        int index = 0;
        while (true) {
            // Running past the last child means the view is not a child, which gives -1.
            if (i >= viewGroup.getChildCount()) {
                index = -1;
                break;
            }
            View childAt = viewGroup.getChildAt(i);
            // Null slots are skipped without being counted, so for children A, null, B the view B
            // gets index 1.
            if (childAt != null) {
                if (childAt == view) {
                    break;
                }
                index++;
            }
            i++;
        }
        return index;
    }


    /**
     * See-all handler for program-style sections. It maps the adapter's current items through the
     * pair's scheduler, then, if the curation yields any keys, builds a GetCurationDetail GraphQL
     * request for them. The reply goes to a CurationDetailCallback that holds the selection and an
     * ActivityNavigator for the activity.
     */
    public final class SeeAllClickListener implements View.OnClickListener {

        public final SectionViewHolder<ItemWrapper<GenericProgramModel>> section;
        public final GenericCurationModel curation;
        public final SourceSchedulerPair<GenericProgramModel> pagingSource;

        public SeeAllClickListener(SectionViewHolder<ItemWrapper<GenericProgramModel>> section, GenericCurationModel genericCurationModel, SourceSchedulerPair<GenericProgramModel> sourceSchedulerPair) {
            this.section = section;
            this.curation = genericCurationModel;
            this.pagingSource = sourceSchedulerPair;
        }

        @Override
        public final void onClick(View view) {
            RecyclerView recyclerView = this.section.recyclerView;
            if (recyclerView != null) {
                ClickableListAdapter adapter = (ClickableListAdapter) recyclerView.getAdapter();

                // A missing adapter passes null to mapItems.
                List items = adapter != null ? adapter.getItems() : null;

                ArrayList validatedItems2 = this.pagingSource.scheduler.mapItems(items);
                new ArrayList().addAll(validatedItems2);

                FragmentActivity activity = HomeCurationSectionManager.this.activity;
                if (activity != null && recyclerView.getAdapter() != null) {
                    ArrayList<String> keyList = CurationItemExtractor.extractKeys(this.curation);
                    // When no keys are extracted, no request is made.
                    if (keyList.size() > 0) {
                        // The selection's ids are the extracted keys, set before the selection is
                        // wrapped in the callback.
                        GenericSeeAllProgramFragment.Selection2 selection = new GenericSeeAllProgramFragment.Selection2(0);
                        selection.ids = keyList;
                        CurationDetailCallback callback = new CurationDetailCallback(selection, new ActivityNavigator(activity));
                        // The request body is built from the GetCurationDetail.graphql query and
                        // the key list; the same query text is handed to the subscriber.
                        GqlBodyParam param = ProgramRepository.buildParam(activity, "GetCurationDetail.graphql", keyList);
                        ServiceGenerator.createService(GqlProgramApiService.class)
                                .getCurationDetail(param)
                                .B(new CurationDetailSubscriber(callback, param.query));
                    }
                }
            }
        }
    }


    /**
     * Maps a style name to the factory that builds that style's section view, by exact match
     * against GenericCurationPackageStyle constant names. Null, empty or unknown names fall back
     * to CurationViewFactory, as do STYLE_PROGRAMS and STYLE_PROGRAMS_ALL; for example
     * STYLE_LIVETV yields DialogActionHandler and STYLE_COMINGSOON yields TouchListenerHolder.
     * Each call builds a new factory bound to this manager.
     */
    public final SectionFactory resolveStyleFactory(String str) {
        if ((!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_PROGRAMS.name())) || (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_PROGRAMS_ALL.name()))) {
            return new CurationViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_TOPRANKING.name())) {
            return new TopRankingViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_CHANNELS.name())) {
            return new HomeMovieListBinder(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_ARTICLES.name())) {
            return new HomeMovieListViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_CONTINUE_WATCH.name())) {
            return new ContinueWatchingViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_ADLIST.name())) {
            return new AdListViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_COMINGSOON.name())) {
            return new TouchListenerHolder(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_PLAYLIST.name())) {
            return new HomePersonalPlaylistViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_SHORTTOPRANK.name())) {
            return new MovieListViewHolderFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_PORTRAIT.name())) {
            return new PortraitViewFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_PORTRAITADLIST.name())) {
            return new CurationHolderFactory(this);
        } else if (!TextUtils.isEmpty(str) && TextUtils.equals(str, GenericCurationPackageStyle.STYLE_LIVETV.name())) {
            return new DialogActionHandler(this);
        }
        return new CurationViewFactory(this);
    }

    /**
     * Common shape of the style factories: build a holder from the inflater, parent, curation,
     * analytics config, adapter factory and item click listener. Callers attach the see-all
     * listener to the result afterwards.
     */
    public interface SectionFactory {
        SectionViewHolder createSection(LayoutInflater layoutInflater, ViewGroup viewGroup, GenericCurationModel genericCurationModel, ContractConfig contractConfig, ItemListAdapterFactory itemListAdapterFactory, ItemClickListener5 itemClickListener5);
    }

    /**
     * Posts a HotPickPageRunnable for the banner's pager unless that pager's hash code is already
     * in reportedKeys, so a pager already handled is not handled again. Posting defers the work to
     * a later turn of the pager's message queue. With no banner or no pager, nothing happens; the
     * key is 0 without a pager, but nothing is posted then.
     */
    public final void refreshHotPickPager() {
        HotPickCarousel currentHotPick = this.hotPickSection;
        if (this.hotPickSection != null) {
            ViewPager2 viewPager2 = currentHotPick.pager;
            int pagerHash = viewPager2 != null ? viewPager2.hashCode() : 0;
            if (currentHotPick.reportedKeys.contains(pagerHash)) {
                return;
            }
            View view = currentHotPick.pager;
            if (view != null) {
                view.post(
                        new HotPickPageRunnable
                                (
                                        currentHotPick,
                                        pagerHash
                                )
                );
            }
        }
    }

    /**
     * Rebuilds the container for a tab. A null model keeps the current sections and only
     * re-registers the layout listener and the pre-draw hook. Otherwise it clears the views, both
     * section collections and the impression marks, shows the hot-pick banner for the ALL tab or
     * pauses it for any other, and builds one section per displayable curation in list order.
     */
    public final void renderTabs(GenericCurationTabModel model) {
        ViewGroup viewGroup;
        if (model != null) {
            this.tabModel = model;
            ViewGroup container = this.container;
            // Clearing impressions here lets a re-rendered section be logged again.
            container.removeAllViews();
            this.sectionsByKey.clear();
            this.sectionList.clear();
            this.impressedSections.clear();
            if ("ALL".equals(model.type)) {
                // The banner object survives tab switches; only the first ALL render creates it.
                if (this.hotPickSection == null) {
                    this.hotPickSection = new HotPickCarousel(this.activity);
                }
                HotPickCarousel hotpickSection = this.hotPickSection;
                LayoutInflater inflater = this.inflater;
                hotpickSection.getClass();
                View constraintLayout = hotpickSection.constraintLayout;
                // The first use inflates and binds the banner layout. Later uses take the cached
                // layout and detach it from its old parent, since addView throws for a view that
                // already has one.
                if (constraintLayout == null) {
                    // Inflated without attaching (false) so it can be inserted at index 0 further
                    // down.
                    constraintLayout = inflater.inflate(R.layout.section_hotpick_banner, container, false);
                    // i always holds the id currently being looked up, so the exception thrown on
                    // failure names the missing view; i2 does the same for views inside the tablet
                    // card.
                    int i = R.id.TopViewPager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(constraintLayout, R.id.TopViewPager);
                    // 綁定完成時跳出；缺少必要的子 view 時以其 ID 拋出例外
                    bound:
                    {
                        // Breaking out of this block reaches the exception that resolves i against
                        // the banner root, which covers a missing pager, content card, tablet card
                        // or spacer. A missing view inside the content card instead reaches the
                        // exception resolved against that card.
                        missingInRoot:
                        {
                            if (viewPager2 != null) {
                                i = R.id.hotpick_content_card;
                                View findChildViewById = ViewBindings.findChildViewById(constraintLayout, R.id.hotpick_content_card);
                                if (findChildViewById != null) {
                                    i = R.id.action_buttons;
                                    if (((LinearLayout) ViewBindings.findChildViewById(findChildViewById, R.id.action_buttons)) != null) {
                                        i = R.id.add_to_drawer_icon;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(findChildViewById, R.id.add_to_drawer_icon);
                                        if (imageView != null) {
                                            i = R.id.coming_soon_notification_icon;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(findChildViewById, R.id.coming_soon_notification_icon);
                                            if (imageView2 != null) {
                                                i = R.id.editors_note;
                                                CPTextView cPTextView = (CPTextView) ViewBindings.findChildViewById(findChildViewById, R.id.editors_note);
                                                if (cPTextView != null) {
                                                    i = R.id.watch_icon;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(findChildViewById, R.id.watch_icon);
                                                    if (imageView3 != null) {
                                                        // The phone card's views are grouped into
                                                        // CarouselViews before the tablet card is checked.
                                                        CarouselViews carouselViews = new CarouselViews((ConstraintLayout) findChildViewById, imageView, imageView2, cPTextView, imageView3);
                                                        i = R.id.tablet_content_card;
                                                        View findChildViewById2 = ViewBindings.findChildViewById(constraintLayout, R.id.tablet_content_card);
                                                        if (findChildViewById2 == null) {
                                                            break missingInRoot;
                                                        }
                                                        int i2 = R.id.published_note;
                                                        CPTextView cPTextView2 = (CPTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.published_note);
                                                        if (cPTextView2 != null) {
                                                            i2 = R.id.top_sub_title;
                                                            CPTextView cPTextView3 = (CPTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.top_sub_title);
                                                            if (cPTextView3 != null) {
                                                                i2 = R.id.top_title;
                                                                CPTextView cPTextView4 = (CPTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.top_title);
                                                                if (cPTextView4 != null) {
                                                                    i2 = R.id.top_title_area;
                                                                    if (((LinearLayoutCompat) ViewBindings.findChildViewById(findChildViewById2, R.id.top_title_area)) != null) {
                                                                        i2 = R.id.top_title_bar;
                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(findChildViewById2, R.id.top_title_bar);
                                                                        if (imageView4 != null) {
                                                                            CarouselTextViews carouselTextViews = new CarouselTextViews((LinearLayout) findChildViewById2, cPTextView2, cPTextView3, cPTextView4, imageView4);
                                                                            i = R.id.topSpacer;
                                                                            View findChildViewById3 = ViewBindings.findChildViewById(constraintLayout, R.id.topSpacer);
                                                                            if (findChildViewById3 == null) {
                                                                                break missingInRoot;
                                                                            }
                                                                            // The binding and pager are stored on the banner
                                                                            // only after every required view has been found.
                                                                            hotpickSection.binding = new CarouselBinding((ConstraintLayout) constraintLayout, viewPager2, carouselViews, carouselTextViews, findChildViewById3);
                                                                            hotpickSection.pager = viewPager2;
                                                                            // Any stored CarouselListener is removed from this
                                                                            // layout before the new one is added and stored, so
                                                                            // the field always refers to the listener that is
                                                                            // attached.
                                                                            CarouselListener carouselListener = hotpickSection.listener;
                                                                            if (carouselListener != null) {
                                                                                ((ConstraintLayout) constraintLayout).removeOnAttachStateChangeListener(carouselListener);
                                                                            }
                                                                            CarouselListener carouselListener2 = new CarouselListener(hotpickSection);
                                                                            ((ConstraintLayout) constraintLayout).addOnAttachStateChangeListener(carouselListener2);
                                                                            hotpickSection.listener = carouselListener2;
                                                                            // In both cases the phone content card is hidden (8
                                                                            // is View.GONE). The tablet path shows the tablet
                                                                            // card, and only the phone path wires the watch,
                                                                            // my-list and notification buttons.
                                                                            if (hotpickSection.isTabletLayout) {
                                                                                findChildViewById2.setVisibility(0);
                                                                                findChildViewById.setVisibility(8);
                                                                            } else {
                                                                                findChildViewById.setVisibility(8);
                                                                                imageView3.setOnClickListener(new ClickHandler(hotpickSection, 0));
                                                                                imageView.setOnClickListener(new MyListClickListener(hotpickSection, 0));
                                                                                imageView2.setOnClickListener(new NotificationClickHandler(hotpickSection, 0));
                                                                            }
                                                                            // The layout is cached last, so a bind that threw
                                                                            // leaves constraintLayout null and binding is
                                                                            // attempted again on the next ALL render.
                                                                            hotpickSection.constraintLayout = (ConstraintLayout) constraintLayout;
                                                                            break bound;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById2.getResources().getResourceName(i2)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById.getResources().getResourceName(i)));
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
                    }
                } else {
                    ViewParent parent = constraintLayout.getParent();
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    } else {
                        viewGroup = null;
                    }
                    if (viewGroup != null) {
                        viewGroup.removeView(constraintLayout);
                    }
                }
                // Insets are reapplied on every render of the ALL tab, so changes to the padding
                // fields take effect then.
                this.hotPickSection.setContentHeight(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
                // Index 0 keeps the banner first, ahead of the sections appended below into the
                // freshly cleared container.
                container.addView(constraintLayout, 0);

                HotPickCarousel hotpickSection2 = this.hotPickSection;
                // canAutoScroll is set before onResumed is called.
                hotpickSection2.canAutoScroll = true;
                hotpickSection2.onResumed();
            } else {
                // Non-ALL tabs keep the banner object but disable and stop its auto-scroll and
                // reset its animations.
                HotPickCarousel hotpickSection3 = this.hotPickSection;
                if (hotpickSection3 != null) {
                    hotpickSection3.canAutoScroll = false;
                    hotpickSection3.stopAutoScroll();
                    hotpickSection3.resetAnimations(true);
                }
            }
            List<GenericCurationModel> curationList = this.tabModel.curationList;
            HashMap hashMap = new HashMap(10);
            HashMap hashMap2 = new HashMap();
            final ArrayList arrayList3 = new ArrayList();
            // Sections are inflated with the container's context rather than the activity inflater
            // held in the field.
            final Context context = this.container.getContext();
            LayoutInflater inflater2 = LayoutInflater.from(context);
            context.getResources();
            List arrayList4;
            if (curationList == null) {
                arrayList4 = null;
            } else {
                // On API 24 and later the list is filtered with a stream and CurationPredicate;
                // older versions use a plain loop with CurationItemExtractor.isDisplayable. Both
                // keep the original order.
                if (Build.VERSION.SDK_INT >= 24) {
                    arrayList4 = curationList.stream().filter(
                            new CurationPredicate()
                    ).collect(Collectors.toList());
                } else {
                    Iterator it = curationList.iterator();
                    ArrayList arrayList5 = new ArrayList();
                    while (it.hasNext()) {
                        GenericCurationModel next = (GenericCurationModel) it.next();
                        if (CurationItemExtractor.isDisplayable(next)) {
                            arrayList5.add(next);
                        }
                    }
                    arrayList4 = arrayList5;
                }
            }
            final ViewGroup viewGroup2 = this.container;
            if (arrayList4 != null) {
                Iterator it2 = arrayList4.iterator();
                while (it2.hasNext()) {
                    GenericCurationModel curationModel = (GenericCurationModel) it2.next();
                    String title = curationModel.title;
                    String subtitle = curationModel.subtitle;
                    String str2 = curationModel.keyName;
                    // Each section's analytics config uses HomePage as the screen name and the
                    // curation's keyName in two slots.
                    ContractConfig config = new ContractConfig(0, title, subtitle, "HomePage", str2, str2, curationModel.contentType);
                    config.argumentValues = AnalyticsUtils.getArgumentValues(curationModel);
                    GenericCurationContentType genericCurationContentType = null;
                    // valueOf throws for a null or unknown type name; the exception is swallowed
                    // and the null check below skips that curation.
                    try {
                        GqlCurationContentType gqlCurationContentType = curationModel.contentType;
                        if (gqlCurationContentType != null) {
                            genericCurationContentType = GenericCurationContentType.valueOf(gqlCurationContentType.getType());
                        }
                    } catch (Exception unused) {
                    }
                    if (genericCurationContentType == null) {
                        continue;
                    }
                    SectionViewHolder curationViewHolder;
                    // Each content type pairs a data source with a mapper for
                    // ItemListAdapterFactory and chooses its own item click listener and see-all
                    // handler; types not listed here are skipped.
                    if (genericCurationContentType == GenericCurationContentType.CURATIONS) {
                        SourceSchedulerPair sourceSchedulerPair2 = new SourceSchedulerPair<>(
                                new CurationPagingSource(this.appContext, curationModel),
                                new CurationItemMapper2()
                        );

                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair2),
                                new CurationItemListener(this, curationModel)
                        );

                        // The see-all listener shares sourceSchedulerPair2, so it maps items with
                        // the same scheduler as the adapter.
                        curationViewHolder.setSeeAllClickListener(
                                new SeeAllClickListener(curationViewHolder, curationModel, sourceSchedulerPair2)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.ARTICLES) {
                        DynamicCallbackHandler dynamicCallbackHandler2 = new DynamicCallbackHandler(this, 2);
                        ArticleListMapper articleListMapper = new ArticleListMapper();
                        SourceSchedulerPair<GenericArticleModel> sourceSchedulerPair3 = new SourceSchedulerPair<>
                                (
                                new ArticleListSource(this.appContext),
                                articleListMapper
                        );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair3),
                                new ArticleClickCallback(dynamicCallbackHandler2, 2)
                        );
                        // Article sections open the article list page from see-all rather than
                        // sending a detail request.
                        curationViewHolder.setSeeAllClickListener(
                                new ArticleListClickListener(curationViewHolder, articleListMapper)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.CONTINUE_WATCHING) {
                        ContinueWatchingMapper continueWatchingMapper = new ContinueWatchingMapper();
                        SourceSchedulerPair sourceSchedulerPair4 = new SourceSchedulerPair<>
                                (
                                        new ContinueWatchingSource(),
                                        continueWatchingMapper
                                );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair4),
                                new NavigationClickListener(this, curationModel)
                        );
                        // The continue-watching see-all handler gets the container's context, not
                        // the curation.
                        curationViewHolder.setSeeAllClickListener(
                                new SeeAllContinueWatchingClickListener(this, context)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.ADLIST) {
                        AdListMapper adListMapper = new AdListMapper();
                        SourceSchedulerPair sourceSchedulerPair5 = new SourceSchedulerPair<>
                                (
                                        new AdListSource(curationModel),
                                        adListMapper
                                );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair5),
                                new CurationAdClickListener(this, curationModel)
                        );
                        // Ad lists get no see-all handler.
                        curationViewHolder.setSeeAllClickListener(null);
                    } else if (genericCurationContentType == GenericCurationContentType.MY_DRAWER) {
                        ProgramEventMapper programEventMapper = new ProgramEventMapper();
                        SourceSchedulerPair sourceSchedulerPair6 = new SourceSchedulerPair<>
                                (
                                        new MyDrawerSource(this.appContext),
                                        programEventMapper
                                );
                        SectionFactory resolveStyleFactory = this.resolveStyleFactory(curationModel.style.getType());
                        // The placeholder text is set on the config before createSection, which
                        // receives that config.
                        config.placeholder = context.getResources().getString(R.string.placeholder_my_drawer);
                        curationViewHolder = resolveStyleFactory.createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair6),
                                new MyDrawerClickListener(this, curationModel)
                        );
                        curationViewHolder.setSeeAllClickListener(
                                new MyDrawerSeeAllListener(this, curationViewHolder, curationModel, context)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.BEHAVIOR_RECOMMEND) {
                        // Both behaviour-based types go through createProgramSection, which
                        // attaches its own see-all listener.
                        curationViewHolder = this.createProgramSection(context, inflater2, viewGroup2, config, curationModel);
                    } else if (genericCurationContentType == GenericCurationContentType.RECENTLY_VIEWED) {
                        curationViewHolder = this.createProgramSection(context, inflater2, viewGroup2, config, curationModel);
                    } else if (genericCurationContentType == GenericCurationContentType.DISCOVER_NEW) {
                        ImpressionWriterHelper impressionWriterHelper = new ImpressionWriterHelper();
                        SourceSchedulerPair<GenericProgramModel> sourceSchedulerPair7 = new SourceSchedulerPair<>(
                                new GenericProgramPagingSource(context.getApplicationContext(), context),
                                impressionWriterHelper
                        );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair7),
                                new DiscoverClickListener(this, curationModel)
                        );
                        // Same see-all path as CURATIONS, bound to this section's own pair.
                        curationViewHolder.setSeeAllClickListener(
                                new SeeAllClickListener(curationViewHolder, curationModel, sourceSchedulerPair7)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.COMING_SOON) {
                        ProgramModelMapper2 programModelMapper = new ProgramModelMapper2();
                        SourceSchedulerPair<GenericProgramModel> sourceSchedulerPair8 = new SourceSchedulerPair<>(
                                new CurationArticleSource(curationModel, context),
                                programModelMapper
                        );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair8),
                                new CurationItemClickListener(this, curationModel)
                        );
                        curationViewHolder.setSeeAllClickListener(
                                new SeeAllClickListener(curationViewHolder, curationModel, sourceSchedulerPair8)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.PLAYLIST) {
                        // Playlist sections get no see-all listener.
                        DecoderHelper decoderHelper = new DecoderHelper();
                        SourceSchedulerPair sourceSchedulerPair9 = new SourceSchedulerPair<>
                                (
                                        new CurationItemLoader(context, curationModel),
                                        decoderHelper
                                );
                        curationViewHolder = this.resolveStyleFactory(curationModel.style.getType()).createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair9),
                                new PlaylistActionListener(this, config)
                        );
                    } else if (genericCurationContentType == GenericCurationContentType.LIVETV) {
                        // This is the tab's type, not the curation's.
                        String type = model.type;
                        SourceSchedulerPair sourceSchedulerPair11 = new SourceSchedulerPair<>
                                (
                                        new CurationPagingSource2(context, curationModel),
                                        new CodecPriorityRanker()
                                );
                        SectionFactory resolveStyleFactory2 = this.resolveStyleFactory(curationModel.style.getType());
                        CategoryTabCache.Companion companion = CategoryTabCache.Companion;
                        // A null result from findTab also leaves str3 null.
                        CategoryTabCache tabCache = companion.getInstance();
                        CategoryTab activeTab;
                        String str3;
                        // 只有 AVOD 分頁才帶入目前篩選的分類
                        if ("AVOD".equals(type) && (activeTab = tabCache.findTab(CategoryType.Filtered)) != null) {
                            str3 = activeTab.id;
                        } else {
                            str3 = null;
                        }
                        int logLevel = CPLog.logLevel;

                        curationViewHolder = resolveStyleFactory2.createSection(
                                inflater2,
                                viewGroup2,
                                curationModel,
                                config,
                                new ItemListAdapterFactory(sourceSchedulerPair11),
                                new LiveTvClickListener(this, str3, curationModel)
                        );

                        // The same category id, or null, goes to both the item click listener and
                        // the see-all listener.
                        curationViewHolder.setSeeAllClickListener(
                                new LiveTvSeeAllListener(this, str3)
                        );

                    } else
                        continue;

                    // A null holder returned by a factory is dropped and never added.
                    if (curationViewHolder != null) {
                        // Grid-style sections get 5 columns on tablets and 3 elsewhere.
                        if (curationViewHolder instanceof SectionContract2) {
                            ((SectionContract2) curationViewHolder).setColumnCount(ScreenUtils.isTabletDevice(this.appContext) ? 5 : 3);
                        }
                        View view = curationViewHolder.sectionView;
                        hashMap.put(str2, view);
                        hashMap2.put(str2, curationViewHolder);
                        arrayList3.add(curationViewHolder);

                    }
                }
            }
            // Views are added only after every holder is built, in filtered list order, and each
            // is tagged with its sectionId under home_list_section_tag. A holder without a view
            // still enters sectionsByKey and sectionList.
            for (Object obj2 : arrayList3) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) obj2;

                View sectionView = sectionViewHolder.sectionView;
                String sectionId = sectionViewHolder.sectionId;
                if (sectionView != null) {
                    sectionView.setTag(R.id.home_list_section_tag, sectionId);
                    viewGroup2.addView(sectionView);
                }
                sectionsByKey.put(sectionId, sectionViewHolder);
            }

            // Replaces the list reference rather than refilling the old list.
            sectionList = arrayList3;
        }
        // This also runs for a null model; removing before adding keeps a single registration
        // however often renderTabs is called.
        if (this.scrollView != null) {
            LayoutChangeListener layoutChangeListener = this.layoutChangeListener;
            this.scrollView.removeOnLayoutChangeListener(layoutChangeListener);
            this.scrollView.addOnLayoutChangeListener(layoutChangeListener);
        }
        // One-shot pre-draw hook: on the first pass it removes itself and posts PreDrawRunnable to
        // the container, returning true so that frame still draws.
        final ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public final boolean onPreDraw() {
                            viewTreeObserver.removeOnPreDrawListener(this);
                            HomeCurationSectionManager.this.container.post(
                                    new PreDrawRunnable(this, 0)
                            );
                            return true;
                        }

                    }
            );
        }
        // Requests a fresh layout and draw so a traversal runs and the pre-draw hook above fires
        // even when nothing else changed.
        container.invalidate();
        container.requestLayout();
    }

    /**
     * Asks each section that is neither hidden nor loading and has some part on screen to fetch,
     * with an ActionRunner bound to that section. getLocalVisibleRect returns false for a fully
     * clipped view, so off-screen sections are skipped. Candidates are gathered in one pass and
     * fetched in a second.
     */
    public final void dispatchVisibleSections() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.sectionList.iterator();
        while (it.hasNext()) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) it.next();
            if (!sectionViewHolder.hidden && !sectionViewHolder.loading) {
                View view = sectionViewHolder.sectionView;
                if (view != null && view.getLocalVisibleRect(this.visibleRect)) {
                    arrayList.add(sectionViewHolder);
                }
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SectionViewHolder sectionViewHolder2 = (SectionViewHolder) it2.next();
            Objects.toString(sectionViewHolder2);
            int logLevel = CPLog.logLevel;
            sectionViewHolder2.fetchItems(20, new ActionRunner(this, sectionViewHolder2));
        }
    }

    public static final class CurationTabHolder {
        public GenericCurationTabModel tabs;

    }

}
