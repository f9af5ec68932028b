package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomLineTabAdapter;
import unnamed.BottomMaskClickListener;
import unnamed.BundleSource;
import unnamed.ColumnGridLayoutManager;
import unnamed.CurationDetailCallback;
import unnamed.DrawerEvent;
import unnamed.DrawerTypeEvent;
import unnamed.DropListClickListener;
import unnamed.DummyCardAdapter;
import unnamed.EventSubscriber;
import unnamed.FilterOptions;
import unnamed.Flaggable;
import unnamed.GqlCallback;
import unnamed.GqlParamBuilder;
import unnamed.ItemSpacingDecoration;
import unnamed.LayoutHolder;
import unnamed.MessageBus;
import unnamed.NavigationBarBinding;
import unnamed.OnClickDispatcher;
import unnamed.PlayerEventListener;
import unnamed.PostRunnable;
import unnamed.PosterGridAdapter;
import unnamed.ProgramItemClickListener;
import unnamed.ProgramListCallbacks;
import unnamed.ProgramPagingListener;
import unnamed.ProgramPlaceholderFactory;
import unnamed.ResultCallbackAdapter;
import unnamed.SeasonPicker;
import unnamed.SeeAllRunnable;
import unnamed.SeeAllScrollListener;
import unnamed.SeeAllSpanSizeLookup;
import unnamed.SeeAllTabAdapter;
import unnamed.SeeAllViewModel;
import unnamed.TabDropPickBinding;
import unnamed.TabItemFactory;
import unnamed.TypefaceAndScreenCache;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewModelObserver;

/**
 * See-all page for one curation. GENRE shows the children as a horizontal tab bar, and other types
 * show them in a drop-list season picker. Filters appear as a bottom tab bar, and programs fill a
 * grid whose column count follows device and orientation.
 */
public class GenericSeeAllProgramFragment extends BaseFragment implements Flaggable, BundleSource {

    public FilterOptions.DisplayType displayType = FilterOptions.DisplayType.GENRE;
    public String genreId;
    public String filterId;
    public RecyclerView seeAllRecyclerView;

    /**
     * Phones always get 2 columns. Tablets get 4 only in landscape, and 3 for any other
     * orientation value, including undefined.
     */
    public static int columnCount(Context context, Configuration newConfig) {
        int columnCount = 2;
        // use 2 column in phone or 3 column(port) / 4 column(land) in tablet
        // fixed 2 columns in phone mode
        if (ScreenUtils.isTabletDevice(context))
            columnCount = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4 : 3;
        return columnCount;
    }

    public static final class Selection2 {
        public List<String> ids;
        public GqlCurationDetail detail;

        public Selection2() {
        }

        public Selection2(int i) {
        }
    }

    public String hintText;
    public GqlCurationDetail curationDetail;
    public LayoutHolder binding;
    public SeasonPicker seasonPicker;
    public CPTextView titleText;
    public ConstraintLayout navigationBar;
    public ArrayList<GenericProgramModel> programs;
    public SeeAllViewModel mFragmentViewModel;
    public boolean hasFilter;
    public int pageIndex = 0;
    public int pendingIndex = -1;
    public final Handler handler = new Handler();
    public boolean isLoadingMore = false;
    public PosterGridAdapter programAdapter;

    public RecyclerView bottomLineTabBar;
    public SeeAllTabAdapter genreAdapter;

    public BottomLineTabAdapter bottomTabAdapter;

    public RelativeLayout dropListBarArea;
    public CPTextView dropListBar;

    public RelativeLayout strokeTabArea;
    public RecyclerView strokeTabBar;
    public CPTextView tabBarRemind;

    public ConstraintLayout tabDropPick;
    public CPTextView emptyText;
    public MessageBus eventBus;

    @Override
    public final String getScreenName() {
        return "SeeAllPage";
    }

    @Override
    public final Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SeeAllPage");
        return bundle;
    }

    @Override
    public final boolean isScreenTrackable() {
        return true;
    }

    /**
     * When the display type key is absent, displayType keeps its GENRE default. programs is only
     * created when arguments exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            FilterOptions.DisplayType type = (FilterOptions.DisplayType) bundle.getSerializable("display_type");
            if (type != null) {
                this.displayType = type;
            }
            this.hintText = bundle.getString("page_hint_text");
            this.curationDetail = bundle.getParcelable("curation_detail");
            this.programs = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_see_all_generic, container, false);

        // bind the views, the id of the first missing one is reported
        int missingId;
        // The block only ends normally through a break. Every successful path returns inside it,
        // so the code after the block runs only when a view is missing.
        bind:
        {
            missingId = R.id.bottom_line_tab_bar;
            RecyclerView bottomLineTabBar = (RecyclerView) ViewBindings.findChildViewById(root, R.id.bottom_line_tab_bar);
            if (bottomLineTabBar == null)
                break bind;
            // This view and see_all_reminder are checked but not stored. The hint text lookup
            // further down relies on see_all_reminder existing.
            missingId = R.id.children_tab_bar_area;
            if (ViewBindings.findChildViewById(root, R.id.children_tab_bar_area) == null)
                break bind;
            missingId = R.id.drop_list_bar;
            CPTextView dropListBar = (CPTextView) ViewBindings.findChildViewById(root, R.id.drop_list_bar);
            if (dropListBar == null)
                break bind;
            missingId = R.id.drop_list_bar_area;
            RelativeLayout dropListBarArea = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.drop_list_bar_area);
            if (dropListBarArea == null)
                break bind;
            missingId = R.id.emptyText;
            CPTextView emptyText = (CPTextView) ViewBindings.findChildViewById(root, R.id.emptyText);
            if (emptyText == null)
                break bind;
            missingId = R.id.navigation_bar;
            View navigationBarView = ViewBindings.findChildViewById(root, R.id.navigation_bar);
            if (navigationBarView == null)
                break bind;
            NavigationBarBinding navigationBarBinding = NavigationBarBinding.bind(navigationBarView);
            missingId = R.id.seeAllRecyclerView;
            RecyclerView seeAllRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.seeAllRecyclerView);
            if (seeAllRecyclerView == null)
                break bind;
            missingId = R.id.see_all_reminder;
            if (ViewBindings.findChildViewById(root, R.id.see_all_reminder) == null)
                break bind;
            missingId = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(root, R.id.status_bar);
            if (statusBar == null)
                break bind;
            missingId = R.id.stroke_tab_area;
            RelativeLayout strokeTabArea = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.stroke_tab_area);
            if (strokeTabArea == null)
                break bind;
            missingId = R.id.stroke_tab_bar;
            RecyclerView strokeTabBar = (RecyclerView) ViewBindings.findChildViewById(root, R.id.stroke_tab_bar);
            if (strokeTabBar == null)
                break bind;
            missingId = R.id.tab_bar_remind;
            CPTextView tabBarRemind = (CPTextView) ViewBindings.findChildViewById(root, R.id.tab_bar_remind);
            if (tabBarRemind == null)
                break bind;
            missingId = R.id.tab_drop_pick;
            View tabDropPickView = ViewBindings.findChildViewById(root, R.id.tab_drop_pick);
            if (tabDropPickView == null)
                break bind;
            TabDropPickBinding tabDropPickBinding = TabDropPickBinding.bind(tabDropPickView);

            // The layout root must be a SlidingConstraintLayout, or this cast throws.
            SlidingConstraintLayout rootLayout = (SlidingConstraintLayout) root;
            binding = new LayoutHolder(rootLayout, bottomLineTabBar, dropListBar, dropListBarArea, emptyText,
                    navigationBarBinding, seeAllRecyclerView, statusBar, strokeTabArea, strokeTabBar, tabBarRemind,
                    tabDropPickBinding);

            // The fields are assigned before any setup below, because setupGridLayout,
            // updatePadding, updateTabVisibility and applyOrientation all read them.
            this.navigationBar = navigationBarBinding.root;
            this.titleText = navigationBarBinding.title;
            this.seeAllRecyclerView = seeAllRecyclerView;
            this.dropListBarArea = dropListBarArea;
            this.dropListBar = dropListBar;
            this.bottomLineTabBar = bottomLineTabBar;
            this.strokeTabArea = strokeTabArea;
            this.strokeTabBar = strokeTabBar;
            this.tabBarRemind = tabBarRemind;
            this.tabDropPick = tabDropPickBinding.root;
            this.emptyText = emptyText;

            // setup listener
            dropListBarArea.setOnClickListener(new DropListClickListener(this, 0));
            binding.headerView.buttonClose.setOnClickListener(new OnClickDispatcher(this, 0));
            binding.headerView.bottomMask.setOnClickListener(new BottomMaskClickListener(this, 0));

            // setup hint text
            if (!TextUtils.isEmpty(hintText)) {
                TextView view = (TextView) rootLayout.findViewById(R.id.see_all_reminder);
                if (view != null) {
                    view.setText(hintText);
                    view.setVisibility(View.VISIBLE);
                }
            }

            // seasonPicker is only created for non-GENRE display types. collapseDropList and the
            // non-GENRE branch of bindCuration dereference it without a null check.
            if (!displayType.equals(FilterOptions.DisplayType.GENRE)) {
                seasonPicker = new SeasonPicker();
                final int marginTop = getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_top_margin);
                final int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_bottom_margin);
                seasonPicker.attachTo(tabDropPick, marginTop, marginBottom);
                seasonPicker.setVisibility(View.GONE);
                this.dropListBarArea.setVisibility(View.VISIBLE);
            } else {
                this.dropListBarArea.setVisibility(View.GONE);
            }

            // setup tabs
            if (displayType.equals(FilterOptions.DisplayType.GENRE)) {
                this.strokeTabBar.setLayoutManager(new LinearLayoutManager(0));

                Context context = getContext();
                PlayerEventListener listener = new PlayerEventListener(this);
                SeeAllTabAdapter adapter = new SeeAllTabAdapter();
                adapter.startMargin = 0;
                adapter.endMargin = 0;
                adapter.selectionListener = listener;

                Resources resources = context.getResources();
                adapter.startMargin = resources.getDimensionPixelSize(R.dimen.sub_genre_genre_left_rignt_margin);
                adapter.endMargin = resources.getDimensionPixelSize(R.dimen.sub_genre_genre_interval);

                genreAdapter = adapter;

                this.strokeTabBar.setAdapter(adapter);
                this.strokeTabArea.setVisibility(View.VISIBLE);
            } else {
                this.strokeTabArea.setVisibility(View.GONE);
            }

            // Guarded so a call with an adapter already attached does not replace it.
            if ((BottomLineTabAdapter) this.bottomLineTabBar.getAdapter() == null) {
                this.bottomLineTabBar.setLayoutManager(new LinearLayoutManager(0));
                PlayerEventListener listener = new PlayerEventListener(this);
                BottomLineTabAdapter adapter = new BottomLineTabAdapter();
                adapter.itemLayout = R.layout.item_see_all_bottom_line_tab;
                adapter.selectionListener = listener;
                bottomTabAdapter = adapter;
                this.bottomLineTabBar.setAdapter(adapter);
            }

            // setup recycler view
            RecyclerView recyclerView = this.seeAllRecyclerView;
            if (recyclerView != null) {
                Context context = getContext();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // add decoration
                    ItemSpacingDecoration decoration = new ItemSpacingDecoration(activity);
                    recyclerView.addItemDecoration(decoration);
                }

                // programs is the list filled by paging. The adapter is built here but not
                // attached yet.
                PosterGridAdapter programAdapter = this.programAdapter = new PosterGridAdapter(
                        context, programs,
                        new ProgramItemClickListener(this),
                        new ProgramPlaceholderFactory()
                );

                // add scroll listener
                recyclerView.addOnScrollListener(new SeeAllScrollListener(this));
                programAdapter.setPagingListener(new ProgramPagingListener(this));

                final Configuration newConfig = getResources().getConfiguration();

                // The adapter's column count must match the span count given to the layout
                // manager.
                final int columnCount = columnCount(getContext(), newConfig);
                // setup main content layout manager and adapter
                setupGridLayout(recyclerView, columnCount);
                // Placeholder cards fill the grid until the program adapter replaces them.
                // applyOrientation keeps the column count of whichever of the two is attached.
                DummyCardAdapter dummyAdapter = new DummyCardAdapter(context);
                recyclerView.setAdapter(dummyAdapter);
                // update column count
                programAdapter.setColumnCount(columnCount);

                updateTabVisibility();
            }

            // Paired with the unregister in q0.
            eventBus = MessageBus.getDefault();
            eventBus.register(this);

            Resources resources = getResources();
            TypefaceAndScreenCache.getStatusBarHeight(getContext());
            int navBarHeight = resources.getDimensionPixelSize(R.dimen.NavBarHeightDp);
            if (this.dropListBarArea != null && this.dropListBarArea.getVisibility() == View.VISIBLE) {
                resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);
            }

            // This uses the activity's current configuration, so a tablet opened in landscape
            // starts with 4 columns.
            applyOrientation(getActivity().getResources().getConfiguration());
            return rootLayout;
        }
        // Only reached through a break above. missingId then holds the ID of the lookup that
        // returned null.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    /**
     * Recomputes the grid for the new orientation. In portrait, any translation or fade on the
     * navigation bar is undone so it is fully shown.
     */
    public final void applyOrientation(Configuration newConfig) {
        final Context context = getContext();
        final boolean tableMode = ScreenUtils.isTabletDevice(context);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // reset navigation bar position in portrait mode
            this.navigationBar.setTranslationY(0f);
            this.navigationBar.setAlpha(1f);
        }

        if (seeAllRecyclerView != null) {
            seeAllRecyclerView.scrollTo(0, 0);
        }

        int columnCount = columnCount(context, newConfig);
        // setup main content layout manager and adapter
        setupGridLayout(seeAllRecyclerView, columnCount);

        if (seeAllRecyclerView.getAdapter() instanceof PosterGridAdapter) {
            // update column count
            PosterGridAdapter adapter = (PosterGridAdapter) seeAllRecyclerView.getAdapter();
            if (adapter != null)
                adapter.setColumnCount(columnCount);
        } else if (seeAllRecyclerView.getAdapter() instanceof DummyCardAdapter) {
            DummyCardAdapter adapter = (DummyCardAdapter) seeAllRecyclerView.getAdapter();
            if (adapter != null)
                adapter.setColumnCount(columnCount);
        }
    }

    /**
     * Switching genre clears any filter selection, so the request ids carry only the genre. The
     * detail request and the program reload are both started here, and the reload does not wait
     * for the detail result.
     */
    public final void selectGenre(String id, String title) {
        int level = CPLog.level;
        genreId = id;
        tabBarRemind.setText(title);
        if (hasFilter) {
            filterId = null;
        }
        Context context = getContext();
        if (context != null) {
            ArrayList ids = buildSelectedIds();
            CurationDetailCallback callback = new CurationDetailCallback(this);
            ResultCallbackAdapter resultAdapter = new ResultCallbackAdapter(callback);
            GqlBodyParam param = GqlParamBuilder.build(context, "GetCurationDetail.graphql", ids);
            ServiceGenerator.createService(GqlProgramApiService.class).getCurationDetail(param)
                    .enqueue(new GqlCallback(resultAdapter, param.query));
        }
        loadCuration(true);
    }

    @Override
    public final void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DrawerEvent event) {
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DrawerTypeEvent event) {
    }

    /**
     * Wraps one child curation for the season picker. detail must be set before use, and a null
     * title is shown as an empty string.
     */
    public static final class TabItem implements SeasonPicker.ProgramDataItem {

        public GqlCurationDetail detail;

        @Override
        public final Object getData() {
            return detail;
        }

        /**
         * Never returns null.
         */
        @Override
        public final String getTitle() {
            String title = detail.title;
            return (title != null) ? title : "";
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * genreId is kept if it matches a child with a non-empty id. Otherwise it takes the first
     * child's id, which is null when that first child is null, even if later children are valid.
     * filterId is resolved the same way. Nothing is loaded when curationDetail is null.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        mFragmentViewModel = provider.get(SeeAllViewModel.class);
        mFragmentViewModel.result.observe(getViewLifecycleOwner(), new ViewModelObserver(this));

        showRouteButton();

        if (curationDetail != null) {
            // check filter item
            this.hasFilter = curationDetail.filter != null && curationDetail.filter.size() > 0;

            // find the selected item in children list
            if (curationDetail.children != null && curationDetail.children.size() > 0) {
                boolean matched = false;
                for (GqlCurationDetail model : curationDetail.children) {
                    if (model == null)
                        continue;
                    if (TextUtils.isEmpty(model.id))
                        continue;
                    if (model.id.equals(genreId)) {
                        matched = true;
                        break;
                    }
                }

                if (!matched) {
                    // if no matched item, pick the first one as selected item
                    GqlCurationDetail item = curationDetail.children.get(0);
                    this.genreId = item != null ? item.id : null;
                }
            }

            if (hasFilter) {
                // find the selected item in filter list
                boolean matched = false;
                for (GqlCurationDetail model : curationDetail.filter) {
                    if (model == null)
                        continue;
                    if (TextUtils.isEmpty(model.id))
                        continue;
                    if (model.id.equals(filterId)) {
                        matched = true;
                        break;
                    }
                }

                if (!matched) {
                    // if no matched item, pick the first one as selected item
                    GqlCurationDetail item = curationDetail.filter.get(0);
                    this.filterId = item != null ? item.id : null;
                }
            }

            bindCuration(curationDetail, false);
            loadCuration(true);
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // The back press is consumed only when a picker exists, is expanded and can collapse.
        // Otherwise it is passed on.
        if (seasonPicker != null && seasonPicker.isExpanded() && seasonPicker.canCollapse()) {
            collapseDropList();
            return true;
        }
        return false;
    }

    // call when drop menu collapse
    public final void collapseDropList() {
        dropListBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                getResources().getDrawable(R.drawable.ic_btn_arrow_down_14dp, null),
                null
        );

        seasonPicker.setVisibility(View.GONE);
    }

    /**
     * Fades and collapses the active tab bar as the grid scrolls. maxHeight is the full bar area
     * height minus the small bar height. For example, with a 120 px area and a 40 px small bar,
     * maxHeight is 80, so at scrollY 40 the alpha is 1 - 40/80 = 0.5. From 80 on, the bar is gone
     * and disabled, and emptyText is shown.
     */
    public final void updateTabVisibility() {
        if (seeAllRecyclerView == null)
            return;

        Resources resources = getResources();
        float scrollY = seeAllRecyclerView.computeVerticalScrollOffset();
        int tabBarSubViewBarHeight2 = displayType.equals(FilterOptions.DisplayType.GENRE) ? resources.getDimensionPixelSize(R.dimen.sub_genre_genre_area_height_dp) : resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        int maxHeight = tabBarSubViewBarHeight2 - resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);
        View header = navigationBar;
        int headerHeight = header.getMeasuredHeight();
        int SeeAllSpace = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);

        Resources resources1 = getResources();
        int TabBarHeight = resources1.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        int smallerTabBarHeight = resources1.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);

        View tabBar = displayType != null && displayType.equals(FilterOptions.DisplayType.GENRE) ? strokeTabBar : dropListBar;
        View touchView = displayType != null && displayType.equals(FilterOptions.DisplayType.GENRE) ? strokeTabArea : dropListBarArea;

        if (scrollY >= maxHeight) {
            tabBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tabBar.getLayoutParams();
            int old1 = layoutParams.height;
            layoutParams.height = smallerTabBarHeight;
            // The height is only written back and relaid out when it actually changes, so repeated
            // calls at the same state cause no layout pass.
            if (smallerTabBarHeight != old1)
                tabBar.requestLayout();
            tabBar.setEnabled(false);
            touchView.setEnabled(false);
        } else {
            tabBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = tabBar.getLayoutParams();
            int old1 = layoutParams.height;
            layoutParams.height = TabBarHeight;
            if (TabBarHeight != old1)
                tabBar.requestLayout();
            tabBar.setEnabled(true);
            touchView.setEnabled(true);
        }

        // min caps the ratio at 1, so alpha never goes below 0 once the scroll passes maxHeight.
        tabBar.setAlpha(1f - Math.min(1f, scrollY / (float) maxHeight));
    }

    /**
     * The genre id always comes first, even when null. The filter id is appended only when
     * non-null. For example, genre "a" with no filter gives ["a"], and with filter "f" gives ["a",
     * "f"].
     */
    public final ArrayList buildSelectedIds() {
        ArrayList ids = new ArrayList();

        ids.add(genreId);
        if (filterId != null)
            ids.add(filterId);

        return ids;
    }

    /**
     * true restarts loading from offset 0 with the current ids and marks the view model as
     * refreshing rather than loading more. false cancels the pending load. Nothing happens while
     * no activity is attached.
     */
    public final void loadCuration(boolean showDialog) {
        Context context = getActivity();
        if (context == null)
            return;

        if (showDialog) {
            // load new
            SeeAllViewModel viewModel = mFragmentViewModel;
            ArrayList ids = buildSelectedIds();
            viewModel.loadingMore = false;
            viewModel.refreshing = true;
            MutableLiveData loadRequest = viewModel.loadRequest;
            SeeAllViewModel.LoadRequest request = new SeeAllViewModel.LoadRequest();
            request.offset = 0;
            request.ids = ids;
            loadRequest.setValue(request);
        } else {
            mFragmentViewModel.cancelLoad();
        }
    }

    /**
     * An existing GridLayoutManager is reused, and only its span count changes when it differs. A
     * new manager is created only when none of that type is attached. Padding and tab state are
     * refreshed on every call.
     */
    public final void setupGridLayout(RecyclerView recyclerView, int columnCount) {
        final GridLayoutManager gridLayoutManager;
        boolean mainLayoutManagerExisted = false;
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if ((gridLayoutManager.getSpanCount() == columnCount))
                mainLayoutManagerExisted = true;
        } else {
            gridLayoutManager = null;
        }

        if (!mainLayoutManagerExisted) {
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(columnCount); // re-set span count
            } else {
                final ColumnGridLayoutManager lm = new ColumnGridLayoutManager(columnCount);
                // The span lookup receives the column count at creation time.
                lm.setSpanSizeLookup(new SeeAllSpanSizeLookup(this, columnCount));
                recyclerView.setLayoutManager(lm);
            }
        }

        // With clipToPadding off, items can draw into the top padding and scroll under the tab
        // bars instead of being clipped at the padding edge.
        seeAllRecyclerView.setClipToPadding(false);
        updatePadding();
        updateTabVisibility();
    }

    /**
     * The model must not be null, since children and filter are read from it after the title and
     * label are set. Whether tab positions are kept follows keepPosition.
     */
    public final void bindCuration(GqlCurationDetail model, boolean keepPosition) {
        if (titleText != null) {
            String title;
            title = model != null && model.title != null ? model.title : "";
            titleText.setText(title);
        }

        if (tabBarRemind != null) {
            String title = "";
            if (model != null && model.children != null) {
                for (GqlCurationDetail item : model.children) {
                    if (item != null && TextUtils.equals(item.id, genreId)) {
                        title = item.title;
                        break;
                    }
                }
            }
            tabBarRemind.setText(title);
        }

        List<GqlCurationDetail> children = model.children;
        if (displayType == FilterOptions.DisplayType.GENRE) {
            ArrayList items = TabItemFactory.createTabs(genreId, children);
            genreAdapter.items = items;
            genreAdapter.refresh();

            if (!keepPosition) {
                genreAdapter.recyclerView.post(new PostRunnable(genreAdapter, 1));
            }
        } else {
            String title = "";
            // Null seasons are skipped. The drop list shows the title of the season whose id
            // equals genreId, or an empty string when none matches.
            ArrayList<TabItem> seasons = new ArrayList<>();
            if (children != null) {
                for (GqlCurationDetail season : children) {
                    if (season != null) {
                        TabItem item = new TabItem();
                        item.detail = season;
                        seasons.add(item);

                        if (!TextUtils.isEmpty(season.id) && season.id.equals(genreId)) {
                            title = season.title;
                        }
                    }
                }
            }

            // A new season adapter replaces the old one on every bind, and the picker is left
            // hidden.
            seasonPicker.recyclerView.setAdapter(seasonPicker.new SeasonAdapter(seasons, new ProgramListCallbacks(this)));
            dropListBar.setText(title);
            seasonPicker.setVisibility(View.GONE);
        }

        final List<GqlCurationDetail> filter = model.filter;
        if (filter != null && filter.size() > 0) {
            ArrayList tabItems = TabItemFactory.createTabs(filterId, filter);

            // When no filter is selected, the first filter's id becomes the selection. It is null
            // if that entry is null.
            if (filter.size() > 0 && TextUtils.isEmpty(filterId)) {
                final GqlCurationDetail first = filter.get(0);
                filterId = first != null ? first.id : null;
            }

            bottomTabAdapter.items = tabItems;
            bottomTabAdapter.refresh();
            bottomTabAdapter.recyclerView.post(new SeeAllRunnable(bottomTabAdapter, 1));

            bottomLineTabBar.setVisibility(View.VISIBLE);
        } else {
            // With no filters, the bottom tab bar is hidden, and updatePadding then leaves out its
            // height.
            bottomLineTabBar.setVisibility(View.GONE);
        }

        updatePadding();
        updateTabVisibility();
    }

    /**
     * Top padding is the sum of the visible bars plus one divider. For example, with a visible
     * drop list of 48 px, a visible bottom tab bar of 48 px and an 8 px divider, the padding is
     * 104. Hidden or null bars add nothing.
     */
    public final void updatePadding() {
        Resources resources = getResources();
        int paddingTop = 0;
        if (dropListBarArea != null && dropListBarArea.getVisibility() == View.VISIBLE) {
            paddingTop = resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        }
        if (strokeTabArea != null && strokeTabArea.getVisibility() == View.VISIBLE) {
            paddingTop += resources.getDimensionPixelSize(R.dimen.sub_genre_genre_area_height_dp);
        }
        if (bottomLineTabBar != null && bottomLineTabBar.getVisibility() == View.VISIBLE) {
            paddingTop += resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        }
        paddingTop += resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);
        seeAllRecyclerView.setPadding(seeAllRecyclerView.getPaddingLeft(), paddingTop, seeAllRecyclerView.getPaddingRight(), seeAllRecyclerView.getPaddingBottom());
    }
}
