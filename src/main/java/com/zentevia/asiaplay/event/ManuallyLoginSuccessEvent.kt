/*
 * Carries the Intent given at construction; it may be null and can't be reassigned.
 */
package com.zentevia.asiaplay.event

import android.content.Intent

class ManuallyLoginSuccessEvent(loginSuccessIntent: Intent?) {
    val loginSuccessIntent: Intent?

    init {
        this.loginSuccessIntent = loginSuccessIntent
    }
}
