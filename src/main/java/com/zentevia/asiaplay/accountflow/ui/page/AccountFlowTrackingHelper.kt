/*
 * Sends analytics for the account flow. Screen views go through AnalyticsTrackManager with an
 * optional content group. User events go through UserTrackEvent and are tracked with the
 * application context. Each public method fixes the event name and fills in the method, session id
 * or info-changed flag before sending.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.commonlib.analytics.EventParams

object AccountFlowTrackingHelper {
    fun trackScreen(activity: FragmentActivity, step: AccountStep) {
        // Each step maps to a screen name and group, and PartnerWeb maps to nulls, so no screen
        // view is sent for it. With no else branch, a new AccountStep value needs its own branch
        // here before this compiles.
        val (screenName, groupName) = when (step) {
            AccountStep.MainLogin -> "SignUpSelectionPage" to "SignupPage"
            AccountStep.SignUpOtp -> "SignUpMobileEnterVerificationCodePage" to "SignupPage"
            AccountStep.InputProfile -> "SignUpMobileEnterNicknamePage" to "SignupPage"
            AccountStep.ForgotInputPhone -> "ForgotPasswordEnterMobilePage" to "SignupPage"
            AccountStep.ForgotInputOtp -> "ForgotPasswordEnterCodePage" to "SignupPage"
            AccountStep.ForgotSetPassword -> "ForgotPasswordResetPasswordPage" to "SignupPage"
            AccountStep.PasswordUpdated -> "ForgotPasswordResetSuccessPage" to "SignupPage"
            AccountStep.PartnerWeb -> null to null
        }
        if (screenName != null) {
            trackScreenView(activity, screenName, groupName)
        }
    }

    fun trackLoginMethodClick(method: String) {
        // Partner providers are reported separately from the other login methods
        val trackMethodName = when (method) {
            "Home+",
            "IndiHome",
            "FirstMedia" -> "LoginSignUpProviderClick"

            else -> "LoginSignUpMethodClick"
        }
        // For example, "IndiHome" is sent as LoginSignUpProviderClick and any other value as
        // LoginSignUpMethodClick, each with the method attached.
        trackEvent(trackMethodName, UserTrackEvent().setMethod(method))
    }

    fun trackOtpVerificationClick() {
        trackEvent("OTPVerificationClick", UserTrackEvent())
    }

    fun trackResendVerificationClick() {
        trackEvent("ResendVerificationClick", UserTrackEvent())
    }

    fun trackLogin(method: String?, sessionId: String?) {
        val event = UserTrackEvent()
        // The session id is set only when known, while the method is set even when null.
        if (sessionId != null) {
            event.setSessionId(sessionId)
        }
        trackEvent("Login", event.setMethod(method))
    }

    fun trackSignUpSuccess(method: String?, sessionId: String?) {
        val event = UserTrackEvent()
        if (sessionId != null) {
            event.setSessionId(sessionId)
        }
        trackEvent("SignUpSuccess", event.setMethod(method))
    }

    fun trackLogout(method: String?) {
        trackEvent("Logout", UserTrackEvent().setMethod(method))
    }

    fun trackProfileCompletion(isNicknameChanged: Boolean) {
        trackEvent(
            "ProfileCompletionClick",
            UserTrackEvent().setInfoChanged(isNicknameChanged)
        )
    }

    fun trackScreenView(activity: FragmentActivity, screenName: String, groupName: String?) {
        val props = Bundle()
        // Without a group name the bundle is sent empty.
        if (groupName != null) {
            props.putString(EventParams.KEY_CONTENT_GROUP, groupName)
        }
        AnalyticsTrackManager.getInstance().trackScreenView(activity, screenName, props)
    }

    /**
     * Events are tracked with the application context, not the caller's activity.
     */
    private fun trackEvent(name: String, event: UserTrackEvent) {
        event.track(appContext, name)
    }

    /**
     * Read from CPApplication on each access rather than cached.
     */
    private val appContext: Context
        get() = CPApplication.applicationContext
}
