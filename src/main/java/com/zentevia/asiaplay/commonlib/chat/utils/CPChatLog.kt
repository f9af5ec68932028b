package com.zentevia.asiaplay.commonlib.chat.utils

/**
 * Holds only a private constant and exposes no members to callers.
 */
object CPChatLog {
    private const val DEFAULT_VALUE = 0
}
