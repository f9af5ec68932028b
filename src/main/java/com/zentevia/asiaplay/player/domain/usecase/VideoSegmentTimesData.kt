/*
 * Carries the start and end positions of the recap, intro and credit segments of a video, each
 * defaulting to PlayPosition.unset. It exposes per-segment presence flags, and gives value-based
 * equality, a hash and a readable string over all six positions, so instances compare by content.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayPosition

class VideoSegmentTimesData(
    val recapStart: PlayPosition = PlayPosition.unset,
    val recapEnd: PlayPosition = PlayPosition.unset,
    val introStart: PlayPosition = PlayPosition.unset,
    val introEnd: PlayPosition = PlayPosition.unset,
    val creditStart: PlayPosition = PlayPosition.unset,
    val creditEnd: PlayPosition = PlayPosition.unset
) {

    /**
     * A segment counts as present when its start is not unset and its end is greater than
     * PlayPosition.zero. The end is never compared with the start, so an end before the start
     * still counts.
     */
    val hasCreditSegment: Boolean
        get() = creditStart != PlayPosition.unset && creditEnd > PlayPosition.zero

    val hasIntroSegment: Boolean
        get() = introStart != PlayPosition.unset && introEnd > PlayPosition.zero

    val hasRecapSegment: Boolean
        get() = recapStart != PlayPosition.unset && recapEnd > PlayPosition.zero

    /**
     * Compares all six positions in turn and returns false at the first difference, so instances
     * built from equal positions are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSegmentTimesData) return false

        if (recapStart != other.recapStart) return false
        if (recapEnd != other.recapEnd) return false
        if (introStart != other.introStart) return false
        if (introEnd != other.introEnd) return false
        if (creditStart != other.creditStart) return false
        if (creditEnd != other.creditEnd) return false

        return true
    }

    /**
     * Folds the same six fields in the same order with factor 31, so objects that are equal under
     * equals also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = recapStart.hashCode()
        result = 31 * result + recapEnd.hashCode()
        result = 31 * result + introStart.hashCode()
        result = 31 * result + introEnd.hashCode()
        result = 31 * result + creditStart.hashCode()
        result = 31 * result + creditEnd.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoSegmentTimesData(" +
                "recapStart=$recapStart, " +
                "recapEnd=$recapEnd, " +
                "introStart=$introStart, " +
                "introEnd=$introEnd, " +
                "creditStart=$creditStart, " +
                "creditEnd=$creditEnd)"
    }
}
