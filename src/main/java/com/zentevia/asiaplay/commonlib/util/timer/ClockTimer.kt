/*
 * Delivers a once-per-second tick to a callback on the main thread: a java.util.Timer thread runs
 * LocalTimerTask, which sends a message to LocalHandler on the main looper, and the handler calls
 * the callback with the current wall-clock time. Both helpers hold the ClockTimer only weakly, and
 * the handler drops ticks once the timer is quieted or destroyed. start and quiet can alternate,
 * but after destroy the handler and callback are cleared, so ticks reach no one.
 */
package com.zentevia.asiaplay.commonlib.util.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class ClockTimer(timeCallback: ((timeMillis: Long) -> Unit)?) {
    companion object {
        private val DEBUG = false
        private const val TAG = "ClockTimer"
        private const val MSG_TICK = 1
    }

    private var timeCallback: ((Long) -> Unit)? = timeCallback
    private val intervalMilliSecond: Long = 1000

    @Volatile
    private var handler: Handler? = null

    init {
        handler = LocalHandler(this, Looper.getMainLooper())
    }

    /**
     * This runs on the Timer's background thread, so it only hands the tick over to the
     * main-thread handler.
     */
    class LocalTimerTask(clockTimer: ClockTimer) : TimerTask() {
        var weakReference: WeakReference<ClockTimer> =
            WeakReference<ClockTimer>(clockTimer)

        override fun run() {
            weakReference.get()?.let { clockTimer ->
                clockTimer.handler?.sendEmptyMessage(MSG_TICK)
            }
        }
    }

    private var timer: Timer? = null

    @Volatile
    private var isStarted = false

    @Volatile
    private var isDestroyed = false

    class LocalHandler(clockTimer: ClockTimer, looper: Looper) : Handler(looper) {
        var weakReference: WeakReference<ClockTimer> =
            WeakReference<ClockTimer>(clockTimer)

        override fun handleMessage(msg: Message) {
            val clockTimer = weakReference.get() ?: return

            // This is checked here because a tick can already be queued when quiet or destroy runs
            // on another thread.
            if (clockTimer.isDestroyed) return
            if (msg.what == MSG_TICK) {
                if (clockTimer.isStarted) {
                    if (DEBUG) {
                        CPLog.v(
                            TAG,
                            "LocalHandler:000 TICK" +
                                    ", isMainThread={${Looper.myLooper() == Looper.getMainLooper()}}" +
                                    ", threadId={${Thread.currentThread().id}}"
                        )
                    }
                    try {
                        // Callback exceptions are logged and swallowed so one failure does not
                        // stop later ticks.
                        clockTimer.timeCallback?.invoke(System.currentTimeMillis())
                    } catch (e: Exception) {
                        CPLog.e(TAG, "Error in time callback", e)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    @Synchronized
    fun destroy() {
        if (DEBUG) {
            CPLog.v(TAG, "PulseTimer destroyed")
        }
        isStarted = false
        isDestroyed = true
        // isDestroyed is set first, so a message that is already being handled still sees it and
        // returns.
        handler?.removeMessages(MSG_TICK)
        handler = null
        timer?.cancel()
        timer?.purge()
        timer = null
        timeCallback = null
    }

    @Synchronized
    fun quiet() {
        if (DEBUG) {
            CPLog.v(TAG, "ClockTimer quiet")
        }
        isStarted = false
        handler?.removeMessages(MSG_TICK)
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    @Synchronized
    fun start(delayMillis: Long) {
        // A start call while running is ignored, so the existing schedule and first delay are
        // kept.
        if (isStarted == false) {
            if (DEBUG) {
                CPLog.v(TAG, "ClockTimer startup")
            }
            timer?.cancel()
            timer?.purge()
            val task = LocalTimerTask(this)
            timer = Timer()
            // The first tick comes after delayMillis, then one every 1000 ms with fixed-delay
            // timing.
            timer?.schedule(task, delayMillis, intervalMilliSecond)
            isStarted = true
        }
    }

    @Synchronized
    fun start() {
        // With no argument, the first tick comes one interval, 1000 ms, after the call.
        start(intervalMilliSecond)
    }
}
