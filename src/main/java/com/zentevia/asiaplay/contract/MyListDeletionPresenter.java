/*
 * Drives a screen where the user pages through a list of programs, selects some and deletes them.
 * Pages come from itemListSource and are appended to the adapter by LocalGetVideoListCallback. The
 * size of each page decides whether more may follow or whether the final total is now known.
 * Selecting all either toggles the loaded items or, while the total is unknown, fetches up to 1000
 * items on a background task and selects them. Deletion runs on a one-off worker thread, then
 * returns through the handler to post a DeleteVideoActionEvent holding the program ids. detachView
 * drops the adapter, and most steps then return early.
 */
package com.zentevia.asiaplay.contract;

import android.os.AsyncTask;
import android.os.Handler;

import com.zentevia.asiaplay.adapter.MyListDeletionRecyclerAdapter;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.tool.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

public class MyListDeletionPresenter extends BasePresenter<MyListDeletionViewItr> {

    public MyListDeletionRecyclerAdapter adapter;
    public AtomicBoolean canLoadMore = new AtomicBoolean(true);
    /**
     * Guards loadMore so that only one page request is started at a time;
     * LocalGetVideoListCallback releases it.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    public ItemListGettable<ProgramWrap> itemListSource;
    public List<ProgramWrap> programWrapList;
    /**
     * -1 means the full list size is not known yet. It is set once a short page arrives or the
     * select-all fetch completes, and selectAll uses its sign to choose a path.
     */
    public int totalCount = -1;
    public SeeAllHelper.DeletionApiRequest deletionRequest;
    public LocalGetVideoListCallback videoListCallback;
    /**
     * Moves the deletion result from the worker thread back onto this handler's thread before the
     * event is posted.
     */
    public Handler handler;
    public UpdateProgramActionType actionType;

    public MyListDeletionPresenter(MyListDeletionViewItr view
            , Handler handler
            , MyListDeletionRecyclerAdapter adapter
            , ItemListGettable<ProgramWrap> itemListSource
            , SeeAllHelper.DeletionApiRequest deletionApiRequest
            , UpdateProgramActionType actionType
            , List<ProgramWrap> programWrapList
    ) {

        this.view = view;
        this.itemListSource = itemListSource;
        this.deletionRequest = deletionApiRequest;
        this.programWrapList = programWrapList;
        this.adapter = adapter;
        this.videoListCallback = new LocalGetVideoListCallback();
        this.actionType = actionType;
        this.handler = handler;
    }

    /**
     * Runs the deletion call synchronously on a new single-thread executor, so the caller returns
     * at once and the listener runs on that worker thread. A null argument makes it return without
     * ever calling the listener. An exception leaves response null, so the listener gets false; a
     * 2xx response gives true and, for example, a 500 gives false. The set is copied into a list
     * first, and that same list is handed to the listener.
     */
    public static void deleteItems(SeeAllHelper.DeletionApiRequest deletionApiRequest,
                                   Set<ProgramWrap> programWrapSet,
                                   OnDeletionResultListener onDeletionResultListener) {

        if (deletionApiRequest == null
                || programWrapSet == null
                || onDeletionResultListener == null)
            return;


        programWrapSet.size();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            ArrayList<ProgramWrap> programWrapArrayList = CommonUtils.packageToArrayList(programWrapSet);
            Response<Void> response = null;
            try {
                response = deletionApiRequest.deleteItems(programWrapArrayList).execute();
            } catch (Exception ignore) {
            }
            onDeletionResultListener.onResult(response != null && response.isSuccessful(), programWrapArrayList);
        });

        // shutdown still lets the one submitted task run, but the executor's thread ends after it
        // instead of waiting for more work.
        executorService.shutdown();
    }

    /**
     * Twenty sizes each page request and is also compared with the returned count to decide
     * whether another page may exist.
     */
    public static int getPageSize() {
        return 20;
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the adapter cleared, later requests and callbacks return early after the view has
        // gone.
        this.adapter = null;
    }

    /**
     * Only one page request runs at a time. The flag is set here and cleared in the callback when
     * a full page arrives or the request fails.
     */
    public void loadMore(boolean isFirstPage) {

        // compareAndSet checks and sets the flag in one atomic step, so two quick calls cannot
        // both start a request.
        if (isLoading.compareAndSet(false, true)) {
            requestItems(false);
        }
    }

    /**
     * Called on the deletion worker thread; posting through the handler makes postDeleteEvent run
     * on the handler's thread.
     */
    public void postDeleteResult(boolean isSuccess, List<ProgramWrap> programWrapList) {

        handler.post(() -> postDeleteEvent(isSuccess, programWrapList));
    }

    public void deleteSelected() {

        if (adapter != null) {
            Set<ProgramWrap> selected = adapter.getSelectedItems();
            if (selected != null && !selected.isEmpty()) {
                // Only a non-empty selection is sent, and the outcome returns through
                // postDeleteResult.
                deleteItems(deletionRequest, selected, this::postDeleteResult);
            }
        }
    }

    /**
     * Shows progress, then maps each program to obtainProgramIdByProgramType and posts the ids
     * together with actionType. A null list posts an event with an empty id list.
     */
    public final void postDeleteEvent(boolean isSuccess, List<ProgramWrap> programWrapList) {

        if (view != null)
            view.showProgress();

        List<String> targetIdList = new ArrayList<>();
        if (programWrapList != null) {
            for (ProgramWrap programWrap : programWrapList) {
                targetIdList.add(programWrap.obtainProgramIdByProgramType());
            }
        }

        EventBus.getDefault().post(new DeleteVideoActionEvent(
                actionType
                , targetIdList
        ));
    }

    public void requestItems(boolean isFirstPage) {

        if (adapter == null)
            return;

        // The next page starts after the items already shown; for example, with 40 loaded it asks
        // for indices 40 onward, 20 at a time.
        int startIndex = adapter.getItemCount();

        if (itemListSource != null) {
            itemListSource.getItemList(null, startIndex, getPageSize(),
                    new CompatibleItemListCallback<ProgramWrap>() {
                        @Override
                        public void onSuccess(List<ProgramWrap> list) {
                        }

                        @Override
                        public void onFailure(int errorCode, JSONObject errorObject, String errorMessage, Throwable throwable) {
                        }
                    });

            // videoListCallback appends the page to the adapter and updates the paging flags.
            itemListSource.getItemList(null, startIndex, getPageSize(), videoListCallback);
        }
    }

    /**
     * The count is read from the adapter rather than from the parameters, and sent with totalCount
     * to both view callbacks.
     */
    public void refreshCount(Program program, int position, boolean selected) {

        if (adapter != null) {
            int counter = adapter.getSelectedCount();
            if (view != null) {
                view.onSelectionCountChanged(counter, totalCount);
                view.onSelectionChanged(counter, totalCount);
            }
        }
    }

    public void selectAll() {

        if (adapter == null)
            return;

        // Total unknown: fetch from index 0 with a page size of 1000 and hand the result to
        // ProcessSelectAllAsyncTask, which replaces the adapter items and selects them all. A
        // failure leaves everything as it was.
        if (totalCount < 0) {
            itemListSource.getItemList(null, 0, 1000, new CompatibleItemListCallback<ProgramWrap>() {
                @Override
                public void onSuccess(List<ProgramWrap> programWrapList) {

                    ProcessSelectAllAsyncTask task = new ProcessSelectAllAsyncTask(MyListDeletionPresenter.this);
                    task.execute(programWrapList);
                }

                @Override
                public void onFailure(int errorCode, JSONObject errorObject, String errorMessage, Throwable throwable) {

                }
            });
        } else {
            // Total known: acts as a toggle. For example, 12 of 12 selected clears the selection,
            // while 11 of 12 selects all.
            if (adapter.getSelectedCount() == totalCount) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
            }

            if (view != null) {
                int counter = adapter.getSelectedCount();
                view.onSelectionChanged(counter, totalCount);
                view.onSelectionCountChanged(counter, totalCount);
            }
        }
    }

    public class LocalGetVideoListCallback extends CompatibleItemListCallback<ProgramWrap> {
        @Override
        public void onSuccess(List<ProgramWrap> programWrapList) {

            if (adapter == null)
                return;

            view.hideProgress();
            ArrayList<ProgramWrap> list = CommonUtils.packageToArrayList(programWrapList);
            // An empty page returns here without changing isLoading or totalCount.
            if (list.isEmpty()) {
                return;
            }

            if (adapter == null)
                return;

            adapter.addItems(list);

            // A full page of 20 means more may follow, so the loading flag is released. A shorter
            // page marks the end: 7 items after 40 fixes totalCount at 47, and isLoading stays set
            // so loadMore starts nothing further.
            int pageItemCount = list.size();
            // 檢查是否是否為新的一頁?
            if (pageItemCount == getPageSize()) {
                // 還有新的一頁
                isLoading.set(false);
                canLoadMore.set(true);
            } else {
                totalCount = adapter.getItemCount();
            }
        }

        @Override
        public void onFailure(int errorCode, JSONObject errorObject, String errorMessage, Throwable throwable) {
            // Only the flag is released, so a later loadMore retries from the same start index.
            isLoading.set(false);
        }
    }

    /**
     * Holds the presenter through a weak reference so the pending task does not keep it alive; the
     * background step only copies the list.
     */
    public static class ProcessSelectAllAsyncTask extends AsyncTask<List<ProgramWrap>, Void, ArrayList<ProgramWrap>> {

        public WeakReference<MyListDeletionPresenter> presenterRef;

        public ProcessSelectAllAsyncTask(MyListDeletionPresenter presenter) {

            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public ArrayList<ProgramWrap> doInBackground(List<ProgramWrap>... lists) {
            return CommonUtils.packageToArrayList(lists[0]);
        }

        @Override
        public void onPostExecute(final ArrayList<ProgramWrap> list) {

            // The presenter may be collected, or its view detached, before the task ends; the
            // result is then dropped.
            MyListDeletionPresenter presenter = presenterRef.get();
            if (presenter == null || presenter.view == null)
                return;

            if (presenter.adapter != null) {
                // totalCount becomes the size of this fetch, so later selectAll calls take the
                // toggle path.
                presenter.adapter.setItems(list);
                presenter.adapter.selectAll();
                presenter.totalCount = list.size();
                presenter.view.onSelectionCountChanged(presenter.adapter.getSelectedCount(), presenter.totalCount);
                presenter.view.onSelectionChanged(presenter.adapter.getSelectedCount(), presenter.totalCount);
            }
        }
    }

    public interface OnDeletionResultListener {
        void onResult(boolean isSuccess, List<ProgramWrap> programWrapList);
    }
}
