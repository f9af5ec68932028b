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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CancelClickListener;
import unnamed.DeletionAdapter;
import unnamed.DeletionDialogBinding;
import unnamed.DeletionPresenter;
import unnamed.DialogActionClickListener;
import unnamed.DummyCardAdapter;
import unnamed.FilterOptions;
import unnamed.FixedSpanGridLayoutManager2;
import unnamed.GridScrollListener;
import unnamed.ItemSelectionListener;
import unnamed.ItemSpacingDecoration;
import unnamed.MyTabType;
import unnamed.PlaybackListener;
import unnamed.ProgramPageCallback;
import unnamed.DeviceUtils;

/**
 * Generic MyTab Deletion Fragment
 * A fragment for displaying list and performing item
 * deletion via MVP architecture design
 */
public class GenericMyListDeletionMVPFragment extends BaseDialogFragment implements OnFragmentViewDestroyedListener {

    public DeletionDialogBinding binding;

    public CPTextView headerView;
    public CPTextView deleteButton;
    public RecyclerView recyclerView;

    public DeletionCallback deletionListener;
    public DeletionPresenter deletionPresenter;
    public DeletionAdapter deletionAdapter;

    public ProgramPageCallback<GenericProgramModel> programSource;
    public FilterOptions.Option selectionListener;
    public MyTabType callback;

    public int spanCount = -1;
    public boolean viewDestroyed;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() != null && DeviceUtils.shouldCloseDialog(getActivity())) {
            c1();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public final void updateSpanCount(Configuration configuration) {
        Context context = getContext();
        ScreenUtils.isTabletDevice(context);
        // Tablet landscape gives 4 columns, tablet portrait 3, and anything else 2.
        int spanCount = ScreenUtils.isTabletDevice(context)
                ? configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3
                : 2;
        applyGridSpan(recyclerView, spanCount);
        // Either adapter may be attached, depending on whether d has swapped in deletionAdapter
        // yet. Each one is given the new column count.
        if (recyclerView.getAdapter() instanceof DeletionAdapter) {
            DeletionAdapter adapter = (DeletionAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.spanCount = spanCount;
                adapter.computeItemSize();
                adapter.m(adapter.getItemCount());
            }

        } else if (recyclerView.getAdapter() instanceof DummyCardAdapter) {
            DummyCardAdapter adapter = (DummyCardAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setColumnCount(spanCount);
            }
        }
    }

    public final void applyGridSpan(RecyclerView recyclerView, int spanCount) {
        GridLayoutManager gridLayoutManager = null;
        boolean enabled = false;
        RecyclerView.n layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            enabled = gridLayoutManager.getSpanCount() == spanCount;
        }

        // The layout manager is left alone when its value already equals spanCount, so repeated
        // calls with the same count do nothing. A missing or non-grid layout manager is replaced
        // with a new FixedSpanGridLayoutManager2.
        if (!enabled) {
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(spanCount);
            } else {
                recyclerView.setLayoutManager(new FixedSpanGridLayoutManager2(spanCount));
            }
        }
    }

    @Override
    public final boolean isFragmentViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Restores the callback that r0 clears. The presenter is null until o0 has created it.
        if (deletionPresenter != null) {
            deletionPresenter.callback = deletionListener;
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (getShowsDialog()) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DeletionDialogBinding.inflate(inflater, container);
        SlidingLinearLayout root = binding.rootView;
        recyclerView = binding.seeAllRecyclerView;
        headerView = binding.selectAllButton;
        deleteButton = binding.deleteButton;
        deleteButton.setOnClickListener(new DialogActionClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new CancelClickListener(this));
        // The callback holds the fragment weakly, so presenter callbacks that arrive after the
        // fragment is gone are ignored.
        deletionListener = new DeletionCallback();
        deletionListener.fragmentRef = new WeakReference<>(this);
        Context context = getContext();
        Configuration configuration = getResources().getConfiguration();
        // Same column rule as updateSpanCount: 4 or 3 on a tablet by orientation, otherwise 2.
        int displayType = ScreenUtils.isTabletDevice(getContext())
                ? configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3
                : 2;
        headerView.setVisibility(View.GONE);

        ArrayList<GenericProgramModel> programs = new ArrayList<>();
        ItemSelectionListener itemSelectionListener = new ItemSelectionListener(this);
        deletionAdapter = new DeletionAdapter(0);
        deletionAdapter.items = new ArrayList<>();
        // This starting value of 2 is replaced by displayType further down, and computeItemSize
        // runs again after that.
        deletionAdapter.spanCount = 2;
        deletionAdapter.selectedItems = new HashSet<>();
        deletionAdapter.maxSelectionCount = 20;
        deletionAdapter.context = context;
        deletionAdapter.items = programs;
        deletionAdapter.itemListener = itemSelectionListener;
        Resources resources = context.getResources();
        // Placeholder drawable is loaded, its result is not kept
        resources.getDrawable(R.drawable.ic_d4_landscape_poster_placeholder, null);
        deletionAdapter.computeItemSize();
        deletionAdapter.maxSelectionCount = 20;
        deletionAdapter.selectionMode = true;
        deletionAdapter.spanCount = displayType;
        deletionAdapter.computeItemSize();
        deletionAdapter.m(deletionAdapter.getItemCount());

        // With no looper argument, this Handler is bound to the looper of the thread running this
        // method.
        Handler handler = new Handler();
        deletionPresenter = new DeletionPresenter(0);
        deletionPresenter.started = new AtomicBoolean(false);
        deletionPresenter.offset = 0;
        deletionPresenter.loading = false;
        deletionPresenter.callback = deletionListener;
        deletionPresenter.programSource = programSource;
        deletionPresenter.filterOption = selectionListener;
        deletionPresenter.adapter = deletionAdapter;
        deletionPresenter.pendingTask = deletionPresenter.new PendingTask();
        deletionPresenter.tabType = callback;
        deletionPresenter.handler = handler;

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(getActivity());
        recyclerView.i(decoration);
        recyclerView.addOnScrollListener(new GridScrollListener(this));
        applyGridSpan(recyclerView, displayType);
        // The placeholder adapter stays in place until DeletionCallback.d swaps in
        // deletionAdapter. That swap happens only while DummyCardAdapter is still set.
        recyclerView.setAdapter(new DummyCardAdapter(context));
        DeletionPresenter presenter = deletionPresenter;
        // The flag was set false just above, so this always starts the first load; compareAndSet
        // keeps load(true) from running twice on one presenter.
        if (presenter.started.compareAndSet(false, true)) {
            presenter.load(true);
        }
        // Runs after the placeholder adapter is set, so its column count matches the grid.
        updateSpanCount(getActivity().getResources().getConfiguration());
        return root;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nothing in this class sets this back to false, so isFragmentViewDestroyed stays true
        // afterwards.
        viewDestroyed = true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view binding is dropped here, while the deleteButton and recyclerView fields keep
        // their references.
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Detaches the presenter from this fragment's callback and adapter. l0 restores only the
        // callback.
        if (deletionPresenter != null) {
            deletionPresenter.callback = null;
            deletionPresenter.adapter = null;
        }
    }

    /**
     * Every callback reaches the fragment through a weak reference and does nothing once it is
     * collected.
     */
    public static final class DeletionCallback implements PlaybackListener {

        public WeakReference<GenericMyListDeletionMVPFragment> fragmentRef;

        @Override
        public final void b(int size, int maxSelectionCount) {

        }

        @Override
        public final void c() {
            BaseDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }

        @Override
        public final void a(int selectedItemCount) {
            final GenericMyListDeletionMVPFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                Context context = fragment.getContext();
                // The label colour shows whether anything is selected. The count is then appended,
                // so 3 selected items read as the delete text followed by " (3)".
                if (selectedItemCount > 0) {
                    fragment.deleteButton.setTextColor(context.getResources().getColor(R.color.deletion_color));
                } else {
                    fragment.deleteButton.setTextColor(context.getResources().getColor(R.color.deletion_color_empty));
                }
                fragment.deleteButton.setText(R.string.Delete_WatchList_Delete);
                fragment.deleteButton.append(" (");
                fragment.deleteButton.append(Integer.toString(selectedItemCount));
                fragment.deleteButton.append(")");
            }
        }

        @Override
        public final void d() {
            GenericMyListDeletionMVPFragment fragment = this.fragmentRef.get();
            // recyclerView is checked because the callback may fire before o0 has assigned it.
            if (fragment != null && fragment.recyclerView != null) {
                if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                    fragment.recyclerView.setAdapter(fragment.deletionAdapter);
                }
            }
        }
    }

}
