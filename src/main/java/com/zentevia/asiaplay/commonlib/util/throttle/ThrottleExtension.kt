package com.zentevia.asiaplay.commonlib.util.throttle

import android.os.SystemClock
import android.view.View

import com.zentevia.asiaplay.commonlib.R

/**
 * Apply this extension to a View to add a throttle click listener.
 *
 * @param intervalMillis The interval in milliseconds for throttling.
 * @param action The action to perform when the view is clicked.
 */
@JvmOverloads
fun View?.setOnThrottleClickListener(intervalMillis: Long = 500L, action: View.() -> Unit) {
    val elapsedRealtimeSupplier = { SystemClock.elapsedRealtime() }
    this ?: return
    this.setOnClickListener { view ->
        val tag = R.id.commonlib_throttle_click_time_record
        // The last accepted click time is kept in a view tag, so it survives replacing the
        // listener; -1 means no click yet.
        val timestamp = (view.getTag(tag) as? Number)?.toLong() ?: -1L
        // Example: with a 500 ms interval and the last click at 1000, a click at 1300 is dropped
        // and one at 1500 runs.
        if (timestamp != -1L && (elapsedRealtimeSupplier() - timestamp) < intervalMillis) return@setOnClickListener
        view.setTag(tag, elapsedRealtimeSupplier())
        action.invoke(view)
    }
}
