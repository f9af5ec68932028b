/*
 * Bundles a program list, a category list and timestamps, and answers lookups by channel id and by
 * category key. The init block builds an insertion-ordered id-to-program map once, so id lookups
 * are hash lookups. A category lookup takes the first category with a matching key and resolves
 * its channel ids through that map.
 */
package com.zentevia.asiaplay.model.livetv

import java.util.Date

class ChannelPackageDataModel(
    private val channelProgramDataModelList: List<ChannelProgramDataModel>,
    private val channelCategoryDataModelList: List<ChannelCategoryDataModel>,
    val updateTimeDate: Date?,
    val createTimeMillis: Long
) {
    val allChannelProgramList: List<ChannelProgramDataModel>
        get() = channelProgramDataModelList

    val channelGenres: List<ChannelCategoryDataModel>
        get() = channelCategoryDataModelList

    private val channelProgramDataModelListMap: LinkedHashMap<String, ChannelProgramDataModel>

    /**
     * When two programs share an id, toMap keeps the later one.
     */
    init {
        // programs without an id are left out of the lookup map
        channelProgramDataModelListMap = channelProgramDataModelList
            .mapNotNull { model -> model.id?.let { it to model } }
            .toMap(LinkedHashMap())
    }

    fun getChannelProgramDataModelById(channelId: String): ChannelProgramDataModel? {
        return channelProgramDataModelListMap[channelId]
    }

    fun getChannelProgramListByCategory(categoryKey: String): List<ChannelProgramDataModel> {
        // Channel ids with no program are dropped. An unknown key gives an empty list rather than
        // null.
        return channelCategoryDataModelList.find { categoryKey == it.key }?.channelList?.mapNotNull { channelId ->
            getChannelProgramDataModelById(channelId)
        } ?: emptyList()
    }

    /**
     * Starts equal to createTimeMillis but stays mutable, so callers can move it later without
     * changing the creation time.
     */
    var freshTimeMillis: Long = createTimeMillis
}
