/*
 * Holds one playback snapshot of current position, duration and buffered position, with
 * hand-written value equality so two snapshots with the same three values compare equal and hash
 * alike.
 */
package com.zentevia.asiaplay.player.state

import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition

class PlaybackProgress(
    val currentPosition: PlayPosition,
    val duration: PlayDuration,
    val bufferedPosition: PlayPosition
) {
    /**
     * Same instance returns true at once; otherwise it returns false at the first field that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PlaybackProgress)
            return false
        val that = other
        if (currentPosition != that.currentPosition) return false
        if (duration != that.duration) return false
        if (bufferedPosition != that.bufferedPosition) return false
        return true
    }

    /**
     * Folds the three hashes with multiplier 31, e.g. hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = currentPosition.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackProgress(" +
            "currentPosition=$currentPosition, " +
            "duration=$duration, " +
            "bufferedPosition=$bufferedPosition)"
    }
}
