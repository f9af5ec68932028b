/*
 * Throttles clicks by keeping a timestamped blocker in a view tag: lockClickable records when the
 * lock began, isLocked reports whether the threshold has not yet passed, and release or reset
 * clear it. Each blocker holds one start time, with -1 meaning unstarted, and compares it against
 * an injectable clock.
 */
package com.zentevia.asiaplay.commonlib.util.throttle

import android.view.View
import com.zentevia.asiaplay.commonlib.R

class ThrottleClickBlocker @JvmOverloads constructor(
    private val throttleThresholdMillis: Long = CLICK_THROTTLE_DURATION,
    private val currentTimeProvider: () -> Long = {
        System.currentTimeMillis()
    }
) {
    private var trackTimeMillis: Long = -1
    fun countDown() {
        trackTimeMillis = currentTimeProvider()
    }

    fun isClickable(): Boolean {
        // The comparison is strictly greater than, so with 500 ms a lock at 1000 still blocks at
        // 1500 and clears at 1501.
        return trackTimeMillis == -1L || currentTimeProvider() - trackTimeMillis > throttleThresholdMillis
    }

    fun reset() {
        trackTimeMillis = -1
    }

    companion object {
        @JvmStatic
        fun isLocked(view: View?): Boolean {
            // A null view, a missing tag or a tag of another type all count as unlocked.
            return view?.getTag(R.id.commonlib_throttle_click_locker)
                .let { it as? ThrottleClickBlocker }
                .let { it?.let { !it.isClickable() } ?: false }
        }

        @JvmStatic
        @JvmOverloads
        fun lockClickable(
            view: View?,
            timeOut: Long = CLICK_THROTTLE_DURATION,
            currentTimeProvider: () -> Long = { System.currentTimeMillis() }
        ) {
            view?.let { v ->
                val key = R.id.commonlib_throttle_click_locker
                val clickBlocker = v.getTag(key).let { it as? ThrottleClickBlocker }
                // An active lock is left as it is, so repeated calls inside the window do not
                // extend it.
                if (clickBlocker == null || clickBlocker.isClickable()) {
                    val newBlockClicker = ThrottleClickBlocker(timeOut, currentTimeProvider)
                    v.setTag(key, newBlockClicker)
                    newBlockClicker.countDown()
                }
            }
        }

        @JvmStatic
        fun releaseLockClickable(view: View?) {
            view?.let { v ->
                val key = R.id.commonlib_throttle_click_locker
                val value = v.getTag(key).let { it as? ThrottleClickBlocker }
                value?.reset()
                // Unlike resetLockClickable, this also removes the tag from the view.
                v.setTag(key, null)
            }
        }

        @JvmStatic
        fun resetLockClickable(view: View?) {
            view?.let { v ->
                val key = R.id.commonlib_throttle_click_locker
                v.getTag(key).let { it as? ThrottleClickBlocker }?.reset()
            }
        }
    }
}
