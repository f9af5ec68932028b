/*
 * Receives the close, sign-in result and activation-code events that PartnerWebPage forwards from
 * the page script.
 */
package com.zentevia.asiaplay.accountflow.ui.page

internal interface PartnerWebCallback {
    fun onCloseRequested()
    fun onSignLoginFailed(partner: String, errorCode: String)
    fun onActivationCodeReceived(activationCode: String)
    fun onSignLoginSucceeded(partner: String, id: String, deviceCode: String)
}
