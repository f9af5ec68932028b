/*
 * Drives a paged list of programs that the user can select and delete. Pages of 20 are fetched
 * through the gettable into the adapter, with an atomic flag allowing one fetch at a time; the
 * shared callback clears it and works out whether the last page has been reached. Deletion sends
 * the selected ids on a background thread, posts the result back through the handler and announces
 * the deleted ids on the EventBus.
 */
package com.zentevia.asiaplay.contract;

import android.os.Handler;

import com.zentevia.asiaplay.adapter.GenericMyListDeletionRecyclerAdapter;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.tool.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class GenericMyListDeletionPresenter extends BasePresenter<MyListDeletionViewItr> {
    public static String TAG = "GenericMyListDeletionPresenter";
    public SeeAllHelper.GenericDeletionApiRequest deletionRequest;
    public List<GenericProgramModel> items;
    public GenericMyListDeletionRecyclerAdapter adapter;
    public LocalGetVideoListCallback callback;
    public ItemListResponseGettable<GenericProgramModel> gettable;
    public UpdateProgramActionType actionType;
    public Handler handler;
    private final int PAGE_SIZE = 20;
    /**
     * True while a fetch is in flight; set by compareAndSet in refresh and loadNextPage and
     * cleared by the list callback or when the end is already reached.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Zero-based index of the last requested page; the offset is page times the page size.
     */
    public int page = 0;
    public boolean endReached = false;

    public GenericMyListDeletionPresenter(MyListDeletionViewItr view, Handler handler, GenericMyListDeletionRecyclerAdapter adapter, ItemListResponseGettable<GenericProgramModel> gettable, SeeAllHelper.GenericDeletionApiRequest deletionRequest, UpdateProgramActionType actionType, List<GenericProgramModel> items) {
        this.view = view;
        this.gettable = gettable;
        this.deletionRequest = deletionRequest;
        this.items = items;
        this.adapter = adapter;
        callback = new LocalGetVideoListCallback();
        this.actionType = actionType;
        this.handler = handler;
    }

    /**
     * Returns without calling the listener if any argument is null.
     */
    public static void deleteItems(SeeAllHelper.GenericDeletionApiRequest deletionApiRequest, Set<GenericProgramModel> selectedItems, GenericMyListDeletionPresenter.OnDeletionResultListener onDeletionResultListener) {
        if (deletionApiRequest == null || selectedItems == null || onDeletionResultListener == null) {
            return;
        }

        int size = selectedItems.size();
        // A fresh single-thread executor per call; shutdown after submit lets the queued task
        // finish and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            List<GenericProgramModel> selectedItemList = CommonUtils.packageToArrayList(selectedItems);
            List<String> ids = new ArrayList<>(selectedItems.size());
            for (GenericProgramModel selectedItem : selectedItemList) {
                ids.add(selectedItem.id);
            }

            Boolean result = null;
            try {
                // blockingGet waits on the worker thread; a thrown exception leaves result null.
                result = deletionApiRequest.deleteItems(ids).blockingGet();
            } catch (Exception e) {
            }

            // Any Boolean counts as success, whatever its value; the listener runs on the worker
            // thread and receives the ids in both cases.
            onDeletionResultListener.onResult(result != null, ids);
        });

        executor.shutdown();
    }

    public final long pageCount(long total) {
        // Ceiling division: 45 items give 45 / 20 = 2 with remainder 5, so 3 pages; 40 gives
        // exactly 2.
        long mod = total % PAGE_SIZE;
        long result = total / PAGE_SIZE;
        if (mod > 0) {
            result++;
        }

        return result;
    }

    private void loadPage(boolean reset) {
        if (adapter == null) {
            return;
        }

        if (reset) {
            page = 0;
            endReached = false;
        } else {
            // No fetch will follow, so the flag is cleared here or later loads would stay blocked.
            if (endReached) {
                isLoading.set(false);
                return;
            }

            page++;
        }

        // Page 2 asks for offset 40 and up to 20 items.
        int offset = page * PAGE_SIZE;
        CPLog.v(TAG, "loadMore " + page + " " + offset);

        if (gettable != null) {
            gettable.fetch(null, offset, PAGE_SIZE, callback);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the adapter makes later page loads and list callbacks return before touching
        // the list.
        adapter = null;
    }

    public void loadNextPage(boolean reset) {
        if (isLoading.compareAndSet(false, true)) {
            loadPage(false);
        }
    }

    public void onDeletionResult(boolean result, List<String> deletedIds) {
        // Moves the result from the deletion worker thread onto the handler's thread before the
        // view and event bus are touched.
        handler.post(() -> notifyDeleted(result, deletedIds));
    }

    public void deleteSelected() {
        if (adapter != null) {
            Set<GenericProgramModel> selectedItems = adapter.getSelectedItems();
            if (selectedItems == null || selectedItems.isEmpty()) {
                return;
            }

            deleteItems(deletionRequest, selectedItems, this::onDeletionResult);
        }
    }

    public final void notifyDeleted(boolean result, List<String> deletedIds) {
        if (this.view != null) {
            this.view.showProgress();
        }

        // Listeners of DeleteVideoActionEvent learn which ids were sent for deletion and for which
        // list type.
        EventBus.getDefault().post(new DeleteVideoActionEvent(actionType, deletedIds));
    }

    public void refresh() {
        // A refresh while a fetch is in flight is dropped, not queued.
        if (isLoading.compareAndSet(false, true)) {
            loadPage(true);
        }
    }

    public void onSelectionChanged(GenericProgramModel selectedItem, int selectedPosition, boolean isSelected) {
        if (adapter != null) {
            int selectedCount = adapter.getSelectedCount();
            if (this.view != null) {
                this.view.onSelectionCountChanged(selectedCount, -1);
            }
        }
    }

    public class LocalGetVideoListCallback implements ItemListResponseCallback<GenericProgramModel> {
        @Override
        public void onSuccess(ItemListResponse<GenericProgramModel> itemListResponse) {
            // Cleared before the adapter check so a response arriving after detachView still frees
            // the flag.
            isLoading.set(false);

            if (adapter == null) {
                return;
            }

            view.hideProgress();

            ArrayList<GenericProgramModel> itemList = itemListResponse.getItems();
            long total = itemListResponse.getTotalCount();
            // Without a usable total, an empty page marks the end; with a total of 45, pages 0 to
            // 2 exist and reaching page 2 marks it. A total of zero leaves the flag unchanged.
            if (total < 0 && itemList.size() == 0) {
                endReached = true;
            } else if (total > 0) {
                long pageCount = pageCount(total);
                if (page >= pageCount - 1) {
                    endReached = true;
                }
            }

            CPLog.v(TAG, "onListReady: " + page + " " + total + " " + itemList.size());

            if (!itemList.isEmpty() && adapter != null) {
                adapter.appendItems(itemList);
            }
        }

        @Override
        public void onFailure() {
            // A failure is handled as an empty response, so the loading flag is still cleared.
            this.onSuccess(new ItemListResponse<>());
        }
    }

    public interface OnDeletionResultListener {
        void onResult(boolean result, List<String> items);
    }
}
