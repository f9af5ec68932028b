/*
 * Data class, so equality uses both the track record and the abnormal exit flag.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.player.PlayingTrackRecord

data class VodPlayerPageUserExitEvent(
    val playingTrackRecord: PlayingTrackRecord,
    val abnormalExit: Boolean
)
