/*
 * A comparable wrapper around a kotlin Duration for playback positions, with -1 millisecond
 * reserved as unset. The factories map -1 and 0 to the shared constants. The operators shift a
 * position by a Duration or measure the signed gap between two positions, and toString prints
 * Unset only for the sentinel.
 */
package com.zentevia.asiaplay.player.util

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@JvmInline
value class PlayPosition internal constructor(private val rawValue: Duration) : Comparable<PlayPosition> {
    companion object {
        val zero = PlayPosition(Duration.ZERO)
        val unset = PlayPosition((-1).toDuration(DurationUnit.MILLISECONDS))

        /**
         * Only -1 means unset; other negatives pass through, so -5 gives a -5 ms position.
         */
        fun fromMillis(millis: Long): PlayPosition {

            if(millis == -1L) {
                return unset
            }

            if(millis == 0L) {
                return zero
            }

            return PlayPosition(millis.toDuration(DurationUnit.MILLISECONDS))
        }

        fun fromSeconds(second: Int): PlayPosition {
            return fromSeconds(second.toLong())
        }

        fun fromSeconds(second: Long): PlayPosition {
            // This yields unset, which holds -1 millisecond, not -1 second; -3 gives a -3 s
            // position.
            if(second == -1L) {
                return unset
            }

            if(second == 0L) {
                return zero
            }

            return PlayPosition(second.toDuration(DurationUnit.SECONDS))
        }
    }

    /**
     * Adds the given duration to this time.
     */
    operator fun plus(duration: Duration): PlayPosition {
        // The result never keeps the unset marker: unset plus one second is a 999 ms position, no
        // longer equal to unset.
        return PlayPosition(rawValue + duration)
    }

    operator fun minus(duration: Duration): PlayPosition {
        return PlayPosition(rawValue - duration)
    }

    /**
     * The result is signed: position 5 s minus position 8 s gives -3 s.
     */
    operator fun minus(other: PlayPosition): Duration {
        return rawValue - other.rawValue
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

    /**
     * Unset, at -1 ms, sorts before zero and all positive positions.
     */
    override operator fun compareTo(other: PlayPosition): Int = rawValue.compareTo(other.rawValue)
}
