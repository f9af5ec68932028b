/*
 * Builds and fills one horizontally scrolling list section. createView inflates the layout once
 * and wires the title, see-all link, recycler and scroll listeners. setItems or fetchItems then
 * hand items to SectionLoadTask, whose onPostExecute calls bindItems on the main thread to set or
 * update the adapter and switch the empty label, list and see-all link on or off. Scrolling in
 * promotional sections schedules an impression check: ImpressionCheckRunnable picks items at least
 * 75% on screen and passes them to onImpressions, and trackImpression sends the Card_Impression
 * event. The released flag set by release makes canShow false, which stops later loads, binds and
 * impression reports; layout fields such as contentHeight and itemDecoration are read during
 * createView, so set them before it.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout;
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler;
import com.zentevia.asiaplay.tool.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * A horizontally scrolling content section with a title, a see-all link and an item list.
 */
public abstract class CurationSection<T> implements SectionContract<T> {

    /**
     * Section configuration; may be null, in which case the view id, tag, title, subtitle and
     * empty text are skipped and tracking has only sectionId to use.
     */
    public final ContractConfig sectionInfo;
    public final Context context;
    public final int layoutResId;
    /**
     * Copied from sectionInfo at construction; used by toString and as the single tracking id
     * unless sectionInfo lists trackingIds.
     */
    @Deprecated
    public String sectionId;
    public ViewGroup sectionView;
    public RecyclerView recyclerView;
    public TextView seeAllView;
    public TextView titleView;
    /**
     * showEmptyState and showSeeAll are passed to bindItems on every load; showEmptyState also
     * makes createView start the section in its empty state.
     */
    public boolean showEmptyState;
    public boolean showSeeAll;
    public boolean loading;
    /**
     * Heights in pixels, where 0 or less keeps the layout's own height; contentHeight and
     * minimumHeight apply to the list and emptyHeight to the empty label, all during createView,
     * and setContentHeight can also apply contentHeight later.
     */
    public int contentHeight = 0;
    public int minimumHeight = 0;
    public int emptyHeight = 0;
    public AdapterFactory<T> adapterFactory;
    public View.OnClickListener seeAllClickListener; // see all click listener
    public BackgroundWorkerHandler workerHandler;
    /**
     * release and scheduleImpressionCheck remove this from mainHandler, and the runnable clears it
     * once it has an adapter and layout manager to check.
     */
    public ImpressionCheckRunnable pendingImpressionCheck;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set only by release and never reset in this class; canShow reads it.
     */
    public boolean released;
    public boolean hidden;
    public ItemFactory<T> dataSource;
    /**
     * Scratch rectangle overwritten by each isMostlyVisible call.
     */
    public final Rect tempRect = new Rect();
    /**
     * Cleared when bindItems creates a fresh adapter and on release; wrapped as a synchronized
     * set.
     */
    public final Set<String> visibleIds = Collections.synchronizedSet(new HashSet<>());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When set, bindItems casts its target to HomeCurationSectionManager and draws date group
     * labels on later binds.
     */
    public GroupHostRef groupHost = null;
    public HorizontalListGroupLayout groupLayout;

    /**
     * Only sectionId is derived here; a null info leaves it null.
     */
    public CurationSection(Context context, int layoutId, ContractConfig info, ItemFactory<T> source) {
        this.context = context;
        this.layoutResId = layoutId;
        this.sectionInfo = info;
        this.dataSource = source;
        if (info != null) {
            this.sectionId = info.sectionId;
        }
    }

    /**
     * Each call builds a new horizontal ScrollLimitLayoutManager; createView calls it once, when
     * it inflates.
     */
    public LinearLayoutManager createLayoutManager() {
        ScrollLimitLayoutManager manager = new ScrollLimitLayoutManager(RecyclerView.HORIZONTAL);
        manager.U = true;
        manager.Y = 3;
        return manager;
    }

    /**
     * Stores the listener so a later createView also wires it, and applies it now if the see-all
     * view already exists.
     */
    public final void setSeeAllClickListener(View.OnClickListener listener) {
        seeAllClickListener = listener;
        if (seeAllView != null) {
            seeAllView.setOnClickListener(listener);
        }
    }

    /**
     * Called from createView after the layout manager is set; subclasses may override it to change
     * touch and overscroll handling.
     */
    public void configureRecycler(RecyclerView rv) {
        rv.setOnTouchListener(new SwipeCallback(new ScrollDetector(rv)));
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final View getView() {
        return sectionView;
    }

    /**
     * Inflates only once: later calls just make the existing view visible and return it, so field
     * changes made after the first call are not reapplied here.
     */
    public View createView(ViewGroup gqlContainer) {
        ViewGroup sectionLayout;
        if (sectionView != null) {
            sectionView.setVisibility(View.VISIBLE);
            return sectionView;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the caller must add the returned view to the container itself.
        sectionLayout = (ViewGroup) inflater.inflate(layoutResId, gqlContainer, false);
        ContractConfig info = sectionInfo;
        int sectionId;
        if (info != null) {
            sectionId = info.viewId;
            // Only positive view ids are applied; 0 or less keeps the id from the layout.
            if (sectionId > 0) {
                sectionLayout.setId(sectionId);
            }
        }
        if (info != null) {
            sectionLayout.setTag(R.id.home_list_section_info, info);
        }
        TextView seeAll;
        seeAll = (TextView)CommonUtils.getView(sectionLayout, R.id.movie_list_see_all);
        RecyclerView listView;
        listView = (RecyclerView)CommonUtils.getView(sectionLayout, R.id.movie_list_recycler_view);
        TextView titleLabel;
        titleLabel = (TextView)CommonUtils.getView(sectionLayout, R.id.movie_list_title);
        TextView subtitle;
        subtitle = (TextView)CommonUtils.getView(sectionLayout, R.id.movie_list_subtitle);
        TextView comment;
        comment = (TextView)CommonUtils.getView(sectionLayout, R.id.movie_list_comment);
        TextView emptyLabel;
        emptyLabel = (TextView)sectionLayout.findViewById(R.id.movie_list_empty);
        ContractConfig info2;
        info2 = info;
        if (titleLabel != null && info != null) {
            String section;
            section = info2.title;
            titleLabel.setVisibility(View.VISIBLE);
            // An empty or null title still leaves the title visible with blank text, and the title
            // color is applied only when there is text.
            if (TextUtils.isEmpty(section)) {
                titleLabel.setText("");
            } else {
                titleLabel.setText(section);
                Integer textColor = info2.titleColor;
                if (textColor != null) {
                    titleLabel.setTextColor(textColor.intValue());
                }
            }
        }
        if (subtitle != null && info2 != null) {
            String title = info2.subtitle;
            if (TextUtils.isEmpty(title)) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(title);
            }
        }

        if (comment != null && info2 != null) {
            String remark = null;
            if (TextUtils.isEmpty(remark)) {
                comment.setVisibility(View.GONE);
            } else {
                comment.setVisibility(View.VISIBLE);
                comment.setText(remark);
            }
        }
        if (seeAll != null) {
            seeAll.setOnClickListener(seeAllClickListener);
        }
        if (listView != null) {
            listView.setLayoutManager(createLayoutManager());
            configureRecycler(listView);
            // Impression checks fire when scrolling settles to idle and on any scroll step larger
            // than 10 pixels either way, e.g. dx of 12 or -15 but not 8.
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scheduleImpressionCheck();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dx > 10 || dx < -10) {
                        scheduleImpressionCheck();
                    }
                }
            });
        }
        // In the empty state the section starts empty: list and see-all hidden, and the empty
        // label shown with emptyHeight and the config's empty text.
        if (showEmptyState) {
            updateVisibility(sectionLayout, true, showSeeAll);
            int height = emptyHeight;
            if (height > 0) {
                View rootView = sectionLayout;
                if (rootView != null) {
                    View emptyLabelView = rootView.findViewById(R.id.movie_list_empty);
                    if (emptyLabelView != null) {
                        ViewGroup.LayoutParams params = emptyLabelView.getLayoutParams();
                        if (params != null) {
                            params.height = height;
                        }

                        emptyLabelView.requestLayout();
                    }
                }
            }
            if (info != null) {
                emptyLabel.setText(info.emptyText);
            }
            setEmptyVisible(sectionLayout, true);
        }
        // contentHeight and minimumHeight are applied to the list only when positive.
        if (contentHeight > 0) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params != null) {
                params.height = contentHeight;
            }
        }

        if (minimumHeight > 0) {
            listView.setMinimumHeight(minimumHeight);
        }
        sectionView = sectionLayout;
        seeAllView = seeAll;
        recyclerView = listView;
        titleView = titleLabel;
        // A custom itemDecoration replaces the default spacing decoration sized from the
        // video_section_item_decoration_size dimension; the int local sectionId is reused here to
        // hold that pixel size.
        if (recyclerView != null) {
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                sectionId = listView.getResources().getDimensionPixelSize(R.dimen.video_section_item_decoration_size);
                listView.addItemDecoration(new SpacingLinearItemDecoration(sectionId));
            }
            // The layout change listener is only added on Android 10 (API 29) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(context));
            }
        }
        return sectionView;
    }
    /**
     * Compares the clipped on-screen rectangle with the measured size: a 200x100 view (area 20000)
     * counts when at least 15000 pixels show, e.g. 150x100, and a view with no part on screen
     * returns false.
     */
    public final boolean isMostlyVisible(View view) {
        Rect rect = this.tempRect;
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int viewArea = view.getMeasuredHeight() * view.getMeasuredWidth();
        return (rect.height() * rect.width()) >= 0.75f * viewArea;
    }

    /**
     * Default true for every item; ImpressionCheckRunnable reports only items for which this
     * returns false, so with this default no item is reported.
     */
    public boolean isVisibleItem(T item) {
        return true;
    }

    @Override
    public final boolean isVisible() {
        return sectionView != null && sectionView.getVisibility() == View.VISIBLE;
    }

    /**
     * Decides whether scheduleImpressionCheck does anything; only PromotionalSection instances
     * pass.
     */
    public boolean isPromotional() {
        return this instanceof PromotionalSection;
    }

    /**
     * Receives the section tracking ids and one single-entry map per reported item, mapping the
     * item to its adapter position; the list of maps may be empty.
     */
    public void onImpressions(ArrayList<String> sectionIds, ArrayList<Map<T, Integer>> items) {
        // implemented by subclass to track impression events
    }

    /**
     * Update section and bind its items with empty view if necessary.
     */
    public <T> void bindItems(Context context, View mainLayout, ArrayList<T> modelItems, boolean showEmpty, boolean showSeeAll, ContractConfig info, AdapterFactory factory) {
        // Runs from SectionLoadTask.onPostExecute. The first bind creates the adapter through the
        // factory and clears visibleIds; later binds only swap the items and, when groupHost is
        // set, rebuild date group labels. Null items count as empty, and the method's own T
        // shadows the class T.
        RecyclerView listView = mainLayout.findViewById(R.id.movie_list_recycler_view);
        groupLayout = mainLayout.findViewById(R.id.movie_list_group);
        RecyclerAdapter adapter = (RecyclerAdapter) listView.getAdapter();
        boolean isEmpty = modelItems == null || modelItems.isEmpty();
        if (adapter == null) {
            visibleIds.clear();
            // factory must be non-null here; SectionLoadTask calls this only when its
            // adapterFactory is set.
            adapter = factory.createAdapter(context, modelItems);
            adapter.uiHelper = new ObjectDelegate(this);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(modelItems);
            if (groupHost != null) {
                HomeCurationSectionManager sectionMgr = (HomeCurationSectionManager) groupHost.target;
                // Labels are rebuilt only for a non-empty list; every item must be a CurationItem
                // whose content is a GenericProgramModel, or the casts throw ClassCastException.
                if (groupLayout != null && modelItems != null && !modelItems.isEmpty()) {
                    if (groupLayout.groupCallback == null) {
                        if (sectionMgr.sectionHost == null) {
                            sectionMgr.sectionHost = new SeeAllGroupViewFactory(sectionMgr);
                        }
                        groupLayout.setGroupCallback(sectionMgr.sectionHost);
                    }
                    ArrayList<T> items = new ArrayList<>(modelItems);
                    groupLayout.clearGroupLabels();
                    for (int i = 0; i < items.size(); i++) {
                        GenericProgramModel model = (GenericProgramModel) ((CurationItem) items.get(i)).content;
                        // Each position starts with the no-published-date text and switches to a
                        // month-day string in the default locale only when publishedDate is
                        // non-empty and parses; e.g. item 2 with an unparseable date gets label 2
                        // set to the fallback text.
                        String date = sectionMgr.appContext.getString(R.string.ComingSoon_nopublisheddate);
                        if (!TextUtils.isEmpty(model.publishedDate)) {
                            Date parsedDate = ParseDateUtils.parseDate(model.publishedDate);
                            if (parsedDate != null) {
                                date = ZenteViaDateFormatUtils.formatMonthDay(parsedDate, Locale.getDefault());
                            }
                        }
                        groupLayout.setGroupLabel(i, date);
                    }
                    groupLayout.refreshGroups();
                }
            }
        }
        // A true showSeeAll hides the see-all link here, and updateVisibility below also shows it
        // only when showSeeAll is false.
        if (showSeeAll) {
            View seeAllView = mainLayout.findViewById(R.id.movie_list_see_all);
            if (seeAllView != null) {
                seeAllView.setVisibility(View.GONE);
            }
        }
        // Without the empty state, an empty or null list hides the whole section instead of
        // showing the empty label.
        if (showEmpty) {
            updateVisibility(mainLayout, isEmpty, showSeeAll);
        } else if (isEmpty) {
            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyVisible(View parent, boolean visible) {
        if (parent != null) {
            View emptyLabel = parent.findViewById(R.id.movie_list_empty);
            if (emptyLabel != null) {
                emptyLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * False after release or with a null context; gates loads, async binds and failure reloads.
     */
    public final boolean canShow() {
        return !released && context != null;
    }

    /**
     * For a non-empty list with showSeeAll false, see-all and list show and the empty label hides;
     * an empty list hides see-all and list and shows the empty label whatever showSeeAll is.
     */
    public final void updateVisibility(View parent, boolean isEmpty, boolean showSeeAll) {
        View seeAllView = parent.findViewById(R.id.movie_list_see_all);
        View listView = parent.findViewById(R.id.movie_list_recycler_view);
        if (seeAllView != null) {
            seeAllView.setVisibility(!showSeeAll && !isEmpty ? View.VISIBLE : View.GONE);
        }
        setEmptyVisible(parent, isEmpty);
        if (listView != null) {
            listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setItems(List<T> items) {
        loadItemsAsync(items, sectionInfo, adapterFactory, false);
    }

    /**
     * Does nothing once canShow is false. An ArrayList is passed on as the same object, other
     * lists are copied, and null stays null, which bindItems treats as empty.
     */
    public final void loadItemsAsync(List items, ContractConfig info, AdapterFactory factory, boolean useMockData) {
        if (canShow()) {
            ArrayList list = null;
            if (items != null) {
                if (items instanceof ArrayList) {
                    list = (ArrayList) items;
                } else {
                    list = new ArrayList<>(items);
                }
            }
            SectionLoadTask task = new SectionLoadTask<>();
            // The task holds the section weakly, so if the section is gone by the time the task
            // runs, it does nothing.
            task.sectionRef = new WeakReference<>(this);
            task.sectionInfo = info;
            task.adapterFactory = factory;
            task.items = list;
            task.execute(new Void[0]);
        }
    }

    /**
     * Async task for loading section items.
     *
     * @param <T> section item type
     */
    public static final class SectionLoadTask<T> extends AsyncTask {

        public ContractConfig sectionInfo;
        public AdapterFactory<T> adapterFactory;
        public ArrayList<T> items;
        public WeakReference<CurationSection> sectionRef;

        @Override
        public final Object doInBackground(Object[] params) {
            ArrayList<T> list = items;
            CurationSection section = sectionRef.get();
            return section == null ? null : (!section.canShow() ? new ArrayList<>() : list);
        }

        @Override
        public final void onPostExecute(Object result) {
            ArrayList list = (ArrayList) result;
            CurationSection section = sectionRef.get();
            if (section != null && section.canShow() && section.sectionView != null) {
                section.sectionView.setTag(R.id.home_list_section_info, sectionInfo);
                if (adapterFactory != null) {
                    section.bindItems(section.context, section.sectionView, list, section.showEmptyState, section.showSeeAll, sectionInfo, adapterFactory);
                    if (section.recyclerView != null) {
                        RecyclerView.Adapter adapter = section.recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.k();
                        }
                    }
                }
            }
        }
    }

    /**
     * Set the list height
     */
    public final void setContentHeight(int listHeight) {
        // Non-positive heights are ignored; a valid height is kept for a later createView and
        // applied right away if the list exists.
        if (listHeight > 0) {
            this.contentHeight = listHeight;
            RecyclerView rv = this.recyclerView;
            if (rv != null) {
                ViewGroup.LayoutParams params = rv.getLayoutParams();
                if (params != null) {
                    params.height = listHeight;
                }
                rv.requestLayout();
            }
        }
    }

    /**
     * Marks the section as loading and asks dataSource for the given page, with ItemListCallback
     * receiving the section, its view, factory and config; with no dataSource nothing is
     * requested.
     */
    public final void fetchItems(int page, LoadCompleteCallback callback) {
        loading = true;
        if (dataSource != null) {
            dataSource.getItemList(null, 0, page, (ApiCallback<T>) new ItemListCallback(this, sectionView, adapterFactory, sectionInfo, this, callback));
        }
    }

    public static class SectionItemCallback<M> extends ApiCallback<M> {

        public View view;
        public ContractConfig sectionInfo;
        public AdapterFactory<M> adapterFactory;
        public CurationSection<M> owner;

        @Override
        public final void onFailure(int errorCode, JSONObject errorResponse, String message, Throwable error) {
            CurationSection<M> section = this.owner;
            boolean hasError = error != null || errorResponse != null;
            if (hasError && section.canShow() && adapterFactory != null) {
                section.loadItemsAsync(null, sectionInfo, adapterFactory, false);
            }
        }
    }

    /**
     * Re-checks the visible items for impressions once scrolling settles.
     */
    public final void scheduleImpressionCheck() {
        // Only promotional sections with a list schedule a check; any pending
        // ImpressionCheckRunnable is removed from mainHandler before a new ViewTaskRunnable is
        // posted to the list.
        if (isPromotional()) {
            if (recyclerView != null) {
                if (pendingImpressionCheck != null) {
                    mainHandler.removeCallbacks(pendingImpressionCheck);
                    pendingImpressionCheck = null;
                }
                recyclerView.post(new ViewTaskRunnable(this, 3));
            }
        }
    }

    public final void trackImpression(ArrayList<String> impressionIds,
                                      int currentPosition,
                                      String elementName,
                                      String elementId,
                                      String resourceType,
                                      GenericTagInfoModel tagInfo) {
        // sourceId and configuration come from configStrategy and curation3 and stay null without
        // sectionInfo; both go to addHotPicks and, when non-null, are also added to the bundle
        // under their own keys.
        String sourceId = null;
        String configuration = null;

        if (sectionInfo != null) {
            ContractConfig config = sectionInfo;
            sourceId = config.configStrategy;
            configuration = config.curation3;
        }

        List impressions = AnalyticsUtils.addHotPicks(impressionIds, sourceId, configuration);

        EventBundleBuilder builder = new EventBundleBuilder();
        // A null elementName is sent as an empty string.
        builder.setItemName(elementName != null ? elementName : "");
        builder.setItemId(elementId);
        builder.setSeqNumber(currentPosition);
        builder.setCurations(impressions);
        builder.setItemVariant(GenericModelUtils.getTrackingType(resourceType));

        if (sectionInfo != null) {
            ContractConfig config = sectionInfo;
            if (config.curation3 != null) {
                builder.bundle.putString("curation_3", config.curation3);
            }
            if (config.configStrategy != null) {
                builder.bundle.putString("config_strategy", config.configStrategy);
            }
        }
        // The label is set only when tag info is given.
        if (tagInfo != null) {
            builder.setLabel(GenericModelUtils.getTagTypesString(tagInfo));
        }
        builder.sendEvent(context, "Card_Impression");
    }

    /**
     * Leaves the views in place; afterwards canShow is false, so pending tasks and impression
     * checks skip their work, and nothing in this class sets released back to false.
     */
    public final void release() {
        // cancel a pending impression check
        if (pendingImpressionCheck != null) {
            mainHandler.removeCallbacks(pendingImpressionCheck);
            pendingImpressionCheck = null;
        }
        seeAllClickListener = null;
        adapterFactory = null;
        dataSource = null;
        released = true;
        visibleIds.clear();
    }

    @Override
    public final String toString() {
        // Prints the deprecated sectionId, e.g. "[null]" when no config was given.
        return "[" + sectionId + "]";
    }

    /**
     * Always throws a NullPointerException; sections must be built with the four-argument
     * constructor.
     */
    public CurationSection() {
        throw null;
    }

    public static final class ImpressionCheckRunnable<T> implements Runnable {
        public final WeakReference<CurationSection<T>> viewRef;
        public final ArrayList<Integer> indices;

        public ImpressionCheckRunnable(WeakReference<CurationSection<T>> listener, ArrayList<Integer> visibleIndices) {
            this.viewRef = listener;
            // Copies the index list, so later changes to the caller's list don't affect this
            // check.
            this.indices = new ArrayList<>(visibleIndices);
        }

        @Override
        public final void run() {
            CurationSection<T> view = viewRef.get();
            if (view != null) {
                if (view.recyclerView == null) return;
                RecyclerAdapter adapter = (RecyclerAdapter) view.recyclerView.getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.recyclerView.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    ContractConfig info = view.sectionInfo;
                    // After release the report is skipped, but the pending reference below is
                    // still cleared.
                    if (!view.released && view.recyclerView != null) {
                        ArrayList<Map<T, Integer>> maps = new ArrayList<>();
                        List items = adapter.getItems();
                        if (items != null && items.size() > 0) {
                            for (Integer index : indices) {
                                int position = (Integer) index;
                                T item;
                                try {
                                    // A stale index beyond the current items yields null and is
                                    // skipped rather than failing the whole check.
                                    item = (T) items.get(position);
                                } catch (IndexOutOfBoundsException e) {
                                    item = null;
                                }
                                // Each reported item goes into its own single-entry map, so a
                                // repeated index reports the item twice.
                                if (item != null && !view.isVisibleItem(item)) {
                                    View itemView = layoutManager.findViewByPosition(position);
                                    if (itemView != null && view.isMostlyVisible(itemView)) {
                                        Map<T, Integer> map = new HashMap<>();
                                        map.put(item, index);
                                        maps.add(map);
                                    }
                                }
                            }
                            // Tracking ids default to the single sectionId and are replaced by a
                            // copy of the config's trackingIds when that list is non-empty.
                            ArrayList<String> sectionIds = CollectionUtils.toArrayList(new String[]{view.sectionId});
                            if (info != null) {
                                ArrayList customIds = info.trackingIds;
                                if (customIds != null && !customIds.isEmpty()) {
                                    sectionIds = new ArrayList(info.trackingIds);
                                }
                            }
                            // Called whenever the adapter has items, even when no item qualified.
                            view.onImpressions(sectionIds, maps);
                        }
                    }
                    view.pendingImpressionCheck = null;
                }
            }
        }
    }

    /**
     * Passed through fetchItems to ItemListCallback.
     */
    public interface LoadCompleteCallback<T> {
        public void onComplete();
    }
}
