/*
 * Immutable value describing one episode row held in the episode picker state.
 */
package com.zentevia.asiaplay.player.model

import com.zentevia.asiaplay.cloud.model3.GqlTagProperties
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

/**
 * Duration is in whole seconds; thumbnail, tag fields, English title, variant and orientation may
 * be null.
 */
data class EpisodeItem(
    val episodeId: String,
    val sequenceNumber: Int,
    val title: String,
    val thumbnailUrl: String?,
    val playDurationSecond: Long,
    val tagLabel: String?,
    val tagProperty: GqlTagProperties?,
    val isCurrentlyPlaying: Boolean,
    val watchProgress: Float,
    val titleEng: String?,
    val itemVariant: String?,
    val orientation: GqlResourceOrientationType?
)
