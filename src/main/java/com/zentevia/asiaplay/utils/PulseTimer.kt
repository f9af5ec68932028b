/*
 * Emits a periodic tick on the main thread: a java.util.Timer background thread posts a BEAT_TICK
 * message to a Handler on the main looper, and the handler calls the TickCallback only while the
 * timer is marked running. start or startWithDelay begins ticking. quiet stops it, and start can
 * be called again afterwards. destroy also drops the handler and callback, so later ticks reach
 * nobody. The handler and the timer task hold this object only through weak references, and every
 * state change goes through a synchronized method.
 */
package com.zentevia.asiaplay.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class PulseTimer @JvmOverloads constructor(
    private val intervalMillis: Long = 1000,
    private var tickCallback: TickCallback? = null
) {
    @Volatile private var handler: Handler? = null
    /**
     * Recreated on every start, because a cancelled Timer cannot schedule again.
     */
    private var tickTimer: Timer? = null
    @Volatile private var running = false
    @Volatile private var destroyed = false

    init {
        handler = LocalHandler(this, Looper.getMainLooper())
    }

    @Synchronized fun quiet() {
        CPLog.v(PulseTimer::class.java.name, "PulseTimer quiet")
        running = false
        // Removing queued BEAT_TICK messages drops ticks that were already posted but not yet
        // handled.
        handler?.removeMessages(BEAT_TICK)
        tickTimer?.cancel()
        tickTimer?.purge()
        tickTimer = null
    }

    @Synchronized fun destroy() {
        CPLog.v(PulseTimer::class.java.name, "PulseTimer destroyed")
        running = false
        destroyed = true
        handler?.removeMessages(BEAT_TICK)
        tickTimer?.cancel()
        tickTimer?.purge()
        tickTimer = null
        handler = null
        tickCallback = null
    }

    @Synchronized fun start() {
        startWithDelay(intervalMillis)
    }

    @Synchronized fun startWithDelay(delay: Long) {
        // A second start while running is ignored. Example: startWithDelay(0) with the default
        // interval ticks at about 0, 1000 and 2000 ms.
        if (!running) {
            CPLog.v(PulseTimer::class.java.simpleName, "PulseTimer startup")
            tickTimer?.cancel()
            tickTimer?.purge()
            val timerTask = LocalTimerTask(this)
            tickTimer = Timer()
            tickTimer?.schedule(timerTask, delay, intervalMillis)
            running = true
        }
    }

    internal class LocalHandler(
        timer: PulseTimer,
        looper: Looper
    ) : Handler(looper) {
        private val timerRef = WeakReference(timer)

        override fun handleMessage(msg: Message) {
            val timer = timerRef.get()
            if (timer != null) {
                when (msg.what) {
                    BEAT_TICK -> if (timer.running) {
                        CPLog.v(PulseTimer::class.java.name, "PulseTimer onTickEvent")
                        timer.tickCallback?.onTick()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    internal class LocalTimerTask(timer: PulseTimer) : TimerTask() {
        private val timerRef = WeakReference(timer)

        override fun run() {
            val timer = timerRef.get()
            timer?.handler?.sendEmptyMessage(BEAT_TICK)
        }
    }

    fun interface TickCallback {
        fun onTick()
    }

    companion object {
        private const val BEAT_TICK = 1
    }
}
