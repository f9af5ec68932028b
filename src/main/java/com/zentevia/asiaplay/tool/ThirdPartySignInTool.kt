/*
 * Declares the shared types for third-party sign-in: a parameter bundle handed to an abstract
 * processor, whose subclasses receive the success, error or cancel outcome.
 */
package com.zentevia.asiaplay.tool

import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter
import com.zentevia.asiaplay.register.IRegisterLoginStepPage
import com.zentevia.asiaplay.register.IRegisterLoginView
import com.zentevia.asiaplay.register.SignUpLoginInfo

import java.lang.ref.WeakReference

import org.json.JSONObject

class ThirdPartySignInTool {
    /**
     * The view and page are held weakly, so get() may return null once either is collected.
     */
    data class SignInParameters(
        val mainViewRef: WeakReference<IRegisterLoginView>,
        val pageRef: WeakReference<IRegisterLoginStepPage<IRegisterLoginPageStepPresenter>>,
        val info: SignUpLoginInfo,
        val lockEntryButtonCallback: ILockEntryButtonCallback?
    )

    abstract class SignInProcessor(val signInParameters: SignInParameters) {
        /**
         * Both the token and the JSON object are nullable.
         */
        abstract fun onSignIn(thirdPartyToken: String?, jsonObject: JSONObject?)
        abstract fun onSignInError(exception: Throwable?)
        abstract fun onSignInCancel()
    }

    interface ILockEntryButtonCallback {
        fun lock()
        fun unlock()
    }
}
