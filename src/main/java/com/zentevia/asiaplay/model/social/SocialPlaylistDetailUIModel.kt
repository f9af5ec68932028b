/*
 * Bundles one playlist with recommended playlists, plus nullable created-playlist and drawer
 * string lists, all reassignable.
 */
package com.zentevia.asiaplay.model.social

data class SocialPlaylistDetailUIModel(
    var playlistInfo: PlayListUIModel,
    var createdPlaylist: List<PlayListUIModel>?,
    var recommendPlaylist: List<PlayListUIModel>,
    var drawerListOfPlaylist: List<String>?,
)
