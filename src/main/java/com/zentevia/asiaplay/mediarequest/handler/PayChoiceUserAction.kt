package com.zentevia.asiaplay.mediarequest.handler

/**
 * The user's answer to the payment options dialog.
 */
enum class PayChoiceUserAction {
    PAY_LAUNCH,
    USE_PROMO,
    CANCEL
}
