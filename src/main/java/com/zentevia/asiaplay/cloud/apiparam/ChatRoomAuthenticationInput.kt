package com.zentevia.asiaplay.cloud.apiparam

import unnamed.JsonName

/**
 * ChatRoomAuthenticationInput API參數
 *
 * @property channelId 頻道 ID
 */
data class ChatRoomAuthenticationInput (
    @JsonName("channelId")
    val channelId: String,

)
