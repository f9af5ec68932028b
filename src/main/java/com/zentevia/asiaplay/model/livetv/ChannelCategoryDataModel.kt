/*
 * Describes a channel category by title, lookup key and the ids of its channels.
 */
package com.zentevia.asiaplay.model.livetv

data class ChannelCategoryDataModel(
    @JvmField val title: String,
    @JvmField val key: String,
    @JvmField val channelList: List<String>
)
