/*
 * Declares a single non-suspending call that returns a channel's stickers wrapped in a
 * CommonApiResultCompact.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ChatMessageStickerListOutput

interface StickersDataSource {
    fun getStickers(channelId: String): CommonApiResultCompact<ChatMessageStickerListOutput>
}
