/*
 * Callbacks a playlist card raises for share, profile access, save and like. The boolean flags
 * give the requested new state, and save also carries an undo snapshot.
 */
package com.zentevia.asiaplay.adapter.holder

import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.viewmodel.social.SaveUnDoCache

interface BasePlaylistClickListener {
    fun onShare(playlistUIModel: PlayListUIModel)
    fun onAccessProfile(playlistUIModel: PlayListUIModel)
    fun onSaveToggled(playlistUIModel: PlayListUIModel, toSave: Boolean, undo: SaveUnDoCache)
    fun onLikeToggled(playlistUIModel: PlayListUIModel, toLike: Boolean)
}
