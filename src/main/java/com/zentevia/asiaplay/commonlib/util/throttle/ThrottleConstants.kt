package com.zentevia.asiaplay.commonlib.util.throttle

/**
 * The default duration to lock view
 */
val CLICK_THROTTLE_DURATION = 500L

/**
 * Longer lock durations, in milliseconds, for callers passing their own timeOut.
 */
val CLICK_THROTTLE_LONG_DURATION = 1000L

val CLICK_THROTTLE_LARGE_DURATION = 2500L
