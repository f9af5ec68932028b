/*
 * Holds a paged notification list for the signed-in user, plus a result stream for
 * mark-all-as-read. loadNotifications chooses the page, blocks overlapping loads with isLoading
 * and runs the fetch on one background thread. applySummary then decides whether the fetched page
 * replaces the list or is appended to it, and posts the outcome to notifications. markAllAsRead
 * uses the same executor, so it never runs during a load. Both LiveData are posted from the worker
 * thread, and onCleared shuts the executor down.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.cloud.model3.GqlNotifications
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.model.notification.CpNotification
import com.zentevia.asiaplay.tool.LoginTool
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class CpNotificationItemViewModel(application: Application) :
    AndroidViewModel(application) {

    private val notificationsData: MutableLiveData<List<CpNotification>?> = MutableLiveData(null)
    private var updateResultData: MutableLiveData<UpdateNotificationResult> = MutableLiveData()

    val notifications: LiveData<List<CpNotification>?> = notificationsData
    val updateResult: LiveData<UpdateNotificationResult>
        get() = updateResultData

    /**
     * A single worker thread runs loads and mark-as-read tasks one at a time, in the order they
     * were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    private var currentPageIndex = 0
    /**
     * This is the server total from the last summary, and a changed total forces a newest-page
     * refresh to replace the list.
     */
    private var totalCount = 0
    @Volatile
    private var isLoadMoreEnabled = true
    /**
     * compareAndSet sets this before a task is submitted, and the task's finally clears it, so at
     * most one load is queued or running.
     */
    private val isLoading = AtomicBoolean(false)

    /**
     * postValue is asynchronous, so notificationsData.value still holds the old list until the
     * main thread applies the empty one.
     */
    fun resetPaging(): LiveData<List<CpNotification>?> {
        CPLog.d("CpNotificationItemViewModel.obtainNotificationList: reset currentPage")
        notificationsData.postValue(emptyList())
        isLoadMoreEnabled = true
        currentPageIndex = 0
        return notificationsData
    }

    /**
     * Returns true only when a new list was posted. An empty page returns false, and so does a
     * newest-page refresh whose ids and total match what is shown. For example, with 40 items
     * shown, a refresh returning the same 20 top ids leaves everything as is, while one new
     * notification shifts the ids, so the list becomes just the 20 fresh items and paging restarts
     * from page 0.
     */
    fun applySummary(
        summary: GqlNotifications,
        loadPageIndex: Int,
        isNewestPage: Boolean
    ): Boolean {
        val records = summary.records
        if (records.isNullOrEmpty()) return false

        // value can lag behind a postValue that is still pending from resetPaging or an earlier
        // load.
        val currentRecords = notificationsData.value.orEmpty()
        val shouldReplaceList = when {
            currentRecords.isEmpty() -> true
            !isNewestPage -> false
            records.size > currentRecords.size -> true
            else -> {
                val incomingIds = records.map { it.id }
                val currentTopIds = currentRecords.take(records.size).map { it.id }
                // totalCount is compared here before the next step overwrites it with the incoming
                // value.
                summary.totalCount == null || totalCount != summary.totalCount || currentTopIds != incomingIds
            }
        }

        summary.totalCount?.let { totalCount = it }

        val incomingItems = toCpNotifications(summary)

        val nextList = when {
            shouldReplaceList -> incomingItems
            isNewestPage -> return false
            else -> currentRecords + incomingItems
        }

        notificationsData.postValue(nextList)
        currentPageIndex = loadPageIndex
        // A page with 20 usable items keeps load-more on, and fewer means the end was reached;
        // null records are dropped and not counted.
        isLoadMoreEnabled = incomingItems.size >= LOAD_PAGE_SIZE
        CPLog.d(
            "CpNotificationItemViewModel.obtainNotificationList: load complete: " +
                    "size: ${nextList.size}, currentPageIndex: $currentPageIndex, isLoadMoreEnable: $isLoadMoreEnabled"
        )
        return true
    }

    /**
     * A null summary, or a summary whose records are all null, yields an empty list.
     */
    fun toCpNotifications(notificationSummary: GqlNotifications?): ArrayList<CpNotification> {
        val arrCpNotification = ArrayList<CpNotification>(3)
        notificationSummary?.let { summary ->
            summary.records.forEach { notification ->
                notification?.let {
                    val notificationItem = CpNotification.fromNotification(it)
                    arrCpNotification.add(notificationItem)
                }
            }
        }
        return arrCpNotification
    }

    /**
     * The page index becomes the offset: an empty list or a refresh asks for offset 0, and after
     * page 2 a load-more asks for offset 60 with limit 20. A null list, before any load, does not
     * reset but still loads page 0.
     */
    fun loadNotifications(isRefreshNewest: Boolean = false) {
        val isLogin = LoginTool.isLogin
        val currentList = notificationsData.value

        // Being signed out, or having an empty list, clears the list and turns load-more back on.
        if (!isLogin || currentList?.isEmpty() == true) {
            resetPaging()
        }

        if (!isLogin) {
            return
        }

        val effectiveCurrentList = currentList.orEmpty()
        val loadPageIndex = when {
            effectiveCurrentList.isEmpty() -> 0
            isRefreshNewest -> 0
            else -> currentPageIndex + 1
        }

        // A refresh of the newest page runs even after the last page has been reached.
        if (!isRefreshNewest && !isLoadMoreEnabled) {
            return
        }

        if (isLoading.get()) {
            return
        }

        // compareAndSet is the real guard: a caller that loses the race to a concurrent one
        // returns without starting a load.
        if (isLoading.compareAndSet(false, true)) {
            executor.execute {
                try {
                    CPLog.d("CpNotificationItemViewModel.obtainNotificationList: load start: page $loadPageIndex")
                    val notificationSummary = DeviceNotificationAPIService.getNotifications(
                        getApplication<Application>(),
                        loadPageIndex * LOAD_PAGE_SIZE,
                        LOAD_PAGE_SIZE
                    )
                    // A null summary, or an IOException, leaves the list and the paging state
                    // unchanged.
                    if (notificationSummary != null) {
                        applySummary(notificationSummary, loadPageIndex, isRefreshNewest)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    CPLog.d("CpNotificationItemViewModel.obtainNotificationList: set load to false")
                    isLoading.set(false)
                }
            }
        }
    }

    fun markAllAsRead(): LiveData<UpdateNotificationResult> {
        // The snapshot is a new list of the same item objects, so clearing unread below also
        // changes the items that notifications already holds, without a new post.
        val currentList = ArrayList(notificationsData.value.orEmpty())
        executor.execute {
            val result = UpdateNotificationResult()
            val unreadNotifications = currentList.filter { it.unread }
            val unreadIds = ArrayList<String>()
            unreadNotifications.forEach { notification ->
                notification.id?.let {
                    unreadIds.add(it)
                }
            }
            val payload = DeviceNotificationAPIService.markNotificationsReadSync(
                getApplication<Application>(),
                unreadIds
            )
            // A null payload leaves the items unread and posts no result.
            if (payload == null) return@execute
            // Items with a null id were never sent to the server, so they stay unread.
            unreadNotifications.forEach { if (it.id != null) it.unread = false }
            // payload is non-null here, and a missing unread count becomes 0.
            result.unreadCount = payload?.unreadCount ?: 0L
            result.notifications = currentList
            updateResultData.postValue(result)
        }
        // This returns the same LiveData as updateResult, and each successful call posts a new
        // result object to it.
        return updateResultData
    }

    override fun onCleared() {
        // shutdown accepts no new tasks but still runs tasks already queued.
        executor.shutdown()
        super.onCleared()
    }

    private companion object {
        /**
         * This is both the page size and the step between page offsets.
         */
        const val LOAD_PAGE_SIZE = 20
    }

    class UpdateNotificationResult {
        var unreadCount: Long = 0
        var notifications: List<CpNotification>? = null
    }
}
