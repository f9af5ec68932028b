package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CancelClickListener;
import unnamed.DeleteClickListener;
import unnamed.DeletionDialogBinding;
import unnamed.DeviceUtils;
import unnamed.DummyCardAdapter;
import unnamed.FilterOptions;
import unnamed.FixedSpanGridLayoutManager;
import unnamed.ItemListCallback;
import unnamed.ItemSpacingDecoration;
import unnamed.MyListClickListener;
import unnamed.MyListPresenter;
import unnamed.MyTabType;
import unnamed.PaginationScrollListener;
import unnamed.PlaybackListener;
import unnamed.ProgramDataLoader;
import unnamed.ProgramItemCallback;
import unnamed.ProgramListAdapter;
import unnamed.ProgramUtil;

/**
 * Deletion dialog for programs. When B holds a "videoIdList" list, those programs are shown.
 * Otherwise the first page of 20 is requested from the loader.
 */
public class MyListDeletionMVPFragment extends BaseDialogFragment
        implements OnFragmentViewDestroyedListener {

    /**
     * Replaced with a fresh list whenever B is non-null, both in m0 and in onCreateView.
     */
    public ArrayList<Program> selectedVideos = new ArrayList<>();


    public ProgramDataLoader<ProgramWrap> itemLoader;
    public FilterOptions.Callback listCallback;
    public int pageIndex = 0;
    public int pendingPosition = -1;
    public boolean hasSavedIds;
    public boolean viewDestroyed;
    public ProgramListAdapter adapter;
    public SelectionListener selectionListener;
    public MyTabType contentSource;
    public MyListPresenter presenter;
    public DeletionDialogBinding binding;
    public CPTextView selectAllButton;
    public RecyclerView recyclerView;
    public CPTextView deleteButton;

    public MyListDeletionMVPFragment() {
        super();
        new Handler();
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        if (getActivity() != null && ScreenUtils.isTabletDevice(getActivity())) {
            applyBottomNavInset();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        //resume listener reference
        if (presenter != null) {
            // r0 nulls the presenter listener. Restoring it here on reattach makes the presenter
            // report to this fragment's SelectionListener again.
            presenter.listener = selectionListener;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.shownAsDialog) {
            DeviceUtils.registerFragment(this);
        }

        if (getArguments() != null) {
            selectedVideos = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeletionDialogBinding.inflate(inflater, container);
        SlidingLinearLayout rootView = binding.rootView;
        recyclerView = binding.seeAllRecyclerView;
        selectAllButton = binding.selectAllButton;
        deleteButton = binding.deleteButton;

        selectAllButton.setOnClickListener(new MyListClickListener(this, 1));
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this, 1));
        binding.cancelButton.setOnClickListener(new CancelClickListener(this));

        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            selectedVideos = new ArrayList<>();
            ArrayList<Program> parcelableArrayList = getArguments().getParcelableArrayList("videoIdList");
            if (parcelableArrayList != null) {
                selectedVideos.addAll(parcelableArrayList);
                // True whenever the list exists, even if it is empty. An empty list still triggers
                // loading through newLoading below.
                hasSavedIds = true;
            } else {
                hasSavedIds = false;
            }
        }

        selectionListener = new SelectionListener(this);
        Context context = getContext();
        Configuration config = getResources().getConfiguration();

        boolean tablet = ScreenUtils.INSTANCE.isLargeScreenLayout(getContext());
        // Columns are 2 on phones, 3 on large screens in portrait and 4 on large screens in
        // landscape. updateSpanCount applies the same rule.
        int columnCount = 2;
        if (tablet) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columnCount = 4;
            } else {
                columnCount = 3;
            }
        }

        selectAllButton.setVisibility(View.GONE);
        ArrayList<Program> programs = ProgramUtil.copyList(selectedVideos);


        //update adapter
        ProgramItemCallback itemCallback = new ProgramItemCallback(this);
        ProgramListAdapter listAdapter = new ProgramListAdapter(0);
        listAdapter.items = new ArrayList<>();
        listAdapter.columnCount = 2;
        listAdapter.selectedIds = new HashSet<>();
        // Page size 20 matches the count asked of the loader for each request below.
        listAdapter.pageSize = 20;
        listAdapter.context = context;
        listAdapter.items = programs;
        listAdapter.itemCallback = itemCallback;
        Resources resources = context.getResources();
        resources.getDrawable(R.drawable.ic_d4_landscape_poster_placeholder, null);
        listAdapter.recalculateLayout();
        listAdapter.pageSize = 20;
        adapter = listAdapter;
        listAdapter.selectionEnabled = true;
        // The temporary 2 columns are overwritten with the real count, and layout is recalculated
        // again.
        listAdapter.columnCount = columnCount;
        listAdapter.recalculateLayout();
        listAdapter.m(listAdapter.h());

        //update presenter
        Handler handler = new Handler();
        ProgramUtil.copyList(selectedVideos);
        MyListPresenter listPresenter = new MyListPresenter(0);
        listPresenter.currentPage = -1;
        listPresenter.hasMore = new AtomicBoolean(true);
        listPresenter.loading = new AtomicBoolean(false);
        // The presenter shares this fragment's listener, loader and adapter. r0 detaches the
        // listener and adapter from it.
        listPresenter.listener = selectionListener;
        listPresenter.itemLoader = itemLoader;
        listPresenter.listCallback = listCallback;
        listPresenter.adapter = adapter;
        listPresenter.pageCallback = listPresenter.new PageLoadCallback();
        listPresenter.tabType = contentSource;
        listPresenter.handler = handler;
        presenter = listPresenter;


        FragmentActivity activityReference = getActivity();
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(activityReference);

        recyclerView.i(itemDecoration);

        //scroll listener
        recyclerView.l(new PaginationScrollListener(this));

        applyGridSpan(recyclerView, columnCount);


        //update adapter by loading state
        boolean newLoading = selectedVideos == null || selectedVideos.isEmpty();
        // The placeholder adapter stays until SelectionListener.onStop swaps in the real adapter.
        recyclerView.setAdapter(new DummyCardAdapter(context));

        // Loads when there were no saved programs or the saved list is empty. The offset comes
        // from the adapter, with 20 items per request.
        if (!hasSavedIds || newLoading) {
            ProgramDataLoader<ProgramWrap> loader = presenter.itemLoader;
            ProgramListAdapter pageAdapter = presenter.adapter;
            if (pageAdapter != null) {
                int offset = pageAdapter.h();
                if (loader != null) {
                    loader.getItemList(null, offset, 20, new ItemListCallback());
                    loader.getItemList(null, offset, 20, presenter.pageCallback);
                }
            }
        }

        Configuration configuration = getActivity().getResources().getConfiguration();
        // Reapplies spans from the activity's current configuration once the grid exists.
        updateSpanCount(configuration);

        return rootView;
    }

    /**
     * Applies the column rule to the grid and to whichever adapter is attached. Runs on create and
     * on every configuration change.
     */
    public final void updateSpanCount(Configuration configuration) {
        Context context = getContext();
        ScreenUtils.INSTANCE.isLargeScreenLayout(context);
        boolean tablet = ScreenUtils.INSTANCE.isLargeScreenLayout(context);
        int spanCount = 2;
        if (tablet) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 4;
            } else {
                spanCount = 3;
            }
        }

        applyGridSpan(recyclerView, spanCount);

        if (recyclerView.getAdapter() instanceof ProgramListAdapter) {
            ProgramListAdapter adapter1 = (ProgramListAdapter) recyclerView.getAdapter();
            if (adapter1 != null) {
                adapter1.columnCount = spanCount;
                adapter1.recalculateLayout();
                adapter1.m(adapter1.h());
            }
        } else if (recyclerView.getAdapter() instanceof DummyCardAdapter) {
            DummyCardAdapter adapter1 = (DummyCardAdapter) recyclerView.getAdapter();
            if (adapter1 != null) {
                adapter1.setColumnCount(spanCount);
            }
        }
    }

    /**
     * Reuses an existing GridLayoutManager and changes it only when the span differs. With no grid
     * manager, a FixedSpanGridLayoutManager is installed.
     */
    public final void applyGridSpan(RecyclerView recyclerView, int spanCount) {
        boolean sameSpan = false;
        GridLayoutManager layoutManager = null;
        if (recyclerView.getLayoutManager() != null &&
                recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //reuse it
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            sameSpan = layoutManager.getSpanCount() == spanCount;
        }

        if (!sameSpan) {
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
            } else {
                FixedSpanGridLayoutManager fixedSpanGridLayoutManager = new FixedSpanGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(fixedSpanGridLayoutManager);
            }
        }
    }

    @Override
    public final boolean isFragmentViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set after super and never reset. isFragmentViewDestroyed reports it.
        viewDestroyed = true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        //remove view reference for garbage collection
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (presenter != null) {
            presenter.listener = null;
            presenter.adapter = null;
        }
    }

    /**
     * Holds the fragment weakly so the presenter does not keep a closed dialog alive.
     */
    public static final class SelectionListener implements PlaybackListener {
        public WeakReference<MyListDeletionMVPFragment> fragmentRef;

        SelectionListener(MyListDeletionMVPFragment dialogFragment) {
            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public final void onStart() {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            if (dialogFragment != null) {
                dialogFragment.dismissDialog();
            }
        }

        @Override
        public final void onStop() {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            RecyclerView recyclerView = dialogFragment.recyclerView;
            if (recyclerView != null &&
                    recyclerView.getAdapter() instanceof DummyCardAdapter) {
                // Swaps in the real adapter only while the placeholder is attached. Later calls
                // find the real adapter and leave it.
                dialogFragment.recyclerView.setAdapter(dialogFragment.adapter);
            }
        }

        @Override
        public final void onPlaybackState(int position) {
            MyListDeletionMVPFragment listDeletionMVPFragment = fragmentRef.get();
            if (listDeletionMVPFragment != null) {
                Context context = listDeletionMVPFragment.getContext();

                // Example: position 3 shows the delete label plus " (3)" in deletion_color.
                // Position 0 shows " (0)" in deletion_color_empty.
                if (position > 0) {
                    listDeletionMVPFragment.deleteButton.setTextColor
                            (context.getResources().getColor(R.color.deletion_color));
                } else {
                    listDeletionMVPFragment.deleteButton.setTextColor
                            (context.getResources().getColor(R.color.deletion_color_empty));
                }

                listDeletionMVPFragment.deleteButton.setText(R.string.Delete_WatchList_Delete);
                listDeletionMVPFragment.deleteButton.append(" (");
                listDeletionMVPFragment.deleteButton.append(Integer.toString(position));
                listDeletionMVPFragment.deleteButton.append(")");
            }
        }

        @Override
        public final void onPositionChanged(int position, int total) {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            if (dialogFragment != null) {
                // When position equals total (for example 5 of 5), the button offers to cancel
                // select-all. Otherwise it offers select-all.
                if (position == total) {
                    dialogFragment.selectAllButton.setText(R.string.MyList_CancelSelectAll_Button);
                } else {
                    dialogFragment.selectAllButton.setText(R.string.button_selectall);
                }
            }
        }
    }
}
