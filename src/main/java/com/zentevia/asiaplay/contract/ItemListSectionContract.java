package com.zentevia.asiaplay.contract;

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
import com.zentevia.asiaplay.adapter.ItemListSetterGetterAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.commonlib.widget.HorizontalListGroupLayout;
import com.zentevia.asiaplay.hotpick.HotPickFeatureFlag;
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.view.effect.ViewGestureExclusionHelper;
import com.zentevia.asiaplay.widget.PauseLoadScrollListener;
import com.zentevia.asiaplay.widget.overscroller.OverScrollHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;

/*
 * ItemListSectionContract: Abstract base Presenter for item list sections in home list.
 * Inflates the section view, binds the item data and checks item impressions.
 *
 * Type parameter T: The item data model type for this section.
 */
@SuppressWarnings("unchecked")
public abstract class ItemListSectionContract<T> implements SectionContract<T> {

    public static String TAG = "ItemListSectionContract";
    @Deprecated
    public String sectionName;
    public Context context;
    public int layoutResId;
    public HomeListInfo info;
    public ItemListGettable<T> gettable;
    public boolean released;

    // View references
    public View sectionView;                // cache the home list view for delayed processing data
    public RecyclerView recyclerView;
    public HorizontalListGroupLayout groupLayout;
    public TextView seeAllView;
    public TextView titleView;
    public TextView subtitleView;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public int viewId;

    public int fixedHeight = 0;
    public int minHeight = 0;
    public int pendingHeight = 0;
    public View.OnClickListener seeAllClickListener;

    // Data loading config
    public ItemListAdapterGenerator<T> adapterGenerator;
    public RecyclerView.ItemDecoration itemDecoration;
    public boolean placeholderMode;  // flag to keep the non-empty status of the layout

    /**
     * When true, the "See All" button is hidden for this section,
     * even when data is present.
     */
    public boolean seeAllHidden;

    // Data loading state
    public boolean dataLoaded;
    public boolean loading;

    public BackgroundWorkerHandler backgroundWorker;

    public Runnable impressionRunnable;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reusable Rect for view visibility calculations to avoid allocations.
     */
    public final Rect visibleRect = new Rect();

    /**
     * Keys of the loaded items; cleared when a new adapter is created, after a load succeeds
     * and on release.
     */
    public final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Callback interface for clients to be notified after data binding completes.
     * Called after an existing adapter got the new items.
     *
     * @param contract The Presenter that updated the data
     * @param adapter The updated adapter
     * @param dataList The raw data list just bound to view
     */
    public interface ItemListDataCallback<T> {
        void onItemsUpdated(ItemListSectionContract<T> contract, ItemListSetterGetterAdapter adapter, ArrayList<T> dataList);
    }

    public ItemListDataCallback dataCallback = null;

    /**
     * Constructor with callback.
     *
     * @param context Context
     * @param layoutId Layout resource ID for this section
     * @param info HomeListInfo metadata
     * @param gettable Data getter implementation
     * @param dataCallback Callback to be notified after data binding
     */
    public ItemListSectionContract(Context context, int layoutId, HomeListInfo info,
                                   ItemListGettable<T> gettable,
                                   ItemListDataCallback<T> dataCallback) {
        this(context, layoutId, info, gettable);
        this.dataCallback = dataCallback;
    }


    public ItemListSectionContract(Context context, int layoutId, HomeListInfo info, ItemListGettable<T> gettable) {
        this.context = context;
        this.layoutResId = layoutId;
        this.info = info;
        this.gettable = gettable;
        if (info != null) {
            this.sectionName = info.sectionName;
        }
    }

    /**
     * Get the section name.
     *
     * @return the section name taken from the list info
     */
    @Deprecated
    public String getSectionName() {
        return sectionName;
    }

    /**
     * Enable placeholder mode: the section keeps its layout and shows the empty view.
     *
     * @param height Height in pixels for the empty view
     */
    public void enableFixedHeight(int height) {
        placeholderMode = true;
        // Zero or negative heights turn on placeholder mode without changing the height.
        // applyHeaderHeight does nothing before the view exists, so pendingHeight is kept for
        // createView.
        if (height > 0) {
            pendingHeight = height;
            applyHeaderHeight(height);
        }
    }

    /**
     * Set items for this section.
     *
     * @param items List of data models
     */
    @Override
    public void setItems(List<T> items) {
        setDataAsync(items, sectionView, info, adapterGenerator, false);
    }

    /**
     * Append items to this section; the items are bound without transformation.
     *
     * @param items List of data models to append
     */
    public void appendItems(ArrayList<T> items) {
        setDataAsync(items, sectionView, info, adapterGenerator, true);
    }

    /**
     * Set custom item decoration for RecyclerView.
     * If not set, default SpacingLinearItemDecoration will be applied.
     *
     * @param itemDecoration Custom item decoration
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /**
     * Set adapter generator for creating item adapters.
     * Must be called before setItems/appendItems.
     *
     * @param adapterGenerator Adapter generator implementation
     */
    public void setAdapterGenerator(ItemListAdapterGenerator<T> adapterGenerator) {
        this.adapterGenerator = adapterGenerator;
    }

    /**
     * Set fixed height for RecyclerView.
     *
     * @param heightInPixels Height in pixels
     */
    public void setFixedHeight(int heightInPixels) {
        // Non-positive values are ignored. The height is stored so that createView applies it when
        // the RecyclerView does not exist yet.
        if (heightInPixels > 0) {
            this.fixedHeight = heightInPixels;
            if (recyclerView != null) {
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                if (lp != null) {
                    lp.height = heightInPixels;
                }
                recyclerView.requestLayout();
            }
        }
    }

    /**
     * Set minimum height for RecyclerView.
     *
     * @param heightInPixels Minimum height in pixels
     */
    public void setMinHeight(int heightInPixels) {
        // Non-positive values are ignored. The value is stored so that createView applies it later
        // if needed.
        if (heightInPixels > 0) {
            this.minHeight = heightInPixels;
            if (recyclerView != null) {
                recyclerView.setMinimumHeight(heightInPixels);
            }
        }
    }

    /**
     * Set click listener for "See All" button.
     *
     * @param listener Click listener
     */
    public void setSeeAllClickListener(View.OnClickListener listener) {
        this.seeAllClickListener = listener;
        // If the view does not exist yet, createView attaches the stored listener.
        if (seeAllView != null) {
            seeAllView.setOnClickListener(listener);
        }
    }

    /**
     * Subclasses may override to handle scroll-based loading.
     *
     * @param scrollListener Scroll listener
     */
    public void attachScrollListener(PauseLoadScrollListener scrollListener) {
    }

    /**
     * Enable impression tracking for this section.
     * Subclasses should override and return true if they want impression tracking.
     *
     * @return true if impression tracking is enabled
     */
    public boolean isImpressionTrackingEnabled() {
        return false;
    }

    /**
     * Whether this item should be excluded from impression tracking.
     * Default: all items are excluded. Subclasses can override to include items.
     *
     * @param item The data item to check
     * @return true to exclude from impression tracking, false to include
     */
    public boolean isImpressionExcluded(T item) {
        // Because everything is excluded by default, a subclass must override both this and
        // isImpressionTrackingEnabled to get any impressions.
        return true;
    }

    /**
     * Get the RecyclerView for this section.
     *
     * @return RecyclerView instance
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public HorizontalListGroupLayout getGroupLayout() {
        return groupLayout;
    }

    /**
     * Get the ItemListSetterGetterAdapter for this section.
     *
     * @return ItemListSetterGetterAdapter instance, or null if not available
     */
    @SuppressWarnings("unchecked")
    public ItemListSetterGetterAdapter<T, ?> getAdapter() {
        if (recyclerView != null) {
            // The cast assumes the RecyclerView's adapter is an ItemListSetterGetterAdapter, as
            // bindView installs.
            return (ItemListSetterGetterAdapter<T, ?>) recyclerView.getAdapter();
        }
        return null;
    }

    /**
     * Log a verbose message with section name.
     *
     * @param message The message to log
     */
    public void logDebug(String message) {
        CPLog.v(TAG, "(" + sectionName + ") " + message);
    }

    /**
     * Verify the positions again and hand the items that are still mostly visible
     * to onImpressionsReady.
     *
     * @param positions List of visible item positions for impression tracking
     * @param adapter Adapter containing the item list
     * @param layoutManager LinearLayoutManager for visibility checks
     */
    public final void verifyAndSendImpressions(ArrayList<Integer> positions,
                                               ItemListSetterGetterAdapter adapter, LinearLayoutManager layoutManager) {
        if (released || recyclerView == null || adapter == null || layoutManager == null) {
            return;
        }

        // Convert visible positions to item/position map for analytics
        ArrayList<Map<T, Integer>> items = new ArrayList<>();
        List<T> itemList = (List<T>) adapter.getItems();

        if (itemList != null && itemList.size() > 0) {
            for (Integer position : positions) {
                T item = null;
                try {
                    // A position can be stale if the adapter's items changed during the one-second
                    // delay. It is logged and skipped rather than thrown.
                    item = itemList.get(position);
                } catch (IndexOutOfBoundsException e) {
                    CPLog.e(TAG, "IndexOutOfBoundsException in verifyAndSendImpressions: position=" + position + ", listSize=" + itemList.size(), e);
                }

                // Skip if item is null
                if (item == null) {
                    continue;
                }

                // Check if item should be excluded from impression tracking
                if (isImpressionExcluded(item)) {
                    continue;
                }

                // Verify view is still visible and mostly in viewport
                View view = layoutManager.findViewByPosition(position);
                if (view == null || !isViewMostlyVisible(view)) {
                    continue;
                }

                // Add to impression items
                HashMap<T, Integer> map = new HashMap<>();
                map.put(item, position);
                items.add(map);
            }

            // A single-element list of sectionName is the default. A copy of info.homeListIds
            // replaces it only when that list is non-empty.
            ArrayList<String> homeListIds = CollectionUtils.makeArrayList(sectionName);
            if (info != null) {
                List<String> tempHomeListIds = info.homeListIds;
                if (tempHomeListIds != null && !tempHomeListIds.isEmpty()) {
                    homeListIds = new ArrayList<>(info.homeListIds);
                }
            }

            // This is called even when every position was filtered out, so overrides must handle
            // an empty items list. It is skipped entirely when the adapter holds no items.
            onImpressionsReady(homeListIds, items);

        }
    }

    /**
     * Called when impression items are ready to be reported.
     * Subclasses override this to report the impressions.
     *
     * @param homeListIds Section names for this impression batch
     * @param items List of item position maps to track impressions
     */
    public void onImpressionsReady(ArrayList<String> homeListIds, ArrayList<Map<T, Integer>> items) {
    }

    /**
     * Send a "Card_Impression" track event.
     *
     * @param homeListIds List of home list identifiers used for the curations
     * @param position Sequence number of the item
     * @param name Item name
     * @param id Item id
     * @param type Item type
     * @param tagInfo Optional tag info for the label
     */
    public void trackImpression(ArrayList<String> homeListIds, int position, String name, String id,
                                String type, GenericTagInfoModel tagInfo) {
        String configStrategy;
        String curation3;
        if (info != null) {
            configStrategy = info.configStrategy;
            curation3 = info.defCurationId;
        } else {
            curation3 = null;
            configStrategy = null;
        }
        List<String> curations = AnalyticsTrackUtils.buildCurationIds(homeListIds, configStrategy, curation3, HotPickFeatureFlag.getEnabled());
        UserTrackEvent trackEvent = new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.nonNullTitle(name))
                .setItemId(AnalyticsTrackUtils.normalizeProgramId(id))
                .setSeqNumber(position)
                .setCurations(curations)
                .setItemVariant(AnalyticsTrackUtils.toTrackType(type));
        if (info != null) {
            trackEvent.setCuration3(info.defCurationId).setConfigStrategy(info.configStrategy);
        }

        if (tagInfo != null) {
            trackEvent.setLabel(AnalyticsTrackUtils.getTagTypesFromInfo(tagInfo, null));
        }

        trackEvent.track(context, "Card_Impression");
    }

    /**
     * These static accessors let ImpressionCheckRunnable reach the instance members.
     */
    public static void dispatchImpressions(ItemListSectionContract inst, ArrayList positions, ItemListSetterGetterAdapter adapter, LinearLayoutManager layoutManager) {
        inst.verifyAndSendImpressions(positions, adapter, layoutManager);
    }

    public static void setImpressionRunnable(ItemListSectionContract inst, Runnable runnable) {
        inst.impressionRunnable = runnable;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static class ImpressionCheckRunnable<T> implements Runnable {

        /**
         * The section is held weakly so that a runnable waiting in mainHandler does not keep a
         * released section alive. The positions are copied so that later changes to the caller's
         * list do not affect this check.
         */
        public final WeakReference<ItemListSectionContract<T>> contractRef;
        public final ArrayList<Integer> positions;

        public ImpressionCheckRunnable(WeakReference<ItemListSectionContract<T>> contractRef,
                                       ArrayList<Integer> positions) {
            this.contractRef = contractRef;
            this.positions = new ArrayList<>(positions);
        }

        @Override
        public void run() {
            ItemListSectionContract contract = contractRef.get();
            if (contract != null) {
                RecyclerView recyclerView = contract.recyclerView;
                if (recyclerView == null) {
                    return;
                }

                ItemListSetterGetterAdapter<?, ?> adapter = (ItemListSetterGetterAdapter<?, ?>) recyclerView.getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) contract.recyclerView.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    ItemListSectionContract.dispatchImpressions(contract, positions, adapter, layoutManager);
                    // impressionRunnable is cleared only after dispatch. If the adapter or layout
                    // manager is missing, the field keeps pointing at this finished runnable until
                    // the next schedule or release.
                    ItemListSectionContract.setImpressionRunnable(contract, null);
                }
            }
        }
    }

    public interface OnLoadResultCallback<T> {
        public void onResult(List<T> items);
    }

    public static class LocalCompatibleItemListCallback<M> extends CompatibleItemListCallback<M> {

        public View view;
        public HomeListInfo info;
        public ItemListAdapterGenerator<M> generator;
        public ItemListSectionContract<M> contract;

        public LocalCompatibleItemListCallback(View view, ItemListAdapterGenerator<M> generator, HomeListInfo info, ItemListSectionContract<M> contractReference) {
            this.view = view;
            this.info = info;
            this.generator = generator;
            this.contract = contractReference;
        }

        public void onSuccess(List<M> items) {
            View view = this.view;

            // Binding goes through setDataAsync with appendMode false, so loaded items always pass
            // through transformData.
            if (contract.isActive()) {
                ItemListAdapterGenerator<M> generator = this.generator;
                if (generator != null) {
                    contract.setDataAsync(items, view, info, generator, false);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
            // A failure with neither a throwable nor an error response leaves the section as it
            // is. Otherwise null items are bound, which shows the section as empty.
            if (throwable != null || errorResponse != null) {
                View view = this.view;

                if (contract.isActive()) {
                    ItemListAdapterGenerator<M> generator = this.generator;
                    if (generator != null) {
                        contract.setDataAsync(null, view, info, generator, false);
                    }
                }
            }
        }
    }

    public static class LocalSetDataAsyncTask<E> extends AsyncTask<Void, Void, ArrayList<E>> {

        public WeakReference<ItemListSectionContract> contractRef;
        public HomeListInfo info;
        public ItemListAdapterGenerator<E> generator;
        public ArrayList<E> items;
        public boolean skipTransform;

        public LocalSetDataAsyncTask(ItemListSectionContract contract, ArrayList<E> items, HomeListInfo info, ItemListAdapterGenerator<E> generator, boolean skipTransform) {
            contractRef = new WeakReference<>(contract);
            this.info = info;
            this.generator = generator;
            this.items = items;
            this.skipTransform = skipTransform;
        }

        @Override
        public ArrayList<E> doInBackground(Void... params) {
            ItemListSectionContract contract = contractRef.get();
            if (contract == null) {
                return null;
            }

            // The contract can be released between execute() and this point. An inactive contract
            // yields an empty list, which onPostExecute then ignores.
            if (!contract.isActive()) {
                return new ArrayList<>();
            }

            if (skipTransform) {
                return items;
            }

            // transformData runs on the AsyncTask background thread, so overrides must not touch
            // views. With the base implementation, null items stay null and bind as an empty
            // section.
            return contract.transformData(items);
        }

        @Override
        public void onPostExecute(ArrayList<E> items) {
            // Get strong reference from WeakReference
            ItemListSectionContract contract = contractRef.get();
            // The contract is checked again here because release can happen while doInBackground
            // is running. Binding after release would write into a discarded section.
            if (contract == null || !contract.isActive()) {
                return;
            }

            if (contract.sectionView != null) {
                contract.sectionView.setTag(R.id.home_list_section_info, info);

                // Check if generator exists
                if (generator != null) {
                    // Appended items (skipTransform) go after the items the adapter already holds.
                    ItemListSetterGetterAdapter shown = contract.getAdapter();
                    if (skipTransform && items != null && shown != null && shown.getItems() != null) {
                        ArrayList<E> all = new ArrayList<>(shown.getItems());
                        all.addAll(items);
                        items = all;
                    }
                    contract.bindView(
                            contract.context,
                            contract.sectionView,
                            items,
                            contract.placeholderMode,
                            contract.seeAllHidden,
                            info,
                            generator
                    );

                    RecyclerView recyclerView = contract.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The adapter is notified after bindView, covering both a newly
                            // created adapter and one that was reused through setItems.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    public static <E> ArrayList<E> toArrayList(List<E> list) {
        if (list == null) {
            return null;
        }
        // An ArrayList argument is returned as the same instance, not a copy. transformData may
        // therefore modify the caller's list.
        return list instanceof ArrayList ? (ArrayList<E>) list : new ArrayList<>(list);
    }

    public LinearLayoutManager createLayoutManager() {
        // Laying out 300 extra pixels beyond the viewport keeps off-screen cards ready before they
        // scroll in.
        int horizontalExtraSpace = 100 * 3;

        LinearLayoutManager layoutManager =  new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                return horizontalExtraSpace;
            }
        };

        // Children are recycled on detach so that a shared recycledViewPool receives their views
        // when the section leaves the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setInitialPrefetchItemCount(3);

        return layoutManager;

    }

    /**
     * After release this does nothing. With appendMode true the task returns the raw items and
     * skips transformData, and bindView shows them after the adapter's items.
     */
    public void setDataAsync(final List<T> items, final View view, final HomeListInfo info, final ItemListAdapterGenerator<T> generator, final boolean appendMode) {
        if (!isActive()) {
            return;
        }

        // In append mode the items are bound without transformData()
        new LocalSetDataAsyncTask<>(this, toArrayList(items), info, generator, appendMode).execute();
    }

    /**
     * Load items through the gettable; the result is bound to the section and,
     * after a delay, handed to the callback.
     *
     * @param offset First parameter of the item list request
     * @param limit Second parameter of the item list request
     * @param callback Callback for the loaded items
     * @return true if a request was started
     */
    public boolean loadItems(int offset, int limit, OnLoadResultCallback<T> callback) {
        // loading is set before the gettable check and cleared again when no request starts.
        loading = true;
        ItemListGettable<T> gettable = this.gettable;
        if (gettable != null) {
            // The first argument is always null, and offset and limit are passed through
            // unchanged.
            gettable.getItemList(null, offset, limit, new LocalCompatibleItemListCallback<T>(sectionView, adapterGenerator, this.info, this) {
                @Override
                public void onFailure(Call<ApiResponse<List<T>>> call, Throwable e) {
                    super.onFailure(call, e);
                    ItemListSectionContract.this.loading = false;
                }

                @Override
                public void onSuccess(List<T> list) {
                    // super.onSuccess only starts the asynchronous bind. The pending keys are
                    // cleared and the flags set before that bind finishes.
                    super.onSuccess(list);
                    CPLog.v(ItemListSectionContract.getLogTag(), "SaveCache: onSuccess ");
                    ItemListSectionContract.this.clearPendingKeys();
                    ItemListSectionContract.this.postLoadResult(list, callback);
                    ItemListSectionContract<T> contract = ItemListSectionContract.this;
                    contract.dataLoaded = true;
                    contract.loading = false;
                }
            });
            return true;
        }
        loading = false;
        return false;
    }

    /**
     * Hand a copy of the loaded items to the callback on a background thread after 3 seconds.
     */
    public void postLoadResult(List<T> items, OnLoadResultCallback<T> callback) {
        if (backgroundWorker == null) {
            backgroundWorker = new BackgroundWorkerHandler();
        }
        if (callback != null) {
            // The list is copied so that later changes to the loaded list do not reach the
            // callback. items must be non-null whenever callback is non-null.
            List<T> itemsCopy = new ArrayList<>(items);
            // The callback runs on the BackgroundWorkerHandler thread three seconds after the
            // load, not on the main thread.
            backgroundWorker.postInBackgroundDelay(() -> {
                if (callback != null) {
                    callback.onResult(itemsCopy);
                }
            }, 3000);
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public boolean isLoading() {
        return loading;
    }


    public boolean isActive() {
        // A null context also counts as inactive, so nothing is bound before a context is
        // available.
        return !released && context != null;
    }

    /**
     * Hides the "See All" button for this section,
     * even if data is available.
     */
    public void hideSeeAll() {
        seeAllHidden = true;
    }

    /**
     * Base implementation: return items as-is.
     * Subclasses can override to provide specific transformations.
     */
    public ArrayList transformData(ArrayList items) {
        return items;
    }

    public void bindCacheStore(final CacheStore<T> cacheStore) {
    }

    public static interface CacheStore<T> {
    }

    public void clearPendingKeys() {
        pendingKeys.clear();
    }

    /**
     * getFooterTextId returns this same id by default, so the footer text and the empty view are
     * the same view unless a subclass overrides one of them.
     */
    public int getEmptyViewId() {
        return R.id.movie_list_empty;
    }


    public int getFooterTextId() {
        return R.id.movie_list_empty;
    }


    @Override
    public View getView() {
        return sectionView;
    }

    @Override
    public boolean isVisible() {
        return sectionView != null && sectionView.getVisibility() == View.VISIBLE;
    }

    public View createView(ViewGroup parent) {
        // A section is inflated only once. Later calls return the cached view and make it visible
        // again, so listeners and item decorations are not added twice.
        if (sectionView != null) {
            // No need to recreate if view is already set
            sectionView.setVisibility(View.VISIBLE);
            return sectionView;
        }

        // Inflate the layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // NOTE, if not specify the parent parameter, it may have padding/margin issue for the section view
        // only use the inflate(resource, null) if you know the view has no association with parent
        View view = (ViewGroup) inflater.inflate(layoutResId, parent, false);

        if (info != null && info.viewId > 0) {
            view.setId(info.viewId);
            viewId = info.viewId;
        }

        if (info != null) {
            view.setTag(R.id.home_list_section_info, info);
        }

        TextView seeAllView = (TextView) CommonUtils.getView(view, R.id.movie_list_see_all);
        RecyclerView recyclerView = (RecyclerView) CommonUtils.getView(view, R.id.movie_list_recycler_view);
        TextView titleView = (TextView) CommonUtils.getView(view, R.id.movie_list_title);
        TextView subtitleView = (TextView) CommonUtils.getView(view, R.id.movie_list_subtitle);
        TextView commentTextView = (TextView) CommonUtils.getView(view, R.id.movie_list_comment);
        TextView footerTextView = (TextView) view.findViewById(getFooterTextId());
        View titleContainer = (View) CommonUtils.getView(view, R.id.movie_list_title_block);

        if (titleView != null && info != null) {
            titleView.setVisibility(View.VISIBLE);
            if (titleContainer != null) {
                titleContainer.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(info.title)) {
                titleView.setText("");
                if (titleContainer != null) {
                    titleContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                titleView.setText(info.title);
                if (info.titleColor != null) {
                    titleView.setTextColor(info.titleColor);
                }
            }
        }

        if (subtitleView != null && info != null) {
            if (TextUtils.isEmpty(info.subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(info.subtitle);
            }
        }

        if (commentTextView != null && info != null) {
            if (TextUtils.isEmpty(info.comment)) {
                commentTextView.setVisibility(View.GONE);
            } else {
                commentTextView.setVisibility(View.VISIBLE);
                commentTextView.setText(info.comment);
            }
        }


        if (seeAllView != null) {
            seeAllView.setOnClickListener(seeAllClickListener);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(this.createLayoutManager());

            if (recycledViewPool != null) {
                recyclerView.setRecycledViewPool(recycledViewPool);
            }

            applyOverScroll(recyclerView);

            logDebug("PauseLoadScrollListener is null");

            // Add scroll listener to schedule impression check when scrolled significantly
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, schedule an impression check
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scheduleImpressionCheck();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only schedule impression check if scrolled significantly (more than 10 pixels)
                    if (dx > 10 || dx < -10) {
                        scheduleImpressionCheck();
                    }
                }

            });
        }

        if (placeholderMode) {
            updateSeeAllVisibility(view, true, seeAllHidden);


            if (pendingHeight > 0) {
                applyHeaderHeight(pendingHeight);
            }

            if (info != null) {
                footerTextView.setText(info.emptyText);
            }
            updateEmptyVisibility(view, true);
        }

        // Values stored earlier by setFixedHeight or setMinHeight are applied here. This relies on
        // the layout containing movie_list_recycler_view.
        if (fixedHeight > 0) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            if (lp != null) {
                lp.height = fixedHeight;
            }
        }

        if (minHeight > 0) {
            recyclerView.setMinimumHeight(minHeight);
        }

        sectionView = view;
        this.seeAllView = seeAllView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

        if (recyclerView != null) {
            // The custom decoration must be set before createView, because a decoration set
            // afterwards is never added.
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                recyclerView.addItemDecoration(new SpacingLinearItemDecoration(
                        this.recyclerView.getResources().getDimensionPixelSize(R.dimen.video_section_item_decoration_size)));
            }
            // System gesture exclusion exists from Android 10 (API 29), so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ViewGestureExclusionHelper.setExclusionForView(this.recyclerView, context);
            }
        }

        return sectionView;
    }

    public void setSectionVisible(boolean visible) {
        if (sectionView != null) {
            sectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void runImpressionCheck() {
        // This assumes recyclerView is non-null. The only caller here is scheduleImpressionCheck,
        // which returns early when it is null.
        ItemListSetterGetterAdapter adapter = (ItemListSetterGetterAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Collect visible items that are mostly in the viewport
        ArrayList<Integer> validVisibleItems = collectVisibleItems(adapter, layoutManager);

        if (!validVisibleItems.isEmpty()) {
            // Verify and send impressions after a delay
            ImpressionCheckRunnable<T> runnable = new ImpressionCheckRunnable<>(new WeakReference<>(this), validVisibleItems);
            if (impressionRunnable != null) {
                mainHandler.removeCallbacks(impressionRunnable);
            }
            impressionRunnable = runnable;
            // The delayed runnable is stored so that scheduleImpressionCheck and release can
            // cancel it. After one second, verifyAndSendImpressions checks visibility again and
            // drops any item that scrolled away in the meantime.
            mainHandler.postDelayed(runnable, 1000);
        }
    }

    public void updateSeeAllVisibility(View layout, boolean isEmpty, boolean seeAllHidden) {
        View seeAllButton = layout.findViewById(R.id.movie_list_see_all);
        View listView = layout.findViewById(R.id.movie_list_recycler_view);

        if (seeAllButton != null) {
            // See All is shown only when the list is non-empty and not hidden. The list itself is
            // hidden whenever it is empty.
            boolean isVisible = !seeAllHidden && !isEmpty;
            seeAllButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        updateEmptyVisibility(layout, isEmpty);

        if (listView != null) {
            listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

    }

    public void updateEmptyVisibility(View layout, boolean isEmpty) {
        if (layout == null) {
            return;
        }

        View emptyView = layout.findViewById(getEmptyViewId());
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public final ArrayList<Integer> collectVisibleItems(ItemListSetterGetterAdapter adapter, LinearLayoutManager layoutManager) {
        ArrayList<Integer> validVisibleItems = new ArrayList<>();

        if (adapter == null || layoutManager == null) {
            return validVisibleItems;
        }

        List<?> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return validVisibleItems;
        }

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return validVisibleItems;
        }

        for (int position = firstVisible; position <= lastVisible; position++) {
            T item = null;
            try {
                item = (T) items.get(position);
            } catch (IndexOutOfBoundsException e) {
                CPLog.e(TAG, "IndexOutOfBoundsException in collectVisibleItems: position=" + position + ", listSize=" + items.size(), e);
            }

            // Skip if item is null
            if (item == null) {
                continue;
            }

            // Check if item should be excluded from impression tracking
            if (isImpressionExcluded(item)) {
                continue;
            }

            // Verify view is still visible
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null && isViewMostlyVisible(itemView)) {
                // Only add if the poster is already loaded
                Boolean loaded = (Boolean) itemView.getTag(R.id.tag_poster_loaded);
                // Only a Boolean TRUE tag counts as loaded. A missing tag or FALSE skips the
                // position, so an item whose poster is still loading gives no impression until a
                // later scroll or adapter callback schedules another check.
                boolean thumbLoaded = !(loaded == null || !loaded);
                if (thumbLoaded) {
                    validVisibleItems.add(position);
                }
            }
        }
        return validVisibleItems;
    }

    /**
     * Check if view is mostly visible in viewport (at least 75% visible).
     *
     * @param view Target view
     * @return True when the view is mostly inside the current viewport.
     */
    public final boolean isViewMostlyVisible(View view) {
        // Reuse the class-level visibleRect to avoid allocations
        Rect visibleRectView = visibleRect;
        if (!view.getGlobalVisibleRect(visibleRectView)) {
            return false;
        }

        // This compares areas, not heights. A 200x300 view has an area of 60000, so at least 45000
        // visible pixels pass the 75% test. The shared visibleRect is overwritten on every call, so
        // this must only be called from the main thread.
        int viewArea = view.getMeasuredHeight() * view.getMeasuredWidth();
        int visibleArea = visibleRectView.height() * visibleRectView.width();

        // At least 75% of view must be visible
        return visibleArea >= viewArea * 0.75f;
    }

    /**
     * Schedule an impression check to run after the RecyclerView's pending layout.
     * Any pending impression runnable is cancelled first.
     */
    public void scheduleImpressionCheck() {
        if (!isImpressionTrackingEnabled() || recyclerView == null) {
            return;
        }

        // Only one delayed check is pending at a time. Every new scroll cancels the previous one,
        // so a fast sequence of scrolls reports only the positions visible once scrolling settles.
        if (impressionRunnable != null) {
            mainHandler.removeCallbacks(impressionRunnable);
            impressionRunnable = null;
        }

        // The check is posted to the RecyclerView so it runs after any pending layout pass.
        // Without the post, the first and last visible positions could describe the layout from
        // before the scroll or data change.
        recyclerView.post(() -> runImpressionCheck());
    }

    public void applyHeaderHeight(int heightPx) {
        if (sectionView == null) {
            return;
        }

        // The height is applied to the view found through getEmptyViewId, which subclasses can
        // override.
        View headerView = sectionView.findViewById(getEmptyViewId());
        if (headerView != null) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = heightPx;
            }
            headerView.requestLayout();
        }
    }

    /**
     * Setting released makes isActive false, so pending AsyncTasks and load callbacks skip
     * binding. Views and the adapter are left in place.
     */
    public void release() {
        // Cancel pending impression tracking to prevent delayed analytics
        if (impressionRunnable != null) {
            mainHandler.removeCallbacks(impressionRunnable);
            impressionRunnable = null;
        }

        seeAllClickListener = null;
        adapterGenerator = null;
        gettable = null;

        // Mark as released to prevent async callbacks from updating
        released = true;

        // Clear pending keys to release memory
        pendingKeys.clear();
    }

    public void applyOverScroll(RecyclerView recyclerView) {
        OverScrollHelper.attach(recyclerView);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The method-level T is separate from the class's T. dataList is passed to the adapter without
     * a type check.
     */
    public <T> void bindView(Context context, View layout, ArrayList<T> dataList, boolean emptyLayout, boolean seeAllHidden, HomeListInfo info, ItemListAdapterGenerator generator) {
        String strategyId = info != null ? info.strategyId : null;
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.movie_list_recycler_view);
        this.groupLayout = (HorizontalListGroupLayout) layout.findViewById(R.id.movie_list_group);

        ItemListSetterGetterAdapter adapter = (ItemListSetterGetterAdapter) recyclerView.getAdapter();

        // Pending keys are cleared and the impression callback is attached only for a new adapter.
        // A reused adapter keeps both.
        if (adapter == null) {
            // Create new adapter
            clearPendingKeys();  // Clear only when creating new adapter, not when reusing
            adapter = generator.createAdapter(context, dataList, strategyId);

            adapter.setImpressionCallback(this::scheduleImpressionCheck);

            recyclerView.setAdapter(adapter);
        } else {
            // Reuse existing adapter
            adapter.setItems(dataList);

            // Notify observers that items have been updated
            if (dataCallback != null) {
                // dataCallback fires only when an existing adapter is reused, never on the first
                // bind.
                dataCallback.onItemsUpdated(this, adapter, dataList);
            }
        }



        // A null list counts as empty, as with a failed load.
        boolean isEmpty = dataList == null || dataList.isEmpty();

        if (seeAllHidden) {
            View seeAllButton = layout.findViewById(R.id.movie_list_see_all);
            if (seeAllButton != null) {
                seeAllButton.setVisibility(View.GONE);
            }
        }

        // In placeholder mode the section stays in the layout and only the empty view and See All
        // are toggled. Otherwise an empty result hides the whole section, and a non-empty result
        // shows it only when info.showOnData is set. In that case info must be non-null.
        if (emptyLayout) {
            updateSeeAllVisibility(layout, isEmpty, seeAllHidden);
        } else if (isEmpty) {
            layout.setVisibility(View.GONE);
        } else if (info.showOnData) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String toString() {
        return "[" + sectionName + "]";
    }
}
