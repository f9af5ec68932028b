/*
 * Declares the social profile and personal playlist calls. They read and update a profile and its
 * avatar; list, read, save and delete personal playlists; and like or save playlists by id. Every
 * call returns its result synchronously in a CommonApiResultCompact, and whether the payload may
 * be null differs per call.
 */
package com.zentevia.asiaplay.datasource

import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistsInput
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlSavePersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUpdateProfileInput
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse
import com.zentevia.asiaplay.cloud.model3.PreSignedUrl

interface SocialProfileDataSource {
    /**
     * This is a property rather than a function, so the implementation decides whether each read
     * fetches a new URL.
     */
    val preSignedUrl: CommonApiResultCompact<PreSignedUrl?>
    fun updateAvatar(actionType: AvatarActionType): CommonApiResultCompact<Any?>
    fun getPersonalPlaylist(personalPlaylistInput: GqlGetPersonalPlaylistInput): CommonApiResultCompact<GqlPersonalPlaylistOutput>
    fun getPersonalPlaylists(personalPlaylistsInput: GqlGetPersonalPlaylistsInput): CommonApiResultCompact<GqlPersonalPlaylistConnection>
    fun deletePlaylist(playlistId: String): CommonApiResultCompact<String?>
    fun updateProfile(updateProfileInput: GqlUpdateProfileInput): CommonApiResultCompact<GqlSocialUserProfile>
    /**
     * id is nullable, so callers may pass null; what null selects is left to the implementation.
     */
    fun getSocialUserProfile(id: String?): CommonApiResultCompact<GqlSocialUserProfile>
    /**
     * Takes the same input type and returns the same connection type as getPersonalPlaylists.
     */
    fun getPersonalPlaylistList(personalPlaylistsInput: GqlGetPersonalPlaylistsInput): CommonApiResultCompact<GqlPersonalPlaylistConnection>
    fun getPersonalPlaylistInfo(): CommonApiResultCompact<PersonalPlaylistInfo?>
    fun savePersonalPlaylist(savePersonalPlaylistInput: GqlSavePersonalPlaylistInput): CommonApiResultCompact<String>
    /**
     * Like and save each have an undo call that takes the same playlist id and returns the same
     * response type.
     */
    fun likePlaylist(playlistId: String): CommonApiResultCompact<PlaylistLikeResponse?>
    fun savePlaylist(playlistId: String): CommonApiResultCompact<PlaylistSaveResponse?>
    fun unlikePlaylist(playlistId: String): CommonApiResultCompact<PlaylistLikeResponse?>
    fun unsavePlaylist(playlistId: String): CommonApiResultCompact<PlaylistSaveResponse?>

}
