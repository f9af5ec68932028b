/*
 * Builds a full-screen grid of program cards that fills page by page from an ItemListGettable
 * source. Builder.build puts the title, type and reminder into the arguments and sets the source
 * and options directly on the fragment. onCreate reads those arguments, and onCreateView wires the
 * views, shows placeholder cards and asks for the first page. Each request ends in a callback that
 * swaps the placeholder for the real adapter, appends to or replaces the programs list, and sets
 * isLastPage and canLoadMore, which the scroll listener checks before asking for the next page of
 * 20. Bus events about the drawer or deletions patch or reload the list, and configuration changes
 * recompute the column count and the tab bar layout.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.adapter.SeeAllProgramRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.databinding.FragmentSeeAllBinding;
import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.VideoListGettable;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.zentevia.asiaplay.widget.SeeAllItemDecoration;
import unnamed.WideGridLayoutManager;
import unnamed.SeeAllItemClickListener;
import unnamed.MyTabType;
import unnamed.BundleSource;
import unnamed.TypefaceAndScreenCache;
import unnamed.Flaggable;
import unnamed.DummyCardAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SeasonPicker;
import com.zentevia.asiaplay.helper.SeeAllHelper;

/**
 * Shows a paged grid of programs.
 */
public class SeeAllProgramFragment extends BaseFragment implements Flaggable, BundleSource {
    public FragmentSeeAllBinding binding;
    public RecyclerView recyclerView;
    public CPTextView emptyText;
    public CPTextView titleView;
    public ImageView closeButton;
    public CPTextView tabBar;
    public RelativeLayout tabBarArea;
    public ConstraintLayout navBar;
    public SeeAllProgramRecyclerAdapter listAdapter;
    public int pageNumber = 0;
    /**
     * Set once a response returns other than exactly 20 programs. While it is true the scroll
     * listener asks for no more pages, and a full page of 20 clears it again.
     */
    public final AtomicBoolean isLastPage = new AtomicBoolean(false);
    /**
     * Lets only one page request run at a time. The scroll listener moves it from true to false
     * with compareAndSet before loading, and a full page or a failed page sets it back to true.
     */
    public final AtomicBoolean canLoadMore = new AtomicBoolean(true);
    public SeasonPicker seasonPicker;
    public int selectedIndex = -1;
    public boolean hasSeasonPicker;
    public boolean showCloseButton;
    public String reminder;
    public String title;
    public boolean noPaging;
    public MyTabType tabType;
    /**
     * Loaded programs in display order. It is created in onCreate only when arguments exist, and
     * its size sets the offset of the next page request.
     */
    public ArrayList<ProgramWrap> programs;
    public EventBus eventBus;
    public ItemListGettable<ProgramWrap> itemFactory;
    /**
     * Uptime in milliseconds, taken just before each list request is made.
     */
    public long requestStartTime;
    public SeeAllHelper.DeletionApiRequest filterListener;
    public PageLoadCallback pageLoadCallback;
    public String listType;
    public String referralSource;
    public OnGenericItemClickListener<ProgramWrap> itemClickListener;
    public boolean deletionEnabled;
    public boolean continueWatchingMode;
    /**
     * Set by onStop and cleared by onStart, so onStart can tell a return to the front apart from
     * the first start.
     */
    public boolean stopped;

    /**
     * The program callback.
     */
    public static class ProgramPageCallback extends CompatibleItemListCallback<ProgramWrap> {
        /**
         * Held weakly so a late response does not keep a closed fragment alive. Each callback
         * first checks that the fragment is not destroyed.
         */
        public final WeakReference<SeeAllProgramFragment> fragmentRef;
        /**
         * When true, onSuccess sends the change through DiffUtil instead of rebinding every row.
         */
        public final boolean useDiff;

        public ProgramPageCallback(final SeeAllProgramFragment fragment, boolean useDiff) {
            fragmentRef = new WeakReference<>(fragment);
            this.useDiff = useDiff;
        }

        @Override
        public final void onFailure(int errorCode, JSONObject jsonResponse, String message, Throwable exception) {
            final SeeAllProgramFragment fragment = fragmentRef.get();
            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                if (fragment.recyclerView != null) {
                    ArrayList<ProgramWrap> newPrograms = new ArrayList<>();
                    // The first answer to arrive replaces the placeholder cards with the real
                    // adapter and gives it the current column count.
                    if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                        fragment.recyclerView.setAdapter(fragment.listAdapter);
                        fragment.listAdapter.setColumnCount(SeeAllProgramFragment.getSpanCount(fragment.getContext(), fragment.getResources().getConfiguration()), false);
                    }
                    SeeAllProgramRecyclerAdapter adapter = (SeeAllProgramRecyclerAdapter) fragment.recyclerView.getAdapter();

                    fragment.programs.clear();
                    ArrayList<ProgramWrap> dataList = adapter.programWraps;
                    dataList.clear();
                    dataList.addAll(newPrograms);
                    adapter.notifyDataSetChanged();
                }
                // When the grid exists both lists were just cleared, so this branch shows the
                // empty text.
                if (fragment.emptyText != null) {
                    if (fragment.programs == null || fragment.programs.isEmpty()) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyText.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onSuccess(List<ProgramWrap> programList) {
            final SeeAllProgramFragment fragment = fragmentRef.get();
            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                if (fragment.recyclerView != null) {
                    ArrayList<ProgramWrap> newPrograms = CommonUtils.packageToArrayList(programList);
                    if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                        fragment.recyclerView.setAdapter(fragment.listAdapter);
                        fragment.listAdapter.setColumnCount(SeeAllProgramFragment.getSpanCount(fragment.getContext(), fragment.getResources().getConfiguration()), false);
                    }
                    SeeAllProgramRecyclerAdapter adapter = (SeeAllProgramRecyclerAdapter) fragment.recyclerView.getAdapter();

                    // The diff is computed from copies of the old fragment list and the answer, so
                    // clearing fragment.programs afterwards does not disturb it. The insert,
                    // remove, move and change events go to the adapter.
                    if (useDiff) {
                        ArrayList<ProgramWrap> oldList = new ArrayList<>(fragment.programs);
                        ArrayList<ProgramWrap> newList = new ArrayList<>(programList);
                        ProgramDiffCallback callback = new ProgramDiffCallback();
                        callback.oldList = oldList;
                        callback.newList = newList;
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
                        result.dispatchUpdatesTo(new AdapterListUpdateCallback(Objects.requireNonNull(adapter)));
                        fragment.programs.clear();
                        fragment.programs.addAll(newPrograms);
                        ArrayList<ProgramWrap> dataList = adapter.programWraps;
                        dataList.clear();
                        if (newPrograms != null) {
                            dataList.addAll(newPrograms);
                        }
                    } else {
                        fragment.programs.clear();
                        fragment.programs.addAll(newPrograms);
                        ArrayList<ProgramWrap> dataList = adapter.programWraps;
                        dataList.clear();
                        if (newPrograms != null) {
                            dataList.addAll(newPrograms);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Exactly 20 items means the source may hold more, so paging stays open. Any
                    // other size ends paging: 7, 0, or a 40-item reload from the drawer event all
                    // set isLastPage.
                    if (newPrograms.size() == 20) {
                        fragment.isLastPage.set(false);
                        fragment.canLoadMore.set(true);
                    } else {
                        fragment.isLastPage.set(true);
                    }
                }
            }
        }
    }

    /**
     * Compares program lists. The sizes are 0 for a null list. Contents compare entries with
     * equals, and items compare them by program id.
     */
    public static final class ProgramDiffCallback extends DiffUtil.Callback {

        public ArrayList<ProgramWrap> oldList;
        public ArrayList<ProgramWrap> newList;

        @Override
        public final int getOldListSize() {
            return null != oldList ? oldList.size() : 0;
        }

        @Override
        public final int getNewListSize() {
            return null != newList ? newList.size() : 0;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two entries count as the same item when the id chosen by their program type matches.
            // Objects.equals also counts two null ids as equal.
            return Objects.equals(oldList.get(oldItemPosition).obtainProgramIdByProgramType(),
                    newList.get(newItemPosition).obtainProgramIdByProgramType());
        }
    }

    /**
     * Callback for next-page requests. It is created once in onCreate and reused for every page. It
     * holds the fragment weakly.
     */
    public static final class PageLoadCallback extends CompatibleItemListCallback<ProgramWrap> {
        public WeakReference<SeeAllProgramFragment> fragmentRef;

        @Override
        public final void onSuccess(List<ProgramWrap> programList) {
            final SeeAllProgramFragment fragment = fragmentRef.get();
            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                if (fragment.recyclerView != null) {
                    ArrayList<ProgramWrap> newPrograms = CommonUtils.packageToArrayList(programList);

                    // An empty page changes neither the list nor the paging flags; only the
                    // placeholder adapter and the empty text are updated.
                    if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                        fragment.recyclerView.setAdapter(fragment.listAdapter);
                        fragment.listAdapter.setColumnCount(SeeAllProgramFragment.getSpanCount(fragment.getContext(), fragment.getResources().getConfiguration()), false);
                    }
                    if (!newPrograms.isEmpty()) {
                        SeeAllProgramRecyclerAdapter adapter = (SeeAllProgramRecyclerAdapter) fragment.recyclerView.getAdapter();
                        int startPosition = adapter.getItemCount();
                        fragment.programs.addAll(newPrograms);
                        // The adapter's list is this same programs list (given in onCreateView),
                        // so appending to programs is what adds the rows. startPosition is read
                        // before the append.
                        adapter.notifyItemRangeInserted(startPosition, newPrograms.size());
                        // A page of 20 reopens paging for the next scroll to the end, and a
                        // shorter page, such as 13 items, ends paging.
                        if (newPrograms.size() == 20) {
                            fragment.isLastPage.set(false);
                            fragment.canLoadMore.set(true);
                        } else {
                            fragment.isLastPage.set(true);
                        }
                    }
                }
                // This runs even when the grid is missing, so the empty text follows whatever
                // programs holds after the append.
                if (fragment.emptyText != null) {
                    if (fragment.programs == null || fragment.programs.isEmpty()) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyText.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * A failed page leaves the loaded programs in place, replaces the placeholder adapter if
         * it is still showing, and lets the next page be requested again.
         */
        @Override
        public final void onFailure(int retCode, JSONObject errorResponse, String responseString, Throwable ex) {
            final SeeAllProgramFragment fragment = fragmentRef.get();
            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                fragment.canLoadMore.set(true);
                if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                    fragment.recyclerView.setAdapter(fragment.listAdapter);
                    fragment.listAdapter.setColumnCount(SeeAllProgramFragment.getSpanCount(fragment.getContext(), fragment.getResources().getConfiguration()), false);
                }
                if (fragment.emptyText != null) {
                    if (fragment.programs == null || fragment.programs.isEmpty()) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The keys read here ("type", "reminder", "extra_title") are the ones Builder.build
        // writes. programs is created only when this bundle exists, and onCreateView hands that
        // list to the adapter.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Enum valueOf throws for a name that has no MyTabType constant, and the catch absorbs
            // it.
            String type = arguments.getString("type");
            if (type != null) {
                try {
                    tabType = MyTabType.valueOf(type);
                } catch (Exception e) {
                    // an unknown type leaves the tab type unset
                }
            }
            reminder = arguments.getString("reminder");
            title = arguments.getString("extra_title");
            programs = new ArrayList<>();
            // The result is not used here; loadPrograms asks supportPaging again before each
            // request.
            if (itemFactory != null) {
                itemFactory.supportPaging();
            }
        }
        // The page callback is created whether or not arguments exist, so a non-refresh request in
        // loadPrograms always has a callback to pass.
        PageLoadCallback callback = new PageLoadCallback();
        callback.fragmentRef = new WeakReference<>(this);
        pageLoadCallback = callback;
        // TextUtils.isEmpty returns true for null, so this sets hasSeasonPicker to false and
        // onViewCreated then hides the tab bar area.
        hasSeasonPicker = !TextUtils.isEmpty(null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_all, container, false);
        // bind names the first required view that is missing.
        binding = FragmentSeeAllBinding.bind(view);
        SlidingConstraintLayout rootLayout = binding.root;
        LayoutNavigationBar2Binding navBarBinding = binding.navigationBar;
        RecyclerView seeAllRecyclerView = binding.seeAllRecyclerView;
        RelativeLayout tabBarAreaView = binding.tabBarArea;
        CPTextView tabBarView = binding.tabBar;
        CPTextView emptyTextView = binding.emptyText;
        navBar = navBarBinding.rootView;
        titleView = navBarBinding.navTitle;
        recyclerView = seeAllRecyclerView;
        closeButton = navBarBinding.deleteButton;

        tabBarArea = tabBarAreaView;
        tabBar = tabBarView;
        emptyText = emptyTextView;

        // The tab bar opens the season picker, or closes it with
        // the arrow reset when it shows.
        tabBarArea.setOnClickListener(v -> {
            if (seasonPicker != null && seasonPicker.isAttached()) {
                if (seasonPicker.isShowing()) {
                    resetTabArrow();
                } else {
                    seasonPicker.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.navigationBar.navBack.setOnClickListener(v -> exitPage());
        closeButton.setOnClickListener(v -> openDeletionPage());

        // The reminder view is found by id rather than through the binding. It is shown only for a
        // non-empty reminder.
        if (!TextUtils.isEmpty(reminder)) {
            CPTextView reminderText = view.findViewById(R.id.see_all_reminder);
            reminderText.setText(reminder);
            reminderText.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        // Shown only when the builder was given a deletion request. Otherwise the close button
        // keeps the visibility set in the layout.
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        }

        if (recyclerView != null) {
            Context context = getContext();
            FragmentActivity activity = getActivity();

            SeeAllItemDecoration itemDecoration = new SeeAllItemDecoration(activity);
            recyclerView.addItemDecoration(itemDecoration);
            ArrayList<ProgramWrap> programs = this.programs;
            // A click listener given to the builder takes the place of the default one.
            OnGenericItemClickListener<ProgramWrap> onClickListener = itemClickListener != null ? itemClickListener : new SeeAllItemClickListener(this);
            // The adapter starts with 2 columns; setColumnCount
            // below applies the configuration's count.
            listAdapter = new SeeAllProgramRecyclerAdapter(context, programs, onClickListener, null);

            // RecycleView Listener: the tab bar follows the
            // scroll, and the last row asks for the next page.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    updateTabBarSize();
                    // A next page is requested only when paging is on, the last page has not been
                    // seen, the grid cannot scroll further down and no other page request is
                    // pending. compareAndSet checks and claims the gate in one step, so many
                    // scroll events at the bottom start a single request.
                    if (!noPaging && !isLastPage.get() && !view.canScrollVertically(1)
                            && canLoadMore.compareAndSet(true, false)) {
                        loadPrograms(false);
                    }
                }
            });

            Configuration configuration = getResources().getConfiguration();
            int spanCount = SeeAllProgramFragment.getSpanCount(getContext(), configuration);
            // The grid gets its layout manager and padding before any adapter is attached.
            configureLayoutManager(recyclerView, spanCount);

            // Placeholder cards fill the grid until the first callback installs listAdapter.
            // listAdapter gets its column count now, so it is ready for that swap.
            recyclerView.setAdapter(new DummyCardAdapter(context));
            listAdapter.setColumnCount(spanCount, false);

            updateTabBarSize();
        }

        // The bus registration made here is undone in onDestroyView.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // With programs still empty, the offset works out to 0. This asks for the first 20 through
        // pageLoadCallback, or for the whole list when the source does not page.
        loadPrograms(false);
        Resources res = getResources();
        int statusBarHeight = TypefaceAndScreenCache.getStatusBarHeight(getContext());
        int tabBarPaddingTop = res.getDimensionPixelSize(R.dimen.NavBarHeightDp) +
                statusBarHeight;
        if (tabBarArea != null && tabBarArea.getVisibility() == View.VISIBLE) {
            tabBarPaddingTop = res.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);
        }

        Configuration configuration = getActivity().getResources().getConfiguration();
        // Applied once now, so the nav bar and grid match the current orientation without waiting
        // for a change.
        applyConfiguration(configuration);

        return rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The tab bar area is shown only when a season picker can be attached to the tab_drop_pick
        // view; in every other case it is hidden. The picker starts hidden and opens when the tab
        // bar is tapped.
        if (hasSeasonPicker) {
            if (view.findViewById(R.id.tab_drop_pick) != null) {
                seasonPicker = new SeasonPicker();
                seasonPicker.attach(view.findViewById(R.id.tab_drop_pick),
                        getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_top_margin),
                        getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_bottom_margin));
                seasonPicker.setVisibility(View.GONE);
                tabBarArea.setVisibility(View.VISIBLE);
                return;
            }
            if (tabBarArea != null) {
                tabBarArea.setVisibility(View.GONE);
            }
        } else {
            if (tabBarArea != null) {
                tabBarArea.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // This removes the bus registration made in onCreateView, so drawer events stop reaching
        // this fragment.
        eventBus.unregister(this);
        super.onDestroyView();
    }

    /**
     * In continue-watching mode the list is reloaded from the first page when the page comes back
     * to the front, as watching elsewhere changes it.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Both flags must hold for a reload. The first onStart after creation finds stopped false,
        // so the initial load from onCreateView is not repeated.
        if (continueWatchingMode && stopped) {
            loadPrograms(true);
        }
        stopped = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        applyConfiguration(newConfiguration);
    }

    /**
     * Applies the configuration to the navigation bar and the grid.
     */
    public final void applyConfiguration(Configuration configuration) {
        Context context = getContext();
        boolean tablet = ScreenUtils.isTabletDevice(context);
        int orientation = configuration.orientation;
        // Only portrait resets the navigation bar's offset and opacity. Landscape and undefined
        // leave it as it is.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                // no op
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                // Adjust navigation bar
                navBar.setTranslationY(0.0f);
                navBar.setAlpha(1.0f);
                break;
            }
            case Configuration.ORIENTATION_UNDEFINED: {
                // no op
                break;
            }
        }

        if (recyclerView != null) {
            // The grid goes back to the first item on every configuration pass, including the one
            // made from onCreateView.
            recyclerView.scrollToPosition(0);
        }
        int spanCount = getSpanCount(context, configuration);
        configureLayoutManager(recyclerView, spanCount);
        // Whichever adapter is showing, real or placeholder, gets the new column count. Each
        // adapter has its own setColumnCount signature.
        if (recyclerView.getAdapter() instanceof SeeAllProgramRecyclerAdapter) {
            SeeAllProgramRecyclerAdapter adapter = (SeeAllProgramRecyclerAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setColumnCount(spanCount, false);
            }
        } else if (recyclerView.getAdapter() instanceof DummyCardAdapter) {
            DummyCardAdapter adapter = (DummyCardAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setColumnCount(spanCount);
            }
        }
    }

    /**
     * Update tab bar size.
     * Shrinks or restores the tab bar according to the scroll offset.
     */
    public final void updateTabBarSize() {
        if (recyclerView == null) {
            return;
        }
        Resources resources = getResources();
        // How far the content has scrolled, in pixels.
        float topOffset = recyclerView.computeVerticalScrollOffset();
        int heightSmall = resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);
        // The threshold is the height the tab bar loses when it shrinks. For example, a 48 px full
        // bar and a 32 px small one give 16, so scrolling 16 px or more shrinks the bar.
        int uiVisibility = resources.getDimensionPixelSize(R.dimen.see_all_tab_bar_height) - heightSmall;
        int navHeight = navBar.getMeasuredHeight();
        int dividerHeight = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);

        Resources res = getResources();
        int tabBarHeightSmall = res.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        float heightTopOffset = (float) res.getDimensionPixelSize(R.dimen.see_all_tab_bar_height_small);

        if (topOffset >= uiVisibility) {
            ViewGroup.LayoutParams params = tabBar.getLayoutParams();
            int oldHeight = params.height;
            int newHeight = (int) (heightTopOffset);
            params.height = newHeight;
            // Text size, layout and icon change only when the height actually changes, so repeated
            // scroll events in the same state only reset the enabled flags.
            if (newHeight != oldHeight) {
                tabBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.see_all_tab_bar_text_size_small));
                tabBar.requestLayout();

                // remove arrow drop down icon
                tabBar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            // A shrunk bar cannot open the season picker, because both the bar and its tappable
            // area are disabled.
            tabBar.setEnabled(false);
            tabBarArea.setEnabled(false);
        } else {
            ViewGroup.LayoutParams params = tabBar.getLayoutParams();
            int oldHeight = params.height;
            // Near the top the bar returns to the full see_all_tab_bar_height, with the arrow and
            // the full text size.
            int newHeight = tabBarHeightSmall;
            params.height = newHeight;
            if (newHeight != oldHeight) {
                tabBar.requestLayout();
                // add arrow drop down icon
                Drawable post = res.getDrawable(R.drawable.ic_btn_arrow_down_14dp, null);
                tabBar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, post, null);
                tabBar.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.see_all_tab_bar_text_size));
            }

            tabBar.setEnabled(true);
            tabBarArea.setEnabled(true);
        }
    }

    /**
     * Loads programs.
     *
     * @param isRefresh {@code true} to reload from the first page
     */
    public final void loadPrograms(boolean isRefresh) {
        // No request is made when getActivity() is null.
        if (getActivity() == null) {
            return;
        }
        // The offset rounds a partial last page up. 40 programs give page 2 and offset 40, 45 give
        // page 3 and offset 60, and 0 give offset 0.
        int pageSize;
        int offset;
        if (itemFactory == null || itemFactory.supportPaging()) {
            pageSize = 20;
            if (!isRefresh) {
                int currentProgramCount = programs.size();
                int newPageNumber;
                if (currentProgramCount % pageSize == 0) {
                    newPageNumber = currentProgramCount / pageSize;
                } else {
                    newPageNumber = currentProgramCount / pageSize + 1;
                }
                offset = newPageNumber * pageSize;
            } else {
                // A refresh clears the list first and always asks from offset 0.
                programs.clear();
                offset = 0;
            }
        } else {
            // A source that does not page is always reloaded whole, in one request of up to 10000
            // items, and is handled as a refresh.
            programs.clear();
            pageSize = 10000;
            isRefresh = true;
            offset = 0;
        }
        requestStartTime = SystemClock.uptimeMillis();
        // A refresh goes through a new SeeAllProgramCallback built with this fragment and false. A
        // next page goes through the shared pageLoadCallback, which appends. With no item source,
        // no request is made.
        if (isRefresh) {
            if (itemFactory != null) {
                itemFactory.getItemList(null, 0, pageSize, new SeeAllProgramCallback(this, false));
            }
        } else {
            if (itemFactory != null) {
                itemFactory.getItemList(null, offset, pageSize, pageLoadCallback);
            }
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // Back is consumed only to close an open season picker. Returning false lets the host
        // handle the key.
        SeasonPicker picker = seasonPicker;
        if (picker != null && picker.isAttached()) {
            if (seasonPicker.isShowing()) {
                resetTabArrow();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isScreenTrackable() {
        return true;
    }

    /**
     * The back and close buttons leave the page as the system back key does.
     */
    /**
     * The delete button opens the deletion page over this list when the list allows deletion; the
     * page pages through the same source and deletes through the list's deletion request.
     */
    public final void openDeletionPage() {
        // The button does nothing unless both the builder's enableDeletion flag and a deletion
        // request are present.
        if (deletionEnabled && filterListener != null) {
            MyListDeletionMVPFragment deletionPage = new MyListDeletionMVPFragment();
            deletionPage.setArguments(new Bundle());
            deletionPage.itemLoader = itemFactory;
            deletionPage.listCallback = filterListener;
            deletionPage.contentSource = filterListener.getActionType();
            deletionPage.showSafely(getActivity());
        }
    }

    public final void exitPage() {
        FragmentActivity activity = getActivity();
        // Nothing happens once the fragment is detached from its activity.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Closes the season picker and puts the down arrow back on the tab bar. Both callers check
     * first that the picker is attached, because this uses seasonPicker directly.
     */
    public final void resetTabArrow() {
        // add arrow drop down icon
        Resources resources = getResources();
        tabBar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_btn_arrow_down_14dp, null), null);
        seasonPicker.setVisibility(View.GONE);
    }

    /**
     * Updates the list when an item is added to or removed from the drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericProgramDrawerEvent event) {
        // Only the drawer tab reacts; other lists ignore drawer changes.
        if (tabType != null && tabType == MyTabType.MYDRAWER) {

            if (recyclerView == null) {
                return;
            }
            // Installs the real adapter, replacing the placeholder if the first answer has not
            // arrived yet.
            recyclerView.setAdapter(listAdapter);

            SeeAllProgramRecyclerAdapter adapter = (SeeAllProgramRecyclerAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            ArrayList<ProgramWrap> programList = adapter.programWraps;
            String resourceId = event.getProgramId();
            String addOrRemoveType = event.getProgramType();
            boolean isAdd = event.getAdded();

            if (isAdd) {
                if (null == getActivity() || itemFactory == null) {
                    return;
                }
                // An add is ignored when a program with the same id is already listed.
                boolean isHasCahce = false;
                ArrayList<ProgramWrap> itemModels = programs;
                for (ProgramWrap item : itemModels) {
                    if (item.obtainProgramIdByProgramType().equals(resourceId)) {
                        isHasCahce = true;
                        break;
                    }
                }

                if (isHasCahce) {
                    // no op
                } else {
                    // Refetches enough whole pages from the start to hold the current list plus
                    // the new item, using diff updates. 39 programs give 40/20 = 2 pages and 40
                    // items. 40 programs give 2 pages plus 1 for the remainder, so 60 items. 0
                    // programs give 1 page.
                    int pageNumber = (programs.size() + 1) / 20;
                    if ((programs.size() + 1) % 20 > 0) {
                        pageNumber++;
                    }

                    if (pageNumber == 0) {
                        pageNumber = 1;
                    }
                    itemFactory.getItemList(null, 0, 20 * pageNumber, new ProgramPageCallback(this, true));
                }
            } else {
                int deleteIndex = -1;
                // Movies are matched by videoId and series by seriesId. Only the first match is
                // removed, and other resource types remove nothing.
                if (addOrRemoveType.equals(GenericResourceType.MOVIE.getType())) {
                    // Program
                    if (programList != null) {
                        for (int i = 0; i < programList.size(); i++) {
                            Program program = programList.get(i).program;
                            if (program != null && TextUtils.equals(program.videoId, resourceId)) {
                                deleteIndex = i;
                                break;
                            }
                        }
                    }

                    if (deleteIndex >= 0) {
                        programList.remove(deleteIndex);
                    }
                } else if (addOrRemoveType.equals(GenericResourceType.SERIES.getType())) {
                    // Series
                    if (programList != null) {
                        for (int i = 0; i < programList.size(); i++) {
                            Program program = programList.get(i).program;
                            if (program != null && TextUtils.equals(program.seriesId, resourceId)) {
                                deleteIndex = i;
                                break;
                            }
                        }
                    }

                    if (deleteIndex >= 0) {
                        programList.remove(deleteIndex);
                    }
                }
                // The adapter is told about the single removed row at its old index.
                if (deleteIndex >= 0) {
                    adapter.notifyItemRemoved(deleteIndex);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoActionEvent event) {
        UpdateProgramActionType actionType = event.getActionType();
        // The action type maps to the tab type of the same name, and valueOf throws if no such tab
        // type exists. A null action maps to null, which also matches a fragment whose tabType is
        // null. A match reloads from the first page.
        MyTabType drawerType = actionType != null ? MyTabType.valueOf(actionType.name()) : null;
        if (drawerType == tabType) {
            loadPrograms(true);
        }
    }

    @Override
    public final String getScreenName() {
        String assetListType = this.listType;

        if (assetListType != null) {
            // Maps the three My List content groups to their screen names. Any other group, or
            // none, gives an empty name.
            switch (assetListType) {
                case "MyListPurchaseAndRedeemed":
                    return "MyListPurchasedPage";
                case "MyListContinueWatching":
                    return "MyListWatchingPage";
                case "MyListHistory":
                    return "MyListHistoryPage";
                default:
            }
        }

        return "";
    }

    @Override
    public final Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        String assetListType = this.listType;
        if (assetListType != null) {
            // All three My List groups share the content group MyListPage; other lists get an
            // empty bundle.
            switch (assetListType) {
                case "MyListPurchaseAndRedeemed":
                case "MyListContinueWatching":
                case "MyListHistory":
                    bundle.putString(EventParams.KEY_CONTENT_GROUP, "MyListPage");
                default:
            }
        }
        return bundle;
    }

    /**
     * Column count is 4 on a tablet in landscape, 3 on a tablet otherwise and 2 on any other
     * device, so orientation matters only on tablets.
     */
    public static int getSpanCount(Context context, Configuration configuration) {
        int spanCount;
        boolean isTablet = ScreenUtils.isTabletDevice(context);
        if (isTablet) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 4;
            } else {
                spanCount = 3;
            }
        } else {
            spanCount = 2;
        }
        return spanCount;
    }

    /**
     * Util : config RecyclerView.
     *
     * @param recyclerView RecyclerView
     * @param spanCount    span count
     */
    public final void configureLayoutManager(RecyclerView recyclerView, int spanCount) {
        boolean needAdjust;
        GridLayoutManager layoutManager = null;
        // A new WideGridLayoutManager with a span lookup is created only when the grid has no
        // GridLayoutManager. An existing one is left unchanged when its span count already equals
        // spanCount.
        if (recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            needAdjust = false;
        } else {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            needAdjust = layoutManager.getSpanCount() == spanCount;
        }

        if (!needAdjust) {
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
            } else {
                GridLayoutManager newLayoutManager = new WideGridLayoutManager(getContext(), spanCount);
                // A header row takes the whole width.
                newLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header positions span the full row. The width is read from the manager
                        // at call time, so a later span change still covers the whole row.
                        return listAdapter != null && listAdapter.isHeaderPosition(position) ? newLayoutManager.getSpanCount() : 1;
                    }
                });
                recyclerView.setLayoutManager(newLayoutManager);
            }
        }

        // Top padding leaves room for the tab bar only while the season picker's tab bar is
        // visible. With clipToPadding false, cards scroll up through that padding instead of being
        // cut off at it.
        int topMargin = 0;
        Resources res = getResources();
        if (hasSeasonPicker && tabBarArea != null && tabBarArea.getVisibility() == View.VISIBLE) {
            topMargin = res.getDimensionPixelSize(R.dimen.see_all_tab_bar_height);
        }

        this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), topMargin, this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        this.recyclerView.setClipToPadding(false);

        // Fits the tab bar to the current scroll offset again after the padding change.
        if (tabBarArea != null && tabBarArea.getVisibility() == View.VISIBLE) {
            updateTabBarSize();
        }
    }

    /**
     * Collects options through chained setters. build turns them into a fragment, passing the
     * title, tab type and reminder through arguments and the rest through fields.
     */
    public static final class Builder {
        public String title;
        public MyTabType tabType;
        public String reminder;
        public ItemListGettable<ProgramWrap> itemFactory;
        public String subtitle;
        public List<ProgramWrap> programs;
        public boolean noPaging;
        public SeeAllHelper.DeletionApiRequest filterListener;
        public String listType;
        public String trackEvent;
        public Bundle extras;
        public String referralSource;
        public OnGenericItemClickListener<ProgramWrap> itemClickListener;
        public boolean deletionEnabled;
        public boolean continueWatchingMode;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTrackEvent(String trackEvent) {
            this.trackEvent = trackEvent;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Enum valueOf throws for an action type whose name is not a MyTabType, and a null
         * argument throws as well.
         */
        public Builder setActionType(UpdateProgramActionType actionType) {
            this.tabType = MyTabType.valueOf(actionType.name());
            return this;
        }

        public Builder setDeletionApiRequest(SeeAllHelper.DeletionApiRequest deletionApiRequest) {
            this.filterListener = deletionApiRequest;
            return this;
        }

        public Builder setReferralSource(String referralSource) {
            this.referralSource = referralSource;
            return this;
        }

        /**
         * The note shown above the grid.
         */
        public Builder setDataDisplay(String dataDisplay) {
            this.reminder = dataDisplay;
            return this;
        }

        public Builder setPrograms(List<ProgramWrap> programs) {
            this.programs = programs;
            return this;
        }

        /**
         * The delete button only acts when this flag and a deletion request are both set.
         */
        public Builder enableDeletion() {
            this.deletionEnabled = true;
            return this;
        }

        /**
         * The content group names the list (see getScreenName).
         */
        public Builder setContentGroup(String contentGroup) {
            this.listType = contentGroup;
            return this;
        }

        public Builder setDataFetcher(ItemListGettable<ProgramWrap> dataFetcher) {
            this.itemFactory = dataFetcher;
            return this;
        }

        public Builder setItemClickListener(OnGenericItemClickListener<ProgramWrap> itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setContinueWatchingMode() {
            this.continueWatchingMode = true;
            return this;
        }

        /**
         * The videos are shown as program cards, page by page.
         */
        public Builder setVideoListGettable(VideoListGettable videoListGettable) {
            this.itemFactory = new VideoListPagingSource(videoListGettable);
            return this;
        }

        public final SeeAllProgramFragment build() {
            SeeAllProgramFragment myListFragment = new SeeAllProgramFragment();
            Bundle bundle = new Bundle();
            // Extras are added after the title, so an extra_title in extras replaces it. Type and
            // reminder are written after extras and win over them.
            bundle.putString("extra_title", title);
            if (extras != null) {
                bundle.putAll(extras);
            }
            if (tabType != null) {
                bundle.putString("type", tabType.name());
            }
            if (reminder != null) {
                bundle.putString("reminder", reminder);
            }
            myListFragment.setArguments(bundle);
            // A null source leaves the fragment's itemFactory as it was.
            if (itemFactory != null) {
                myListFragment.itemFactory = itemFactory;
            }

            TextUtils.isEmpty(subtitle);

            // When noPaging is set, the scroll listener never asks for further pages.
            myListFragment.noPaging = noPaging;

            myListFragment.filterListener = filterListener;
            // The delete button is shown only when a deletion request was given.
            myListFragment.showCloseButton = filterListener != null;

            myListFragment.listType = listType;
            myListFragment.referralSource = referralSource;
            myListFragment.itemClickListener = itemClickListener;
            myListFragment.deletionEnabled = deletionEnabled;
            myListFragment.continueWatchingMode = continueWatchingMode;
            return myListFragment;
        }
    }
}
