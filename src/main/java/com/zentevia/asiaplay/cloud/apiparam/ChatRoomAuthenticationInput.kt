package com.zentevia.asiaplay.cloud.apiparam

import com.google.gson.annotations.SerializedName

/**
 * ChatRoomAuthenticationInput API參數
 *
 * @property channelId 頻道 ID
 */
data class ChatRoomAuthenticationInput (
    @SerializedName("channelId")
    val channelId: String,

)
