/*
 * Carries an activation code from the constructor; it may be null.
 */
package com.zentevia.asiaplay.event

class ActivationCodeSMSEvent(activationCode: String?) {
    var activationCode: String? = null

    init {
        this.activationCode = activationCode
    }
}
