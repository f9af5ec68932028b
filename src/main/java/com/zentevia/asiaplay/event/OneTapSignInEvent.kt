/*
 * Carries a result code and an Intent, which may be null, as given.
 */
package com.zentevia.asiaplay.event

import android.content.Intent

class OneTapSignInEvent(resultCode: Int, intent: Intent?) {
    var resultCode: Int = 0
    var data: Intent? = null

    init {
        this.resultCode = resultCode
        this.data = intent
    }
}
