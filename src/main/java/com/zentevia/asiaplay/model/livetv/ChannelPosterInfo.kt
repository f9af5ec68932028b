/*
 * Holds the poster image URLs and background color for a channel.
 */
package com.zentevia.asiaplay.model.livetv

data class ChannelPosterInfo(
    val smallUrl: String?,
    val homeKeyVisualUrl: String?,
    val backgroundColor: String?,
)
