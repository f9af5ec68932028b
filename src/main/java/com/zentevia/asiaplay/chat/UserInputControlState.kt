/*
 * Carries a visibility flag and an enabled flag for each chat input control: avatar, text input,
 * send button, sticker button and recommended stickers.
 */
package com.zentevia.asiaplay.chat

data class UserInputControlState(
    val imgUserAvatarVisibility: Boolean,
    val imgUserAvatarEnabled: Boolean,
    val chatInputVisibility: Boolean,
    val chatInputEnabled: Boolean,
    val imgSendVisibility: Boolean,
    val imgSendEnabled: Boolean,
    val imgStickerVisibility: Boolean,
    val imgStickerEnabled: Boolean,
    val recommendStickerVisibility: Boolean,
    val recommendStickerEnabled: Boolean
) {
    companion object {
        /**
         * Only the text input is shown, and it starts disabled. The avatar is enabled but hidden,
         * and every other control is hidden and disabled.
         */
        private val DEFAULT = UserInputControlState(
            imgUserAvatarVisibility = false,
            imgUserAvatarEnabled = true,
            chatInputVisibility = true,
            chatInputEnabled = false,
            imgSendVisibility = false,
            imgSendEnabled = false,
            imgStickerVisibility = false,
            imgStickerEnabled = false,
            recommendStickerVisibility = false,
            recommendStickerEnabled = false
        )

        /**
         * Returns the same shared instance on every call; derive changed states with copy.
         */
        fun getDefault() : UserInputControlState {
            return DEFAULT
        }
    }
}
