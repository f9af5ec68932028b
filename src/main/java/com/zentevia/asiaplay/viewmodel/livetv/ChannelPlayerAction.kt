package com.zentevia.asiaplay.viewmodel.livetv

/**
 * What the channel player's sign button asks the page to open: the sign-in flow or the payment page.
 */
enum class ChannelPlayerAction {
    LAUNCH_SIGN,
    LAUNCH_PAYMENT,
}
