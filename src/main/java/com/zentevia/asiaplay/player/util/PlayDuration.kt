/*
 * A comparable wrapper around a kotlin Duration for playback lengths. It is made through
 * fromSeconds, which turns any non-positive count into zero and one sentinel count into unset.
 * toString prints Unset only for that sentinel.
 */
package com.zentevia.asiaplay.player.util

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@JvmInline
value class PlayDuration internal constructor(private val rawValue: Duration) : Comparable<PlayDuration> {
    companion object {
        val zero = PlayDuration(Duration.ZERO)
        val unset = PlayDuration((Long.MIN_VALUE + 1).toDuration(DurationUnit.MILLISECONDS))

        fun fromSeconds(second: Int): PlayDuration {
            return fromSeconds(second.toLong())
        }

        /**
         * The sentinel check must come first, because the sentinel is negative and the next check
         * would turn it into zero. For example, 90 gives 90 seconds and -5 gives zero.
         */
        fun fromSeconds(second: Long): PlayDuration {
            if(second == Long.MIN_VALUE + 1) {
                return unset
            }

            if(second <= 0L) {
                return zero
            }

            return PlayDuration(second.toDuration(DurationUnit.SECONDS))
        }
    }

    val millis: Long get() {
        return rawValue.toLong(DurationUnit.MILLISECONDS)
    }

    val seconds: Long get() {
        return rawValue.toLong(DurationUnit.SECONDS)
    }

    override fun toString(): String {
        if(this == unset) {
            return "Unset"
        }

        return rawValue.toString()
    }

    override operator fun compareTo(other: PlayDuration): Int = rawValue.compareTo(other.rawValue)
}
