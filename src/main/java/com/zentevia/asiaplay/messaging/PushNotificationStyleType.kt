package com.zentevia.asiaplay.messaging

/**
 * The kind of an inbox notice, which picks its icon in the notification list: a failed payment, a
 * plan about to expire, a group-account notice, else a promotion (NONE without a title key).
 */
enum class PushNotificationStyleType {
    NONE,
    PAY_FAIL,
    EXPIRE,
    GROUP_ACCOUNT,
    PROMOTION,
}
