package com.zentevia.asiaplay.messaging

/**
 * What tapping a push notification does, from the type of its action. A type that is not one of
 * these names is UNKNOWN; a notification without an action is NONE.
 */
enum class PushNotificationActionType {
    NONE,
    UNKNOWN,
    GROUP_ACCOUNT,
    ADD_SHARE_PLAYLIST,
    CAMPAIGN,
    FORCE_LOGOUT,
}
