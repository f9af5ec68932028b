/*
 * Decides when recycler cards have stayed at least 75% visible for a full second and hands them in
 * batches to a listener. Holders join the weak set through CardImpressionDelegateImpl.trackHolder.
 * Scroll events and setTracking(true) call scheduleImpressionCheck, which stamps a start time on
 * each newly visible holder that is not yet impressed and keeps at most one delayed job alive.
 * That job runs on the main thread and rechecks visibility a second later. It reports holders
 * whose timer and image load are both older than a second, and starts another cycle while any
 * timer is still running.
 */
package com.zentevia.asiaplay.commonlib.impression

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

class CardImpressionTracker(activity: FragmentActivity) {
    // 防止 Memory Leak：使用弱引用持有 Activity，避免被長時間存活的監聽器持有而導致 Activity 無法被系統回收。
    private val activityRef: WeakReference<Activity?> = WeakReference<Activity?>(activity)

    // 建立專屬 View 及 Job 的生命協程管理器
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )
    /**
     * The single pending one-second job; a new one is launched only when this is null or no longer
     * active.
     */
    private var checkJob: Job? = null
    /**
     * Every scroll of the window's view tree requests a debounced check; release sets this to
     * null.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? =
        ViewTreeObserver.OnScrollChangedListener { scheduleImpressionCheck(true) }
    // 追蹤器是否在監聽中
    private var tracking = false
    private val checker = CardImpressionTracker.CardImpressionChecker()

    // 檢查時間防抖記錄，防止畫面瘋狂滾動時產生大量重複的開銷
    private var lastCheckTime = 0L
    private val intervalMs = 200L // 防抖間隔 (ms)
    /**
     * Backed by a WeakHashMap, so a holder drops out once nothing else references it, and adding
     * the same holder twice keeps one entry.
     */
    val holders: MutableSet<ICardImpressionViewHolder> =
        Collections.newSetFromMap(WeakHashMap<ICardImpressionViewHolder, Boolean>())

    /**
     * The tracker never marks reported holders itself. A holder whose key stays unmarked keeps its
     * start time and is reported again by any later cycle.
     */
    var listener: CardImpressionTracker.CardImpressionTrackerListener? = null

    interface CardImpressionTrackerListener {
        fun onImpressionsVisible(holders: List<ICardImpressionViewHolder>)
    }

    /**
     * A repeated value returns early, so the scroll listener is never added twice.
     */
    fun setTracking(requestTracking: Boolean) {
        if (tracking == requestTracking) return
        tracking = requestTracking

        val viewTreeObserver = viewTreeObserver
        if (tracking) {
            // 開始追蹤：掛上滾動監聽器並且手動觸發一次排程
            viewTreeObserver?.addOnScrollChangedListener(scrollListener)
            scheduleImpressionCheck(true)
        } else {
            // 停止追蹤：撤銷監聽器並取消當前任務
            viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
            checkJob?.cancel()
            checkJob = null
        }
    }

    /**
     * Cancels every coroutine started from the scope and drops the holders and the listener.
     */
    fun release() {
        // 防禦性清理 (Cleanup)：避免懸空的監聽器、懸空的協程以及無用的 View 資料持續存在於記憶體
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        scrollListener = null

        // 因為這是內部本身建立的 Scope，所以可以直接取消它（若共用外部 Scope 則不該這麼做）
        scope.cancel()
        checkJob = null

        holders.clear()
        listener = null
    }

    /**
     * 防抖與展示判斷流程實作。
     * @param immediate 若為 true，可見性檢查受 lastCheckTime 防抖間隔限制；為 false 時一律當下檢查。
     */
    fun scheduleImpressionCheck(immediate: Boolean) {
        // While tracking is off, nothing is stamped and no job is started.
        if (!tracking) return

        val nowMs = SystemClock.elapsedRealtime()

        // 檢查是否可以直接執行
        if (!immediate || (nowMs - lastCheckTime > intervalMs)) {
            lastCheckTime = nowMs
            // A visible holder keeps its earlier start time. A holder that drops below 75% goes
            // back to 0, which restarts its full second.
            for (holder in holders.asSequence().filter { !it.isImpressed() }) {

                val itemView = holder.getImpressionItemView()
                if (checker.isVisibleEnough(itemView)) {
                    if (holder.getImpressionStart() == 0L) {
                        holder.setImpressionStart(nowMs)
                    }
                } else {
                    holder.setImpressionStart(0L)
                }
            }
        }

        // 確保同時只有一個 Timer 在等待，如果沒有就開一個新任務來執行「精準 1 秒後確認」
        if (checkJob == null || !checkJob!!.isActive) {
            checkJob = scope.launch {
                delay(1000L) // 延遲 1 秒後確認

                // Tracking may have been switched off while the job was waiting.
                if (tracking) {
                    val visibleEnoughHolders =
                        java.util.ArrayList<ICardImpressionViewHolder>()

                    val checkTime = SystemClock.elapsedRealtime()
                    // A holder qualifies only when both its timer start and its image load lie at
                    // or before this point.
                    val targetTime = checkTime - 1000L // 算出 1 秒前的時間點

                    var hasStartedTimer = false

                    for (holder in holders.asSequence().filter { !it.isImpressed() }) {
                        val itemView = holder.getImpressionItemView()
                        if (!checker.isVisibleEnough(itemView)) {
                            holder.setImpressionStart(0L)
                            continue
                        }
                        if (holder.getImpressionStart() != 0L) {
                            //不可以判斷 imageLoadTime=0，因為可能圖片正好是同一張，所以不會觸發onLoad，imageLoadTime會一直是0
                            // 圖片載入失敗的項目不計時也不曝光
                            if (holder.getImageLoadTime() == -1L) {
                                continue
                            }
                            // 圖片已載入且達到了要求的時間長度，就放入輸出隊列
                            if (holder.getImageLoadTime() < targetTime && targetTime >= holder.getImpressionStart()) {
                                visibleEnoughHolders.add(holder)
                                continue
                            }
                            // 否則表示時間沒過，在下一輪繼續計時
                            hasStartedTimer = true
                        } else {
                            // 完全沒有開始計時，代表等等要觸發下一次完整週期
                            holder.setImpressionStart(checkTime)
                            hasStartedTimer = true
                        }
                    }

                    // 回傳並實際記錄過濾結果
                    if (visibleEnoughHolders.isNotEmpty()) {
                        // The listener receives its own copy of the batch.
                        listener?.onImpressionsVisible(visibleEnoughHolders.toList())
                    }

                    // 若畫面中尚有有效項目的計時進行中，重設並繼續觸發下一次自我檢查週期（遞迴生成）
                    if (hasStartedTimer) {
                        // 等待當前 coroutine 結束後才呼叫下一輪
                        val current = checkJob
                        // This waits for the current job to finish, so checkJob is inactive when
                        // the next call arrives and a new delayed job can start.
                        scope.launch {
                            current?.join()
                            scheduleImpressionCheck(immediate = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the decor view's observer only while the activity is still referenced and the
     * observer is alive. Any exception counts as no observer, and callers then skip adding or
     * removing the listener.
     */
    private val viewTreeObserver: ViewTreeObserver?
        get() = try {
            val activity = activityRef.get()
            val viewTreeObserver =
                activity?.window?.decorView?.viewTreeObserver

            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver
            } else {
                null
            }
        } catch (t: Exception) {
            null
        }

    open class CardImpressionChecker {
        /**
         * 檢查 View 是否有至少 75% 面積露出在畫面上
         */
        fun isVisibleEnough(itemView: View?): Boolean {
            // Views that are missing, not VISIBLE or detached from a parent never count.
            if (itemView == null || itemView.visibility != View.VISIBLE || itemView.parent == null) {
                return false
            }

            val screenRect = Rect()
            // Fills screenRect with the part of the view left unclipped by its ancestors and
            // returns false when none of it shows.
            val isVisible = itemView.getGlobalVisibleRect(screenRect)

            if (isVisible) {
                val interestingRectArea =
                    screenRect.height().toLong() * screenRect.width()
                val itemViewRectArea = itemView.height.toLong() * itemView.width.toLong()
                val minInterestingAreaPercent = 75

                // 只要真正露出（非被其他的左右滑卡片或是上層物件蓋住）達到 75% 以上，才算被客人看見
                if (itemViewRectArea > 0 && interestingRectArea * 100 >= itemViewRectArea * minInterestingAreaPercent) {
                    return true
                }
            }

            return false
        }
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
