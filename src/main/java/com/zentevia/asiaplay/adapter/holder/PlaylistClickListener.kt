/*
 * Adds opening the playlist itself to the shared playlist card callbacks.
 */
package com.zentevia.asiaplay.adapter.holder

import com.zentevia.asiaplay.model.social.PlayListUIModel

interface PlaylistClickListener : BasePlaylistClickListener {
    fun onAccess(playlistUIModel: PlayListUIModel)

}
