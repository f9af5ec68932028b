package com.zentevia.asiaplay.commonlib.util.timer

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CountDownClock(
    startTime: Long,
    private val endTime: Long
) {
    /**
     * The remaining time split into whole days and the hours, minutes and seconds left under each;
     * equality and the hash use all four fields.
     */
    class ClockInfo(
        val days: Long = 0L,
        val hours: Long = 0L,
        val minutes: Long = 0L,
        val seconds: Long = 0L
    ) {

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
    private var remainingTime = Duration.ZERO

    init {
        updateCurrentTime(startTime)
    }

    /**
     * Moves the clock's start to currentTimeMillis and recomputes what remains until endTime.
     */
    fun updateCurrentTime(currentTimeMillis: Long) {
        startTime = currentTimeMillis
        val d = endTime - startTime
        // Zero or negative spans are clamped to 0. Example: start 5000 and end 3000 give 0, and
        // end 8000 gives 3000 ms.
        remainingTime = (if (d <= 0) {
            0L
        } else {
            d
        }).toDuration(DurationUnit.MILLISECONDS)
    }

    fun isExpired(): Boolean = startTime >= endTime

    val clockInfo: ClockInfo
        get() = remainingTime.toComponents { days, hours, minutes, seconds, _ ->
            ClockInfo(days, hours.toLong(), minutes.toLong(), seconds.toLong())
        }
}
