package com.zentevia.asiaplay.cloud.apiparam

/**
 * GetChatMessageInput API參數
 *
 * @property channelId 頻道ID
 * @property welcomeMessageType Welcome訊息類型
 * @property limit Chat History 訊息回覆數量
 * @property ascend 是否正序排列
 *
 */
data class GetChatMessageInput(
    val channelId : String,
    val welcomeMessageType : String?,
    val limit: Long?,
    val ascend : Boolean
)
