package com.zentevia.asiaplay.cloud.apiparam

/**
 * ChatRoomAuthenticationAttributesInput API參數
 *
 * @property username 用戶名稱
 * @property avatar 頭貼
 *
 */
data class ChatRoomAuthenticationAttributesInput (
    val username : String? = "",
    val avatar : String? = ""
)
