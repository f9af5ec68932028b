/*
 * Holds one channel's program: identity, status, local and English titles, synopsis, rating, tags,
 * posters, video identifiers, EPG entries and chat room support. Every field but chatRoomSupported
 * may be null.
 */
package com.zentevia.asiaplay.model.livetv

import com.zentevia.asiaplay.cloud.model3.GqlRating
import com.zentevia.asiaplay.cloud.model3.GqlTagInfo
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus

data class ChannelProgramDataModel(
    val id: String?,
    val type: String?,
    val status: GqlResourceStatus?,
    val titleLocal: String?,
    val titleEng: String?,
    val synopsis: String?,
    val rating: GqlRating?,
    val tags: List<String>?,
    val tagInfo: GqlTagInfo?,
    val posters: ChannelPosterInfo?,
    val videoId: String?,
    val videoCode: String?,
    val epg: List<EPGDataModel>?,
    val chatRoomSupported: Boolean,
)
