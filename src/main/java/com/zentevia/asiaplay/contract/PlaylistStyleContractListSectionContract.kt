/*
 * Tracks playlist card impressions for a list section and skips ids already recorded in the
 * inherited pendingKeys set. onImpressionsReady walks the visible-item maps and hands each to
 * trackItem. trackItem takes the item from the map and drops it when isImpressionExcluded says so.
 * Otherwise it records the id in pendingKeys and calls sendPlaylistTrack with the position mapped
 * to that item.
 */
package com.zentevia.asiaplay.contract

import android.content.Context
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.model.social.PlayListUIModel

/**
 * Reuses the list item display style of [ProgramStyleContractListSectionContract]
 * and adds tracking of Playlist impressions.
 */
class PlaylistStyleContractListSectionContract<T>(context: Context, layoutResId: Int, homeListInfo: HomeListInfo, videoListGettable: ItemListGettable<GenericPoolDataModel<T>>) : ProgramStyleContractListSectionContract<T>(context, layoutResId, homeListInfo, videoListGettable) {

    override fun onImpressionsReady(curations: ArrayList<String>?, visibleItemInfos: ArrayList<Map<GenericPoolDataModel<T>, Int>>?) {
        if (visibleItemInfos != null) {
            for (i in visibleItemInfos.indices) {
                trackItem(curations, visibleItemInfos[i])
            }
        }
    }

    /**
     * Items that are not playlists count as already added, so only playlist impressions get tracked.
     */
    override fun isImpressionExcluded(dataItem: GenericPoolDataModel<T>): Boolean {
        val item = dataItem.data
        if (item is PlayListUIModel) {
            return pendingKeys.contains(item.id)
        }

        return true
    }

    fun trackItem(curations: ArrayList<String>?, info: Map<GenericPoolDataModel<T>, Int>?) {
        if (info != null) {
            val naturalItems = info.keys
            // Only the first key is read, so further entries in the map are ignored; an empty map
            // makes next() throw NoSuchElementException.
            val item: GenericPoolDataModel<T>? = naturalItems.iterator().next()

            if (item != null && !isImpressionExcluded(item)) {
                val data = item.data
                val id = if (data is PlayListUIModel) data.id else item.id
                // The id is recorded before sending, so a later impression of the same playlist is
                // excluded.
                pendingKeys.add(id)
                val index = info[item]

                if (index != null) {
                    sendPlaylistTrack(curations, index, data)
                }
            }
        }
    }

    fun sendPlaylistTrack(curations: ArrayList<String>?, itemPosition: Int, data: T) {
        if (data is PlayListUIModel) {
            // Position is reported one-based, so an item at index 0 is tracked as 1; only the
            // first curation is sent, or null when the list is null or empty.
            SocialProfileTrackingHelper.trackCardImpression(
                    info.title,
                    itemPosition + 1,
                    curations?.firstOrNull(),
                    data.id,
                    data.title,
                    data.authorId,
                    data.authorName
            )
        }
    }

}
