/*
 * Adds taps on a playlist by id and on links to the shared playlist card callbacks.
 */
package com.zentevia.asiaplay.adapter.holder

interface PlaylistDescriptionClickListener : BasePlaylistClickListener {
    fun onPlaylistClick(playlistId: String)
    fun onUrlClick(url: String)
}
