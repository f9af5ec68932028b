/*
 * Sign-in outcome: failure with an optional cause, or success with a profile.
 */
package com.zentevia.asiaplay.register

import com.zentevia.asiaplay.cloud.model.Me

interface SignInCallback {
    fun onSignInFail(throwable: Throwable?)
    fun onSignInSuccess(me: Me?)
}
