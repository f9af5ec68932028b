package com.zentevia.asiaplay.mediarequest.handler

/**
 * The user's answer to the redeem (play option) dialog.
 */
enum class RedeemChoiceUserAction {
    REDEEM_DONE,
    CANCEL
}
