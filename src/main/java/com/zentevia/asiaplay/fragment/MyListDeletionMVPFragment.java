/*
 * Shows programs in a grid dialog where the user selects some and deletes them through
 * MyListDeletionPresenter. onCreateView binds the layout, reads the optional "videoIdList"
 * argument, and builds the adapter and presenter around the same wrapped list. It then shows a
 * placeholder DummyCardAdapter that the presenter replaces through hideProgress. The column count
 * is 2 on phones, and 3 or 4 on large screens in portrait or landscape; it is applied again on
 * each configuration change. The nested SelectionListener is the presenter's view: it holds the
 * fragment weakly and updates the delete button's count and colour and the select-all label.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Configuration;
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
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.zentevia.asiaplay.adapter.MyListDeletionRecyclerAdapter;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.contract.MyListDeletionPresenter;
import com.zentevia.asiaplay.contract.MyListDeletionViewItr;
import com.zentevia.asiaplay.databinding.DialogDeletionMyListBinding;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import unnamed.ActivityAlertDialogBuilder;
import unnamed.DummyCardAdapter;
import unnamed.ItemSpacingDecoration;

/**
 * Deletion dialog for programs. When the arguments hold a "videoIdList" list, those programs are
 * shown.
 * Otherwise the first page of 20 is requested from the loader.
 */
public class MyListDeletionMVPFragment extends BaseDialogFragment
        implements OnFragmentViewDestroyedListener {

    /**
     * Replaced with a fresh list whenever getArguments() is non-null, both in onCreate and in
     * onCreateView.
     */
    public ArrayList<Program> selectedVideos = new ArrayList<>();


    /**
     * Passed to the presenter in onCreateView; this class never assigns it, so it has to be set
     * before the view is created.
     */
    public ItemListGettable<ProgramWrap> itemLoader;
    /**
     * Like itemLoader, only handed to the presenter and never assigned in this class.
     */
    public SeeAllHelper.DeletionApiRequest listCallback;
    public int pageIndex = 0;
    public int pendingPosition = -1;
    /**
     * True only when the arguments carry a "videoIdList" list, which suppresses the initial load
     * unless that list is empty.
     */
    public boolean hasSavedIds;
    /**
     * Set in onDestroy and reported through isFragmentViewDestroyed.
     */
    public boolean viewDestroyed;
    public MyListDeletionRecyclerAdapter adapter;
    public SelectionListener selectionListener;
    /**
     * Handed to the presenter unchanged; never assigned in this class.
     */
    public UpdateProgramActionType contentSource;
    public MyListDeletionPresenter presenter;
    public DialogDeletionMyListBinding binding;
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

        // The bottom navigation inset is applied only on tablet devices.
        if (getActivity() != null && ScreenUtils.isTabletDevice(getActivity())) {
            applyBottomNavInset();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        //resume listener reference
        if (presenter != null) {
            // onDetach nulls the presenter listener. Restoring it here on reattach makes the presenter
            // report to this fragment's SelectionListener again.
            presenter.view = selectionListener;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style applies only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }

        if (getArguments() != null) {
            selectedVideos = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDeletionMyListBinding.inflate(inflater, container, false);
        SlidingLinearLayout rootView = binding.rootView;
        recyclerView = binding.seeAllRecyclerView;
        selectAllButton = binding.selectAll;
        deleteButton = binding.btnDel;

        // The presenter is created later in this method; the lambda reads the field when the
        // button is clicked, so by then it is set.
        selectAllButton.setOnClickListener(v -> presenter.selectAll());
        binding.btnDel.setOnClickListener(v -> confirmDeletion());
        binding.cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());

        // Called after binding, with its result ignored; this method returns the binding's root
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            selectedVideos = new ArrayList<>();
            // Example: arguments holding 3 programs leave selectedVideos with 3 entries and
            // hasSavedIds true, so no load is requested below.
            ArrayList<Program> parcelableArrayList = getArguments().getParcelableArrayList("videoIdList");
            if (parcelableArrayList != null) {
                selectedVideos.addAll(parcelableArrayList);
                hasSavedIds = true;
            } else {
                hasSavedIds = false;
            }
        }

        selectionListener = new SelectionListener(this);
        Context context = getContext();
        Configuration config = getResources().getConfiguration();

        boolean tablet = ScreenUtils.INSTANCE.isLargeScreenLayout(getContext());
        // Example: a large screen in landscape gives 4 columns, in portrait 3; any other device
        // gives 2.
        int columnCount = 2;
        if (tablet) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columnCount = 4;
            } else {
                columnCount = 3;
            }
        }

        selectAllButton.setVisibility(View.GONE);
        // Wrapped once, and this same list goes to both the adapter and the presenter.
        ArrayList<ProgramWrap> programs = ProgramModelUtils.wrapPrograms(selectedVideos);

        //update adapter
        // A toggled card reports to the presenter, which passes the selected count on to the
        // delete button; at most 20 cards can be selected, the page size of the loader.
        MyListDeletionRecyclerAdapter listAdapter = new MyListDeletionRecyclerAdapter(context, programs, 0,
                new MyListDeletionRecyclerAdapter.OnDeletionChechedListener() {
                    @Override
                    public void onItemChecked(ProgramWrap program, int position, boolean checked) {
                        presenter.refreshCount(program.program, position, checked);
                    }

                    @Override
                    public void onSelectionLimitReached() {
                    }
                }, 20);
        adapter = listAdapter;
        listAdapter.setColumns(columnCount, false);

        //update presenter
        // The presenter shares this fragment's listener, loader and adapter. onDetach detaches the
        // listener and adapter from it.
        Handler handler = new Handler();
        presenter = new MyListDeletionPresenter(selectionListener, handler, adapter, itemLoader, listCallback, contentSource, programs);


        FragmentActivity activityReference = getActivity();
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(activityReference);

        recyclerView.addItemDecoration(itemDecoration);

        // The grid manager is installed before any adapter is set.
        applyGridSpan(recyclerView, columnCount);


        //update adapter by loading state
        boolean newLoading = selectedVideos == null || selectedVideos.isEmpty();
        // Placeholder cards stay until the presenter calls hideProgress, which installs the real
        // adapter.
        recyclerView.setAdapter(new DummyCardAdapter(context));

        // Loads when there were no saved programs or the saved list is empty, 20 items per
        // request.
        if (!hasSavedIds || newLoading) {
            presenter.loadMore(true);
        }

        // The placeholder is installed at this point, so this call also passes the column count to
        // the DummyCardAdapter.
        Configuration configuration = getActivity().getResources().getConfiguration();
        updateSpanCount(configuration);

        return rootView;
    }

    /**
     * Uses the same column rule as onCreateView, but reads the orientation from the given
     * configuration and updates whichever adapter is installed.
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

        // instanceof is false for a null adapter, so with no adapter only the layout manager
        // changes.
        if (recyclerView.getAdapter() instanceof MyListDeletionRecyclerAdapter) {
            MyListDeletionRecyclerAdapter adapter1 = (MyListDeletionRecyclerAdapter) recyclerView.getAdapter();
            if (adapter1 != null) {
                adapter1.setColumns(spanCount, false);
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
     * manager, a GridLayoutManager is installed.
     */
    public final void applyGridSpan(RecyclerView recyclerView, int spanCount) {
        boolean sameSpan = false;
        GridLayoutManager layoutManager = null;
        // A non-grid layout manager counts as none and is replaced with a new GridLayoutManager.
        if (recyclerView.getLayoutManager() != null &&
                recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //reuse it
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Example: an existing span of 2 with a request of 4 calls setSpanCount(4); a request
            // of 2 leaves the manager untouched.
            sameSpan = layoutManager.getSpanCount() == spanCount;
        }

        if (!sameSpan) {
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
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
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the columns are recomputed from the new orientation, for example from 3
        // to 4 on a large screen.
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

        //remove view reference for garbage collection
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (presenter != null) {
            // Detaches the presenter from its view and adapter; onAttach restores presenter.view
            // if the fragment is attached again.
            presenter.detachView();
        }
    }

    /**
     * Asks before deleting: with at least one card selected, a confirmation dialog opens and its
     * OK deletes the selection through the presenter. Otherwise the click does nothing.
     */
    public final void confirmDeletion() {
        // All three conditions are needed; with no selection, no adapter or no activity, no dialog
        // is built.
        if (adapter != null && adapter.getSelectedCount() > 0 && getActivity() != null) {
            new ActivityAlertDialogBuilder(getActivity())
                    .setTitle(R.string.Delete_WatchList_Confirm_Title)
                    .setMessage(R.string.Delete_WatchList_Confirm_Msg)
                    .setPositiveButton(R.string.Delete_WatchList_OK, (dialog, which) -> presenter.deleteSelected())
                    .setNegativeButton(R.string.Delete_WatchList_Cancel, (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    /**
     * Set as the presenter's view; the weak reference keeps the presenter from holding the
     * fragment, and each callback returns quietly once the fragment has been collected.
     */
    public static final class SelectionListener implements MyListDeletionViewItr {
        public WeakReference<MyListDeletionMVPFragment> fragmentRef;

        SelectionListener(MyListDeletionMVPFragment dialogFragment) {
            fragmentRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public final void showProgress() {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            if (dialogFragment != null) {
                // Closes the dialog when the presenter reports progress.
                dialogFragment.dismissAllowingStateLoss();
            }
        }

        @Override
        public final void hideProgress() {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            if (dialogFragment == null) return;
            RecyclerView recyclerView = dialogFragment.recyclerView;
            // Swaps the placeholder for the real adapter only once; later calls find the real
            // adapter and change nothing.
            if (recyclerView != null &&
                    recyclerView.getAdapter() instanceof DummyCardAdapter) {
                dialogFragment.recyclerView.setAdapter(dialogFragment.adapter);
            }
        }

        @Override
        public final void onSelectionCountChanged(int position, int total) {
            MyListDeletionMVPFragment listDeletionMVPFragment = fragmentRef.get();
            if (listDeletionMVPFragment != null) {
                Context context = listDeletionMVPFragment.getContext();

                // Example: a count of 3 gives the deletion colour and the text "Delete" resource
                // followed by " (3)"; a count of 0 gives the empty colour and " (0)".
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
        public final void onSelectionChanged(int position, int total) {
            MyListDeletionMVPFragment dialogFragment = fragmentRef.get();
            if (dialogFragment != null) {
                // The label switches when every item is selected, for example 5 of 5, and switches
                // back for any smaller count.
                if (position == total) {
                    dialogFragment.selectAllButton.setText(R.string.MyList_CancelSelectAll_Button);
                } else {
                    dialogFragment.selectAllButton.setText(R.string.button_selectall);
                }
            }
        }
    }
}
