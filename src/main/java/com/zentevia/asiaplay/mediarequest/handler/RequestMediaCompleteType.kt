package com.zentevia.asiaplay.mediarequest.handler

/**
 * The decision a completed media request reached.
 */
enum class RequestMediaCompleteType {
    NONE,
    LOGIN_REQUIRED,
    PAYMENT_LAUNCH,
    PROMO_CODE_REDEEM_COMPLETE,
    DEVICE_NOT_REGISTERED,
    AVAILABLE_TO_PLAY,
    LAUNCH_CHANNEL_PLAY,
    LAUNCH_PORTRAIT_PLAY
}
