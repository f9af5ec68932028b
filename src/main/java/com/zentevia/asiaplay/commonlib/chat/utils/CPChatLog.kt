package com.zentevia.asiaplay.commonlib.chat.utils

import com.zentevia.asiaplay.commonlib.util.CPLog

/**
 * The chat layer's debug log, written under one tag through the app's CPLog.
 */
object CPChatLog {
    private const val DEFAULT_VALUE = 0
    private const val TAG = "CPChat"

    fun d(message: String) {
        CPLog.d(TAG, message)
    }
}
