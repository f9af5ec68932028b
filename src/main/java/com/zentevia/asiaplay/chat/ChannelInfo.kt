/*
 * Holds a chat channel's id, its optional title and whether chat is enabled.
 */
package com.zentevia.asiaplay.chat

data class ChannelInfo(val channelId: String,
                       val channelTitle: String?,
                       /** 聊天功能是否啟用 **/
                       val chatRoomEnabled: Boolean) {

}
