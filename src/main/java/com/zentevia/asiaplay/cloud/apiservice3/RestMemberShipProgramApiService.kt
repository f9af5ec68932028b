package com.zentevia.asiaplay.cloud.apiservice3

import com.zentevia.asiaplay.cloud.apiparam.ChatRoomAuthenticationInput
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse
import unnamed.ApiCall
import unnamed.Body
import unnamed.Delete
import unnamed.Get
import unnamed.Post
import unnamed.QueryParameter

/**
 * Save and like share a path per playlist; POST creates the relation and DELETE cancels it.
 */
interface RestMemberShipProgramApiService {
    /**
     * Takes no arguments because the member comes from the "me" path segment.
     */
    @Get("/membership-program/me/playlist/personalPlaylistInfo")
    fun getPersonalPlaylistInfo(): ApiCall<ApiResponse<PersonalPlaylistInfo>>

    /** Create save relation between user and playlist */
    @Post("/membership-program/me/playlist/{playlistId}/save")
    fun savePlaylist(
        @QueryParameter("playlistId") playlistId: String
    ): ApiCall<ApiResponse<PlaylistSaveResponse>>

    /**
     * Cancel save relation between user and playlist.
     */
    @Delete("/membership-program/me/playlist/{playlistId}/save")
    fun unsavePlaylist(
        @QueryParameter("playlistId") playlistId: String
    ): ApiCall<ApiResponse<PlaylistSaveResponse>>

    /** Create like relation between user and  playlist */
    @Post("/membership-program/me/playlist/{playlistId}/like")
    fun likePlaylist(
        @QueryParameter("playlistId") playlistId: String
    ): ApiCall<ApiResponse<PlaylistLikeResponse>>

    /**
     * Cancel like relation between user and playlist.
     */
    @Delete("/membership-program/me/playlist/{playlistId}/like")
    fun unlikePlaylist(
        @QueryParameter("playlistId") playlistId: String
    ): ApiCall<ApiResponse<PlaylistLikeResponse>>

    /**
     * Delete playlist.
     */
    @Delete("/membership-program/me/playlist/{playlistId}")
    fun deletePlaylist(
        @QueryParameter("playlistId") playlistId: String
    ): ApiCall<ApiResponse<String>>

    /**
     * Unlike the other calls here, this suspends and returns the response directly rather than an
     * ApiCall. It must run inside a coroutine.
     */
    @Post("/membership-program/chatMessage/chatToken")
    suspend fun obtainChatTokenSuspend(
        @Body body: ChatRoomAuthenticationInput
    ): ApiResponse<ChatRoomAuthenticationResponse>
}
