/*
 * Shows a grid of program cards in which the user selects up to 20 items and deletes them through
 * GenericMyListDeletionPresenter. onCreateView wires up the binding, the selection adapter, the
 * presenter and a DeletionCallback. It then shows a DummyCardAdapter placeholder and asks the
 * presenter to refresh. The presenter answers only through DeletionCallback, which holds the
 * fragment weakly; the callback swaps in the real adapter, relabels the delete button and closes
 * the page. Column count follows device and orientation and is recomputed on configuration
 * changes, while attach and detach keep the presenter's link to the callback in step.
 */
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
import com.zentevia.asiaplay.adapter.GenericMyListDeletionRecyclerAdapter;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.contract.GenericMyListDeletionPresenter;
import com.zentevia.asiaplay.contract.ItemListResponseGettable;
import com.zentevia.asiaplay.contract.MyListDeletionViewItr;
import com.zentevia.asiaplay.databinding.DialogDeletionMyListBinding;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.DummyCardAdapter;
import unnamed.GridScrollListener;
import unnamed.ItemSpacingDecoration;

/**
 * Generic MyTab Deletion Fragment
 * A fragment for displaying list and performing item
 * deletion via MVP architecture design
 */
public class GenericMyListDeletionMVPFragment extends BaseDialogFragment implements OnFragmentViewDestroyedListener {

    /**
     * Assigned in onCreateView and cleared in onDestroyView. The view fields below are copied from
     * it and keep their references after it is cleared.
     */
    public DialogDeletionMyListBinding binding;

    public CPTextView headerView;
    public CPTextView deleteButton;
    public RecyclerView recyclerView;

    /**
     * A new instance is made on each onCreateView. onAttach gives this same instance back to the
     * presenter after a detach.
     */
    public DeletionCallback deletionListener;
    public GenericMyListDeletionPresenter deletionPresenter;
    public GenericMyListDeletionRecyclerAdapter deletionAdapter;

    /**
     * These three fields are read only when onCreateView builds the presenter, so values assigned
     * afterwards never reach it.
     */
    public ItemListResponseGettable<GenericProgramModel> programSource;
    public SeeAllHelper.GenericDeletionApiRequest selectionListener;
    public UpdateProgramActionType callback;

    public int spanCount = -1;
    /**
     * Set to true in onDestroy, not onDestroyView, and never reset. isFragmentViewDestroyed
     * reports it.
     */
    public boolean viewDestroyed;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation inset is applied only on tablets, and only while an activity is
        // attached.
        if (getActivity() != null && ScreenUtils.isTabletDevice(getActivity())) {
            applyBottomNavInset();
        }
    }

    /**
     * Columns are 4 for a tablet in landscape, 3 for a tablet in portrait, and 2 on any phone. For
     * example, rotating a tablet from portrait to landscape gives 4: the grid's span goes from 3
     * to 4 and the current adapter is told to use 4 columns.
     */
    public final void updateSpanCount(Configuration configuration) {
        Context context = getContext();
        ScreenUtils.isTabletDevice(context);
        int spanCount = ScreenUtils.isTabletDevice(context)
                ? configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3
                : 2;
        applyGridSpan(recyclerView, spanCount);
        // The current adapter is the placeholder until hideProgress swaps in the selection
        // adapter. An adapter of any other type gets no column update.
        if (recyclerView.getAdapter() instanceof GenericMyListDeletionRecyclerAdapter) {
            GenericMyListDeletionRecyclerAdapter adapter = (GenericMyListDeletionRecyclerAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setColumns(spanCount, false);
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
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            enabled = gridLayoutManager.getSpanCount() == spanCount;
        }

        // The layout manager is left alone when its value already equals spanCount, so repeated
        // calls with the same count do nothing. A missing or non-grid layout manager is replaced
        // with a new GridLayoutManager.
        if (!enabled) {
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(spanCount);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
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
        // Restores the callback that onDetach clears. The presenter is null until onCreateView has
        // created it.
        if (deletionPresenter != null) {
            deletionPresenter.view = deletionListener;
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The full-screen style applies only when the fragment is shown as a dialog. Embedded use
        // keeps the default style.
        if (getShowsDialog()) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        binding = DialogDeletionMyListBinding.inflate(inflater, container, false);
        SlidingLinearLayout root = binding.rootView;
        recyclerView = binding.seeAllRecyclerView;
        headerView = binding.selectAll;
        deleteButton = binding.btnDel;
        // A delete click only opens the confirmation. Cancel closes the page without touching the
        // selection.
        deleteButton.setOnClickListener(v -> confirmDeletion());
        binding.cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        // The callback refers to the fragment through a WeakReference, so the presenter's hold on
        // the callback does not keep the fragment reachable.
        deletionListener = new DeletionCallback();
        deletionListener.fragmentRef = new WeakReference<>(this);
        Context context = getContext();
        Configuration configuration = getResources().getConfiguration();
        // Uses the same formula as updateSpanCount, so the initial columns match what a later
        // configuration change would give.
        int displayType = ScreenUtils.isTabletDevice(getContext())
                ? configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3
                : 2;
        // The select-all header stays hidden on this page.
        headerView.setVisibility(View.GONE);

        // This one list instance is passed to both the adapter and the presenter.
        ArrayList<GenericProgramModel> programs = new ArrayList<>();
        // A toggled card reports to the presenter, which passes the selected count on to the
        // delete button; at most 20 cards can be selected.
        deletionAdapter = new GenericMyListDeletionRecyclerAdapter(context, programs, 0,
                new GenericMyListDeletionRecyclerAdapter.OnDeletionChechedListener() {
                    @Override
                    public void onItemChecked(GenericProgramModel item, int position, boolean checked) {
                        // deletionPresenter is read when a card is toggled, not when this listener
                        // is built, and by then it has already been assigned.
                        deletionPresenter.onSelectionChanged(item, position, checked);
                    }

                    @Override
                    public void onSelectionFull() {
                    }
                }, 20);
        deletionAdapter.setColumns(displayType, false);

        // The no-argument Handler binds to the looper of the calling thread; onCreateView runs on
        // the main thread, so this is the main looper.
        Handler handler = new Handler();
        deletionPresenter = new GenericMyListDeletionPresenter(deletionListener, handler, deletionAdapter,
                programSource, selectionListener, callback, programs);

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(getActivity());
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new GridScrollListener(this));
        applyGridSpan(recyclerView, displayType);
        // The placeholder adapter stays in place until DeletionCallback.hideProgress swaps in
        // deletionAdapter. That swap happens only while DummyCardAdapter is still set.
        recyclerView.setAdapter(new DummyCardAdapter(context));
        // The refresh starts after the placeholder is in place, so the placeholder is what shows
        // while the first load runs.
        deletionPresenter.refresh();
        // Applies the activity's current configuration to the layout manager and to the
        // placeholder adapter that is now installed. getActivity must not be null here.
        updateSpanCount(getActivity().getResources().getConfiguration());
        return root;
    }

    /**
     * Asks before deleting: with at least one card selected, a confirmation dialog opens and its
     * OK deletes the selection through the presenter. Otherwise the click does nothing.
     */
    public final void confirmDeletion() {
        if (deletionAdapter != null && deletionAdapter.getSelectedCount() > 0 && getActivity() != null) {
            new ActivityAlertDialogBuilder(getActivity())
                    .setTitle(R.string.Delete_WatchList_Confirm_Title)
                    .setMessage(R.string.Delete_WatchList_Confirm_Msg)
                    .setPositiveButton(R.string.Delete_WatchList_OK, (dialog, which) -> deletionPresenter.deleteSelected())
                    .setNegativeButton(R.string.Delete_WatchList_Cancel, (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns the column calculation with the new orientation.
        updateSpanCount(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        viewDestroyed = true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared here; headerView, deleteButton and recyclerView still hold
        // the old views.
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Detaches the presenter from this fragment's callback and adapter. onAttach restores only
        // the callback.
        if (deletionPresenter != null) {
            deletionPresenter.detachView();
        }
    }

    public static final class DeletionCallback implements MyListDeletionViewItr {

        public WeakReference<GenericMyListDeletionMVPFragment> fragmentRef;

        /**
         * Ignored here, because the button label is driven by onSelectionCountChanged instead.
         */
        @Override
        public final void onSelectionChanged(int size, int maxSelectionCount) {

        }

        /**
         * Called once the deletion has gone out: the page closes.
         */
        @Override
        public final void showProgress() {
            BaseDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }

        @Override
        public final void onSelectionCountChanged(int selectedItemCount, int totalCount) {
            // The label is the delete string followed by the count. For example, 3 selected gives
            // "<delete text> (3)" in deletion_color, and 0 gives "(0)" in deletion_color_empty.
            // The button is still clickable at 0, but confirmDeletion ignores the click.
            final GenericMyListDeletionMVPFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                Context context = fragment.getContext();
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
        public final void hideProgress() {
            GenericMyListDeletionMVPFragment fragment = this.fragmentRef.get();
            // recyclerView is checked because the callback may fire before onCreateView has
            // assigned it.
            if (fragment != null && fragment.recyclerView != null) {
                // The swap happens at most once: after it, the adapter is no longer a
                // DummyCardAdapter, so later calls change nothing.
                if (fragment.recyclerView.getAdapter() instanceof DummyCardAdapter) {
                    fragment.recyclerView.setAdapter(fragment.deletionAdapter);
                }
            }
        }
    }

}
