/*
 * Holds a paged list of notifications for a signed-in user. loadNotifications works out which page
 * comes next and hands the work to one background thread; the loaded page comes back through
 * applyNotifications. There it is either appended to the published list or replaces it. pageIndex,
 * hasMore and totalCount hold the paging state between calls. The loading flag keeps a second load
 * from being queued while one is in flight.
 */
package unnamed

import android.app.Application
import com.zentevia.asiaplay.cloud.model3.GqlNotifications
import com.zentevia.asiaplay.model.notification.CpNotification
import com.zentevia.asiaplay.tool.LoginTool
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class NotificationsViewModel(application: Application) : AndroidViewModelBase(application) {
    /**
     * A single thread, so queued loads run one at a time; onCleared stops it with shutdownNow.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val loading = AtomicBoolean(false)
    private val notificationsLiveData = SafeLiveData<List<CpNotification>?>(null)
    private val pageStateLiveData = SafeLiveData<PageState?>()
    private var hasMore = true
    private var pageIndex = 0
    private var totalCount = 0
    fun getNotifications(): SafeLiveData<List<CpNotification>?> {
        return notificationsLiveData
    }

    fun loadNotifications(refresh: Boolean) {
        val isLogin = LoginTool.isLogin()
        val notifications = notificationsLiveData.getValue()
        // When the user is signed out, or the published list is empty, the list is reset to empty
        // and paging starts again from page 0.
        if (!isLogin || (notifications != null && notifications.isEmpty())) {
            notificationsLiveData.publish(emptyList())
            hasMore = true
            pageIndex = 0
        }

        if (!isLogin) return

        // An empty list, a null list or a refresh starts from page 0; otherwise the next page
        // follows, so pageIndex 2 leads to page 3.
        val nextPage = if (notifications == null || notifications.isEmpty() || refresh)
            0 else pageIndex + 1

        // A refresh always goes ahead, but paging further stops once hasMore is false.
        if (!refresh) {
            if (!hasMore) return
        }
        if (loading.get()) return
        // The compare-and-set is what holds the lock: if two callers both pass the get check, only
        // one of them flips the flag and queues a task.
        if (!loading.compareAndSet(false, true)) return

        executor.execute(
            LoadNotificationsTask(
                nextPage,
                this,
                refresh
            )
        )
    }

    fun applyNotifications(notifications: GqlNotifications, page: Int, refresh: Boolean) {
        val records = notifications.records
        // An empty or missing page of records changes nothing, so hasMore and pageIndex keep their
        // values.
        if (records == null || records.isEmpty()) {
            // ignore
        } else {
            val publishedNotifications = notificationsLiveData.getValue() ?: emptyList()
            val shouldReplace = shouldForceReplace(publishedNotifications, notifications, refresh)
            notifications.totalCount?.let {
                totalCount = it
            }

            val mapped = ArrayList<CpNotification>(notifications.records.size)
            // Null records are dropped, so mapped can end up shorter than records.
            for (backing in notifications.records) {
                if (backing != null) {
                    mapped.add(CpNotification.FACTORY.fromNotification(backing))
                }
            }

            // updatedList stays null for a refresh that does not need a replace, and then nothing
            // is published.
            var updatedList: MutableList<CpNotification>? = null
            if (shouldReplace) {
                updatedList = mapped
            } else if (!refresh) {
                updatedList = ArrayList()
                updatedList.addAll(publishedNotifications)
                updatedList.addAll(mapped)
            }
            if (updatedList != null) {
                notificationsLiveData.publish(updatedList)
                pageIndex = page
                // A page with fewer than 20 mapped items counts as the last page.
                hasMore = mapped.size >= 20
            }
        }
    }

    private fun shouldForceReplace(
        publishedNotifications: List<CpNotification>,
        notifications: GqlNotifications,
        refresh: Boolean
    ): Boolean {
        // With nothing published yet, the new page is always used as-is.
        if (publishedNotifications.isEmpty()) {
            return true
        }
        if (!refresh) return false

        val records = notifications.records
        // The total is compared against the stored totalCount, which the caller has already
        // overwritten with this response's total before calling here. Example: 30 items shown and
        // a refresh returns 20 records whose ids match the first 20 shown, with the same total.
        // The result is false, so the list is kept.
        if (publishedNotifications.size < records.size) return true

        // a refresh replaces the list unless its leading ids and the total count are unchanged
        val newIds = records.map { it.id }
        val localIds = publishedNotifications.take(records.size).map { it.id }
        val total = notifications.totalCount
        return total == null || totalCount != total || localIds != newIds
    }

    override fun onCleared() {
        super.onCleared()
        executor.shutdownNow()
    }

    class PageState {
        var items: ArrayList<CpNotification?>? = null
        var timestamp: Long = 0
    }
}
