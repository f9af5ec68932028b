/*
 * Shows a paged grid of programs for a curation, with genre tabs in GENRE mode or a season drop
 * list in other modes, plus a bottom tab bar of filters. Arguments are read in onCreate, then
 * onCreateView binds the views and puts placeholder cards in the grid. onViewCreated settles the
 * selected child and filter from the curation detail, binds the tabs and starts the first load.
 * The view model's load models come back through onLoadModel, which swaps in the program adapter
 * and fills or extends it. genreId, filterId and programIds are shared by every path that builds
 * request ids through buildSelectedIds, and loadCuration needs mFragmentViewModel, which is first
 * assigned in onViewCreated.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.GenericSeeAllBottomLineTabBarAdapter;
import com.zentevia.asiaplay.adapter.GenericSeeAllProgramRecyclerAdapter;
import com.zentevia.asiaplay.adapter.GenericSeeAllStrokeTabBarAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.controller.SeasonPickerControl;
import com.zentevia.asiaplay.databinding.FragmentSeeAllGenericBinding;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.model.nametag.SeeAllTabItem;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.viewmodel.GenericSeeAllProgramViewModel;
import com.zentevia.asiaplay.widget.SeeAllItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleSource;
import unnamed.DummyCardAdapter;
import unnamed.Flaggable;
import unnamed.SeeAllScrollListener;
import unnamed.SeeAllSpanSizeLookup;

public class GenericSeeAllProgramFragment extends BaseFragment implements Flaggable, BundleSource {

    /**
     * Picks genre tabs (GENRE) or the season drop list (any other value); GENRE stays when the
     * arguments carry no "display_type", although the Builder itself defaults to LIST.
     */
    public SeeAllHelper.DisplayType displayType = SeeAllHelper.DisplayType.GENRE;
    /**
     * Id of the selected child. It starts as the first opening id, is replaced in onViewCreated
     * when no child matches it, and changes in selectGenre and onSeasonPicked.
     */
    public String genreId;
    /**
     * Selected filter id; while null, buildSelectedIds adds no filter entry.
     */
    public String filterId;
    /**
     * Ids the page was opened with; buildSelectedIds sends them as they are when the curation has
     * no children to pick from.
     */
    public List<String> programIds;
    public RecyclerView seeAllRecyclerView;

    /**
     * Grid span for the given configuration, used by onCreateView, onLoadModel and
     * applyOrientation so the layout manager and adapters agree. Any orientation other than
     * landscape, including undefined, counts as portrait: a tablet in landscape gives 4, in any
     * other orientation 3, and a phone 2.
     */
    public static int columnCount(Context context, Configuration newConfig) {
        int columnCount = 2;
        // use 2 column in phone or 3 column(port) / 4 column(land) in tablet
        // fixed 2 columns in phone mode
        if (ScreenUtils.isTabletDevice(context))
            columnCount = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4 : 3;
        return columnCount;
    }

    /**
     * Pairs a list of ids with a curation detail; both constructors leave the two fields null.
     */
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
    public FragmentSeeAllGenericBinding binding;
    public SeasonPickerControl seasonPicker;
    public CPTextView titleText;
    public ConstraintLayout navigationBar;
    /**
     * Backing list handed to the program adapter when it is created; onCreate creates it only when
     * the fragment has arguments.
     */
    public ArrayList<GenericProgramModel> programs;
    public GenericSeeAllProgramViewModel mFragmentViewModel;
    /**
     * True once onViewCreated finds at least one filter in the opening curation detail.
     */
    public boolean hasFilter;
    public int pageIndex = 0;
    public int pendingIndex = -1;
    public final Handler handler = new Handler();
    /**
     * Holds what loadNextPage returned for the last next-page request; onLoadModel clears it
     * whenever a load model arrives.
     */
    public boolean isLoadingMore = false;
    /**
     * Created in onCreateView but attached to the grid only when the first INITIAL load model
     * arrives.
     */
    public GenericSeeAllProgramRecyclerAdapter programAdapter;

    public RecyclerView bottomLineTabBar;
    public GenericSeeAllStrokeTabBarAdapter genreAdapter;

    public GenericSeeAllBottomLineTabBarAdapter bottomTabAdapter;

    public RelativeLayout dropListBarArea;
    public CPTextView dropListBar;

    public RelativeLayout strokeTabArea;
    public RecyclerView strokeTabBar;
    public CPTextView tabBarRemind;

    public ConstraintLayout tabDropPick;
    public CPTextView emptyText;
    public EventBus eventBus;

    @Override
    public final String getScreenName() {
        return "SeeAllPage";
    }

    @Override
    public final Bundle getScreenParams() {
        // The content group reuses the screen name.
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SeeAllPage");
        return bundle;
    }

    @Override
    public final boolean isScreenTrackable() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Builder fills programIds and genreId directly. The ids from the arguments are used
        // only when those fields are still null, as when the fragment is instantiated again from
        // its saved arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null for a missing key, and displayType then keeps its
            // default.
            SeeAllHelper.DisplayType type = (SeeAllHelper.DisplayType) bundle.getSerializable("display_type");
            if (type != null) {
                this.displayType = type;
            }
            this.hintText = bundle.getString("page_hint_text");
            this.curationDetail = bundle.getParcelable("curation_detail");
            // A new list each time onCreate runs, so programs created for an earlier view are not
            // carried over.
            this.programs = new ArrayList<>();
            ArrayList<String> ids = bundle.getStringArrayList("program_ids");
            if (this.programIds == null && ids != null) {
                this.programIds = ids;
                if (ids.size() > 0) {
                    // The first id becomes the selected child; an empty id list leaves genreId
                    // null.
                    this.genreId = ids.get(0);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_see_all_generic, container, false);

        // The binding reports the first missing view by its resource name.
        FragmentSeeAllGenericBinding viewBinding = FragmentSeeAllGenericBinding.bind(root);
        binding = viewBinding;
        // The root layout is the view this method returns at the end.
        SlidingConstraintLayout rootLayout = viewBinding.root;

        this.navigationBar = viewBinding.navigationBar.rootView;
        this.titleText = viewBinding.navigationBar.navTitle;
        this.seeAllRecyclerView = viewBinding.seeAllRecyclerView;
        this.dropListBarArea = viewBinding.dropListBarArea;
        this.dropListBar = viewBinding.dropListBar;
        this.bottomLineTabBar = viewBinding.bottomLineTabBar;
        this.strokeTabArea = viewBinding.strokeTabArea;
        this.strokeTabBar = viewBinding.strokeTabBar;
        this.tabBarRemind = viewBinding.tabBarRemind;
        this.tabDropPick = viewBinding.tabDropPick.rootView;
        this.emptyText = viewBinding.emptyText;

        // setup listener: the drop list opens or closes the season picker, the back button and
        // the picker's close button leave the page, the picker's bottom mask closes it
        dropListBarArea.setOnClickListener(v -> toggleDropList());
        viewBinding.navigationBar.navBack.setOnClickListener(v -> exitPage());
        viewBinding.tabDropPick.buttonClose.setOnClickListener(v -> exitPage());
        viewBinding.tabDropPick.bottomMask.setOnClickListener(v -> collapseDropList());

        // setup hint text
        if (!TextUtils.isEmpty(hintText)) {
            TextView view = (TextView) rootLayout.findViewById(R.id.see_all_reminder);
            if (view != null) {
                view.setText(hintText);
                view.setVisibility(View.VISIBLE);
            }
        }

        // Outside GENRE mode the picker is placed into tabDropPick with its margins and then
        // hidden straight away, so it stays closed until the drop list bar opens it. In GENRE mode
        // seasonPicker stays null.
        if (!displayType.equals(SeeAllHelper.DisplayType.GENRE)) {
            seasonPicker = new SeasonPickerControl(getContext());
            final int marginTop = getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_top_margin);
            final int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_bottom_margin);
            seasonPicker.show(tabDropPick, marginTop, marginBottom);
            seasonPicker.hide();
            this.dropListBarArea.setVisibility(View.VISIBLE);
        } else {
            this.dropListBarArea.setVisibility(View.GONE);
        }

        // setup tabs: a genre tab selects that genre
        if (displayType.equals(SeeAllHelper.DisplayType.GENRE)) {
            // Genre tabs scroll sideways; this adapter exists only in GENRE mode, which
            // bindCuration relies on.
            this.strokeTabBar.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            GenericSeeAllStrokeTabBarAdapter adapter = new GenericSeeAllStrokeTabBarAdapter(getContext(),
                    item -> selectGenre(item.id, item.title), true, null);
            adapter.loadMargins(getContext());
            genreAdapter = adapter;

            this.strokeTabBar.setAdapter(adapter);
            this.strokeTabArea.setVisibility(View.VISIBLE);
        } else {
            this.strokeTabArea.setVisibility(View.GONE);
        }

        // Guarded so a call with an adapter already attached does not replace it. A filter tab
        // selects that filter and loads the grid again.
        if (this.bottomLineTabBar.getAdapter() == null) {
            this.bottomLineTabBar.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            GenericSeeAllBottomLineTabBarAdapter adapter = new GenericSeeAllBottomLineTabBarAdapter(
                    R.layout.item_see_all_bottom_line_tab, item -> selectFilter(item.id));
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
                SeeAllItemDecoration decoration = new SeeAllItemDecoration(activity);
                recyclerView.addItemDecoration(decoration);
            }

            // The program adapter is built over programs now, but the grid shows placeholder cards
            // from the dummy adapter until onLoadModel attaches it.
            GenericSeeAllProgramRecyclerAdapter programAdapter = this.programAdapter = new GenericSeeAllProgramRecyclerAdapter(
                    context, programs, this::onProgramClick, null);

            // add scroll listener
            recyclerView.addOnScrollListener(new SeeAllScrollListener(this));

            // The current configuration gives the starting span, the same one columnCount picks
            // again on a later rotation.
            final Configuration newConfig = getResources().getConfiguration();

            final int columnCount = columnCount(getContext(), newConfig);
            // setup main content layout manager and adapter
            setupGridLayout(recyclerView, columnCount);
            DummyCardAdapter dummyAdapter = new DummyCardAdapter(context);
            recyclerView.setAdapter(dummyAdapter);
            // update column count
            programAdapter.setColumnCount(columnCount, true);

            // At scroll offset 0 this shows the tab bar at full height and full opacity.
            updateTabVisibility();
        }

        // Paired with the unregister in onDestroyView.
        eventBus = EventBus.getDefault();
        // Each view creation registers once, and onDestroyView unregisters once.
        eventBus.register(this);

        // applyOrientation runs setupGridLayout again with the same span, so the layout manager is
        // kept and only padding, tab state and scroll position are refreshed.
        applyOrientation(getActivity().getResources().getConfiguration());
        return rootLayout;
    }

    /**
     * The back and close buttons leave the page as the system back key does.
     */
    public final void exitPage() {
        FragmentActivity activity = getActivity();
        // When the fragment is detached, the click does nothing.
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The drop list bar closes an open season picker, or opens it.
     */
    public final void toggleDropList() {
        // In GENRE mode there is no picker, so the bar does nothing.
        if (seasonPicker == null) {
            return;
        }
        if (seasonPicker.isVisible()) {
            collapseDropList();
        } else {
            // Opening leaves the bar's arrow drawable as it is; only collapseDropList sets the
            // down arrow.
            seasonPicker.updateVisibility(View.VISIBLE);
        }
    }

    /**
     * A filter tab selects that filter; the grid loads again from its first page.
     */
    public final void selectFilter(String id) {
        filterId = id;
        // buildSelectedIds now appends the new filter id to the request.
        loadCuration(true);
    }

    /**
     * A picked season becomes the selected child: the drop list shows its title, the picker
     * closes and the grid loads again from its first page.
     */
    public final void onSeasonPicked(TabItem item) {
        // A null item or one without a detail is ignored.
        if (item == null || item.detail == null) {
            return;
        }
        // The season's id is the first request id only when the curation has children; otherwise
        // buildSelectedIds still sends the opening ids.
        genreId = item.detail.id;
        dropListBar.setText(item.getTitle());
        collapseDropList();
        loadCuration(true);
    }

    /**
     * A grid click opens the program's page and sends a VIEW_ITEM event; a click while the view
     * is locked, or once the activity is going, does nothing.
     */
    public final void onProgramClick(View view, GenericProgramModel program, int position) {
        FragmentActivity activity = getActivity();
        if (program == null || PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        // Locking the view makes the isLocked check above ignore a second tap within the lock
        // period, so a double tap opens one page.
        ClickBlocker.lockClickable(view, 1000);
        ItemPageNavigation.launchItemPage(activity, ItemPageNavigationKt.toLaunchableFromModel(program), null, false, null);
        new UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.getProgramTitle(program))
                .setItemId(program.id)
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
                .setSeqNumber(position)
                .setList("SeeAll(Grid)")
                .setCurations(buildSelectedIds())
                .track(activity, Event.VIEW_ITEM);
    }

    /**
     * A page of the grid: the first page swaps the placeholder cards for the programs, a later
     * page is appended; the empty text shows when nothing was found.
     */
    public final void onLoadModel(GenericSeeAllProgramViewModel.GenericSeeAllLoadModel model) {
        if (model == null || seeAllRecyclerView == null || programAdapter == null) {
            return;
        }
        // Each delivered model ends the pending next-page state, so the next request can go out.
        isLoadingMore = false;
        if (model.getLoadCase() == GenericSeeAllProgramViewModel.LoadCase.INITIAL) {
            // The swap happens once per view; later INITIAL models find programAdapter attached
            // and only replace its data.
            if (seeAllRecyclerView.getAdapter() != programAdapter) {
                seeAllRecyclerView.setAdapter(programAdapter);
                programAdapter.setColumnCount(columnCount(getContext(), getResources().getConfiguration()), false);
            }
            programAdapter.replacePrograms(model.getDataList());
            // replacePrograms is followed by a full refresh because the whole list may have
            // changed.
            programAdapter.notifyDataSetChanged();
        } else if (model.getLoadCase() == GenericSeeAllProgramViewModel.LoadCase.APPEND) {
            // A load case other than INITIAL or APPEND is ignored.
            programAdapter.appendPrograms(model.getDataList());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    /**
     * Refits the grid to the configuration. A tablet moves between 3 and 4 columns on rotation,
     * while a phone stays at 2.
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
            // Jumps back to the first item so the reflowed grid starts at the top.
            seeAllRecyclerView.scrollToPosition(0);
        }

        int columnCount = columnCount(context, newConfig);
        // setup main content layout manager and adapter
        setupGridLayout(seeAllRecyclerView, columnCount);

        // Whichever adapter is attached gets the new span: the dummy adapter before the first
        // load, the program adapter after it.
        if (seeAllRecyclerView.getAdapter() instanceof GenericSeeAllProgramRecyclerAdapter) {
            // update column count
            GenericSeeAllProgramRecyclerAdapter adapter = (GenericSeeAllProgramRecyclerAdapter) seeAllRecyclerView.getAdapter();
            if (adapter != null)
                adapter.setColumnCount(columnCount, true);
        } else if (seeAllRecyclerView.getAdapter() instanceof DummyCardAdapter) {
            DummyCardAdapter adapter = (DummyCardAdapter) seeAllRecyclerView.getAdapter();
            if (adapter != null)
                adapter.setColumnCount(columnCount);
        }
    }

    /**
     * Switching genre clears any filter selection, so the request ids carry only the genre. The
     * detail request and the program reload are both started here, and the reload does not wait
     * for the detail result: the selected genre's detail brings its own filters to the filter
     * tabs.
     */
    public final void selectGenre(String id, String title) {
        genreId = id;
        tabBarRemind.setText(title);
        if (hasFilter || filterId != null) {
            filterId = null;
        }
        Context context = getContext();
        if (context != null) {
            // The ids are taken after filterId is cleared, so the detail request carries only the
            // genre.
            ArrayList ids = buildSelectedIds();
            ProgramQuery.getCurationDetailAsync(context, ids, new GqlApiCallback<GqlCurationDetail>() {
                @Override
                public void onSuccess(GqlCurationDetail detail) {
                    // The callback can arrive after the view is gone, and is ignored then.
                    if (!PageLifeUtils.isFragmentDestroyed(GenericSeeAllProgramFragment.this) && detail != null) {
                        // With filterId cleared, bindFilters selects the new genre's first filter.
                        bindFilters(detail.filter);
                        updatePadding();
                        updateTabVisibility();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                }
            });
        }
        loadCuration(true);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register in onCreateView, so an event arriving after the view is gone is
        // not delivered to this fragment.
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericProgramDrawerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoActionEvent event) {
    }

    /**
     * Wraps one child curation for the season picker; the payload is the detail itself.
     */
    public static final class TabItem implements SeasonPickerControl.PickableItem {

        public GqlCurationDetail detail;

        @Override
        public final Object getPayload() {
            return detail;
        }

        @Override
        public final String getTitle() {
            // Every TabItem gets its detail right after construction in bindCuration, so the
            // detail can be read here; a null title shows as an empty string.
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

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        // Scoped to this fragment, so the same view model is returned each time the view is
        // created again.
        mFragmentViewModel = provider.get(GenericSeeAllProgramViewModel.class);
        // Bound to the view's lifecycle, so onLoadModel stops receiving models once the view is
        // destroyed.
        mFragmentViewModel.getLoadModel().observe(getViewLifecycleOwner(), this::onLoadModel);

        showRouteButton();

        // Without a curation detail nothing is bound or loaded here.
        if (curationDetail != null) {
            // check filter item
            this.hasFilter = curationDetail.filter != null && curationDetail.filter.size() > 0;

            // find the selected item in children list
            if (curationDetail.children != null && curationDetail.children.size() > 0) {
                // Null children and children with an empty id are skipped. For example, with
                // children "x" and "y" and genreId "q", nothing matches and genreId becomes "x".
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
                    // A null first child leaves genreId null.
                    this.genreId = item != null ? item.id : null;
                }
            }

            if (hasFilter) {
                // find the selected item in filter list
                boolean matched = false;
                // The same rule for filters: with filters "f1" and "f2" and no filterId, filterId
                // becomes "f1".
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

            // keepPosition is false, so in GENRE mode the tabs scroll to the selected genre.
            bindCuration(curationDetail, false);
            // This is the first load, which runs after the selections above so the request carries
            // them.
            loadCuration(true);
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // The back press is consumed only when a picker exists and is open. Otherwise it is
        // passed on.
        if (seasonPicker != null && seasonPicker.isVisible()) {
            collapseDropList();
            return true;
        }
        return false;
    }

    // call when drop menu collapse
    public final void collapseDropList() {
        // Puts back the down arrow at the end of the bar. seasonPicker must be non-null; it exists
        // only outside GENRE mode.
        dropListBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                getResources().getDrawable(R.drawable.ic_btn_arrow_down_14dp, null),
                null
        );

        seasonPicker.hide();
    }

    public final void updateTabVisibility() {
        if (seeAllRecyclerView == null)
            return;

        Resources resources = getResources();
        float scrollY = seeAllRecyclerView.computeVerticalScrollOffset();
        // The scroll distance over which the bar shrinks is the tab area height minus the small
        // tab height.
        int tabBarSubViewBarHeight2 = displayType.equals(SeeAllHelper.DisplayType.GENRE) ? resources.getDimensionPixelSize(R.dimen.sub_genre_genre_area_height_dp) : resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        int maxHeight = tabBarSubViewBarHeight2 - resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);
        View header = navigationBar;
        int headerHeight = header.getMeasuredHeight();
        int SeeAllSpace = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);

        Resources resources1 = getResources();
        int TabBarHeight = resources1.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        int smallerTabBarHeight = resources1.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);

        // The bar that fades and the area that stops taking touches: genre tabs in GENRE mode, the
        // drop list otherwise.
        View tabBar = displayType != null && displayType.equals(SeeAllHelper.DisplayType.GENRE) ? strokeTabBar : dropListBar;
        View touchView = displayType != null && displayType.equals(SeeAllHelper.DisplayType.GENRE) ? strokeTabArea : dropListBarArea;

        // For example, with a 96 px area and a 40 px small bar, maxHeight is 56. From a scroll
        // offset of 56 on, the bar is hidden, set to the small height and disabled, and the empty
        // text is shown.
        if (scrollY >= maxHeight) {
            tabBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tabBar.getLayoutParams();
            int old1 = layoutParams.height;
            layoutParams.height = smallerTabBarHeight;
            // A new layout is requested only when the height actually changes, not on every call.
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

        // The ratio is capped at 1, so alpha runs from 1 at the top down to 0 and never below. In
        // the example above, an offset of 28 gives 0.5.
        tabBar.setAlpha(1f - Math.min(1f, scrollY / (float) maxHeight));
    }

    /**
     * The selected child (genre) id comes first; a curation without children to pick from gives
     * the ids the page was opened with. The filter id is appended only when non-null. For
     * example, genre "a" with no filter gives ["a"], and with filter "f" gives ["a", "f"].
     */
    public final ArrayList buildSelectedIds() {
        ArrayList ids = new ArrayList();

        // When the curation has children, genreId can be null (for instance a null first child),
        // and the list then holds a null entry.
        if (programIds != null && (curationDetail == null || curationDetail.children == null || curationDetail.children.isEmpty())) {
            ids.addAll(programIds);
        } else {
            ids.add(genreId);
        }
        if (filterId != null)
            ids.add(filterId);

        return ids;
    }

    /**
     * true restarts loading from the first page with the current ids; false asks for the next
     * page. Nothing happens while no activity is attached.
     */
    public final void loadCuration(boolean showDialog) {
        Context context = getActivity();
        if (context == null)
            return;

        if (showDialog) {
            // load new
            mFragmentViewModel.loadWithArguments(buildSelectedIds());
        } else {
            // The flag takes the value loadNextPage returns.
            isLoadingMore = mFragmentViewModel.loadNextPage();
        }
    }

    public final void setupGridLayout(RecyclerView recyclerView, int columnCount) {
        final GridLayoutManager gridLayoutManager;
        boolean mainLayoutManagerExisted = false;
        // There are three cases: a grid manager with the same span is kept untouched, one with
        // another span is changed in place (3 to 4 on a tablet rotation), and otherwise a new grid
        // manager with the span lookup is set.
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
                final GridLayoutManager lm = new GridLayoutManager(getContext(), columnCount);
                // The lookup is given the span it was created for; a later setSpanCount does not
                // rebuild it.
                lm.setSpanSizeLookup(new SeeAllSpanSizeLookup(this, columnCount));
                recyclerView.setLayoutManager(lm);
            }
        }

        // Without clipping to padding, items scroll up into the top padding where the tab bars
        // sit, instead of being cut off at it.
        seeAllRecyclerView.setClipToPadding(false);
        updatePadding();
        updateTabVisibility();
    }

    public final void bindCuration(GqlCurationDetail model, boolean keepPosition) {
        if (titleText != null) {
            String title;
            // A null model or title shows an empty title.
            title = model != null && model.title != null ? model.title : "";
            titleText.setText(title);
        }

        if (tabBarRemind != null) {
            // Shows the title of the child whose id equals genreId, or an empty string when none
            // matches.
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

        // model.children and model.filter are read directly from here on, so the model must be
        // non-null.
        List<GqlCurationDetail> children = model.children;
        if (displayType == SeeAllHelper.DisplayType.GENRE) {
            // genreAdapter is set only in GENRE mode, the same branch that creates it in
            // onCreateView.
            genreAdapter.setItems(SeeAllTabItem.transferItemList(children, genreId));

            if (!keepPosition) {
                genreAdapter.postJumpToSelected();
            }
        } else {
            // Null seasons are skipped, and the drop list shows the title of the season whose id
            // is genreId.
            String title = "";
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

            // The picker gets its own copy of the list, and a pick is cast back to TabItem for
            // onSeasonPicked.
            seasonPicker.setItems(new ArrayList<>(seasons), (view, item, position) -> onSeasonPicked((TabItem) item));
            dropListBar.setText(title);
            // Rebinding leaves the picker closed.
            seasonPicker.hide();
        }

        bindFilters(model.filter);

        updatePadding();
        updateTabVisibility();
    }

    /**
     * The filter tabs: with no filter selected, the first filter's id becomes the selection (null
     * if that entry is null). With no filters, the bottom tab bar is hidden, and updatePadding
     * then leaves out its height.
     */
    public final void bindFilters(List<GqlCurationDetail> filter) {
        if (filter != null && filter.size() > 0) {
            // The tab items are built with filterId as it is at entry, before the first-filter
            // default below is applied.
            List<SeeAllTabItem> tabItems = SeeAllTabItem.transferItemList(filter, filterId);
            if (TextUtils.isEmpty(filterId)) {
                final GqlCurationDetail first = filter.get(0);
                filterId = first != null ? first.id : null;
            }

            bottomTabAdapter.setItems(tabItems);
            // Scrolls the bar so the selected filter is in view.
            bottomTabAdapter.postJumpToSelected();

            bottomLineTabBar.setVisibility(View.VISIBLE);
        } else {
            bottomLineTabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Top padding is the sum of the visible bars plus the divider. For example, a visible drop
     * list and bottom bar give two tab heights plus the divider, and GENRE tabs with the bottom
     * bar give the genre area height plus one tab height plus the divider.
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
        // Only the top padding changes; the other sides keep their values.
        seeAllRecyclerView.setPadding(seeAllRecyclerView.getPaddingLeft(), paddingTop, seeAllRecyclerView.getPaddingRight(), seeAllRecyclerView.getPaddingBottom());
    }

    /**
     * Builds the page for a curation's ids: program ids list it as seasons in the drop list,
     * genre ids as genre tabs. The first id is the selected child, the second the selected
     * filter; the curation detail, when set, goes into the arguments.
     */
    public static final class Builder {
        public List<String> programIds;
        /**
         * LIST is the Builder's default, which differs from the fragment's own default of GENRE.
         */
        public SeeAllHelper.DisplayType displayType = SeeAllHelper.DisplayType.LIST;
        public GqlCurationDetail curationDetail;

        public Builder setProgramIds(List<String> programIds) {
            this.programIds = programIds;
            this.displayType = SeeAllHelper.DisplayType.LIST;
            return this;
        }

        /**
         * Same as setProgramIds, LIST mode included.
         */
        public Builder setIds(List<String> ids) {
            return setProgramIds(ids);
        }

        /**
         * The same ids field is used, so whichever of these setters runs last decides both the ids
         * and the display type.
         */
        public Builder setGenreIds(List<String> genreIds) {
            this.programIds = genreIds;
            this.displayType = SeeAllHelper.DisplayType.GENRE;
            return this;
        }

        public Builder setCurationDetail(GqlCurationDetail curationDetail) {
            this.curationDetail = curationDetail;
            return this;
        }

        public GenericSeeAllProgramFragment build() {
            GenericSeeAllProgramFragment fragment = new GenericSeeAllProgramFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("display_type", displayType);
            if (curationDetail != null) {
                bundle.putParcelable("curation_detail", curationDetail);
            }
            // The fields are set directly for this instance, and the id list is also stored in the
            // arguments so onCreate can restore it when these fields are empty.
            fragment.programIds = programIds;
            if (programIds != null && programIds.size() > 0) {
                fragment.genreId = programIds.get(0);
            }
            if (programIds != null) {
                // putStringArrayList needs an ArrayList, and the copy keeps later changes to the
                // caller's list out of the arguments.
                bundle.putStringArrayList("program_ids", new ArrayList<>(programIds));
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
