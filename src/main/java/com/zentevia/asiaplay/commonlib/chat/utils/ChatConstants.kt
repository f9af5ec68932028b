package com.zentevia.asiaplay.commonlib.chat.utils

/**
 * Chat Configuration Constants
 */
object ChatConstants {
    // Debugging/Test Flag
    const val CHAT_TEST = true

    // Room Management
    const val CHAT_ROOM_EXIT_DELAY_MS = 5000
    /**
     * A count of messages, not a duration like the millisecond values around it.
     */
    const val MESSAGE_HISTORY = 20

    // Message Configuration
    const val DEFAULT_MAX_MESSAGE_CACHE = 500
    const val DEFAULT_MAX_TEXT_LENGTH = 200

    // AWS Configuration
    const val DEFAULT_AWS_REGION = "ap-northeast-1"
    /**
     * The unit is minutes, unlike the millisecond delays in this object: 180 means three hours.
     */
    const val DEFAULT_AWS_SESSION_EXPIRATION_TIME_MINS = 180

    // Token Refresh Configuration
    const val TOKEN_REFRESH_DELAY = 55 * 60 * 1000L // 55 minutes

    // Throttle
    const val CHAT_MESSAGE_THROTTLE_MS = 1000L // 1 second
    const val MESSAGE_EXPIRATION_RETRY_TIME = 500L // 0.5 second
}
