package com.zentevia.asiaplay.cloud.apiservice3

import com.zentevia.asiaplay.cloud.apiparam.ChatRoomAuthenticationInput
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Save and like share a path per playlist; POST creates the relation and DELETE cancels it.
 */
interface RestMemberShipProgramApiService {
    /**
     * Takes no arguments because the member comes from the "me" path segment.
     */
    @GET("/membership-program/me/playlist/personalPlaylistInfo")
    fun getPersonalPlaylistInfo(): Call<ApiResponse<PersonalPlaylistInfo>>

    /** Create save relation between user and playlist */
    @POST("/membership-program/me/playlist/{playlistId}/save")
    fun savePlaylist(
        @Path("playlistId") playlistId: String
    ): Call<ApiResponse<PlaylistSaveResponse>>

    /**
     * Cancel save relation between user and playlist.
     */
    @DELETE("/membership-program/me/playlist/{playlistId}/save")
    fun unsavePlaylist(
        @Path("playlistId") playlistId: String
    ): Call<ApiResponse<PlaylistSaveResponse>>

    /** Create like relation between user and  playlist */
    @POST("/membership-program/me/playlist/{playlistId}/like")
    fun likePlaylist(
        @Path("playlistId") playlistId: String
    ): Call<ApiResponse<PlaylistLikeResponse>>

    /**
     * Cancel like relation between user and playlist.
     */
    @DELETE("/membership-program/me/playlist/{playlistId}/like")
    fun unlikePlaylist(
        @Path("playlistId") playlistId: String
    ): Call<ApiResponse<PlaylistLikeResponse>>

    /**
     * DELETE playlist.
     */
    @DELETE("/membership-program/me/playlist/{playlistId}")
    fun deletePlaylist(
        @Path("playlistId") playlistId: String
    ): Call<ApiResponse<String>>

    /**
     * Unlike the other calls here, this suspends and returns the response directly rather than an
     * Call. It must run inside a coroutine.
     */
    @POST("/membership-program/chatMessage/chatToken")
    suspend fun obtainChatTokenSuspend(
        @Body body: ChatRoomAuthenticationInput
    ): ApiResponse<ChatRoomAuthenticationResponse>
}
