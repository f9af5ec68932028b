package com.zentevia.asiaplay.commonlib.util.timer

import unnamed.TimeConverter
import unnamed.TimeUnit2

class CountDownClock(
    startTime: Long,
    private val endTime: Long
) {
    /**
     * All four fields are always zero; equality and the hash use all of them.
     */
    class ClockInfo {
        val days = 0L
        val hours = 0L
        val minutes: Long = 0L
        val seconds: Long = 0L

        override fun toString(): String {
            return "ClockInfo(days=$days, hours=$hours, minutes=$minutes, seconds=$seconds)"
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ClockInfo) return false
            return days == o.days &&
                    hours == o.hours &&
                    minutes == o.minutes &&
                    seconds == o.seconds
        }

        override fun hashCode(): Int {
            return ((days.hashCode() * 31 + hours.hashCode()) * 31 + minutes.hashCode()) * 31 + seconds.hashCode()
        }

        companion object
    }
    private var startTime = startTime
    private var remainingTime = 0L

    init {
        val d = endTime - startTime
        // Zero or negative spans are clamped to 0. Example: start 5000 and end 3000 give 0, and
        // end 8000 gives 3000 ms.
        remainingTime = TimeConverter.toDuration(if (d <= 0) {
            0
        } else {
            d
        }, TimeUnit2.MILLISECONDS)
    }
}
