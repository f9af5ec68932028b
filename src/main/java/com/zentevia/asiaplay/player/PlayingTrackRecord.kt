/*
 * Holds one track's playback state: program id, completion, positions, last play time, duration
 * and an optional analytics snapshot. Fresh records come from create or createForProgram, and
 * updatePlayback sets timing.
 */
package com.zentevia.asiaplay.player

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics

class PlayingTrackRecord {
    var programId: String? = null
    var hasProgramId: Boolean = false
    var completed = false
    var positionMillis: Long = 0L
    var elapsedPositionSecond: Int = 0
    var lastPlayMillis: Long = 0L
    var isTemplate = false
    /**
     * Stays -1 until updatePlayback supplies a duration.
     */
    var durationMillis: Long = -1L
    var playerAnalytics: PlayerAnalytics? = null

    fun copy(): PlayingTrackRecord {
        return PlayingTrackRecord().also {
            it.programId = programId
            it.hasProgramId = hasProgramId
            it.completed = completed
            it.positionMillis = positionMillis
            it.elapsedPositionSecond = elapsedPositionSecond
            it.lastPlayMillis = lastPlayMillis
            it.durationMillis = durationMillis
            // Analytics go through their own copy(); every other field is a primitive or a String.
            it.playerAnalytics = playerAnalytics?.copy()
            it.isTemplate = isTemplate
        }
    }

    fun updatePlayback(lastPlayMillis: Long, durationMillis: Long) {
        this.lastPlayMillis = lastPlayMillis
        this.durationMillis = durationMillis
    }

    companion object {
        /**
         * One shared, mutable instance marked by isTemplate, so changes to it are seen by every
         * user; copy keeps the flag set.
         */
        val template: PlayingTrackRecord = PlayingTrackRecord().apply {
            isTemplate = true
        }

        @JvmStatic
        fun create(): PlayingTrackRecord {
            return PlayingTrackRecord()
        }

        @JvmStatic
        fun createForProgram(programId: String, initialElapsedPositionSecond: Int): PlayingTrackRecord {
            return PlayingTrackRecord().also {
                it.hasProgramId = true
                it.programId = programId
                it.elapsedPositionSecond = initialElapsedPositionSecond
            }
        }
    }
}
