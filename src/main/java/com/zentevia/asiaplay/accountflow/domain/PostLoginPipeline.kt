/*
 * Completes a login once authentication has succeeded. execute loads the user with
 * repository.getMe. On success it records the user, sends analytics, updates recommendation
 * records, posts EventBus events, runs LoginEnsurer and returns Success(me). If getMe fails, only
 * runFallbackLogin runs and GetMeFailed is returned. The isSignUp flag chooses between sign-up
 * tracking and login tracking. The repository is the only state held; the recommendation update
 * runs on Dispatchers.IO, and the other steps run on the caller's coroutine context.
 */
package com.zentevia.asiaplay.accountflow.domain

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowTrackingHelper
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.register.LoginEnsurer
import com.zentevia.asiaplay.register.pages.RegisterUtilsExt
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.TikTokBusinessHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Runs the post-login steps: getMe, recording of the account data, analytics,
 * EventBus notifications and LoginEnsurer.
 */
class PostLoginPipeline(
    private val repository: AccountFlowRepository
) {

    /**
     * Executes the full post-login pipeline.
     */
    suspend fun execute(
        activity: FragmentActivity,
        phone: String,
        loginFinishedIntent: Intent,
        is3rdParty: Boolean,
        isSignUp: Boolean,
        socialId: String? = null
    ): PostLoginResult {

        // The phone is recorded before getMe, so it is stored even when the GetMeFailed path is
        // taken.
        RecordTool.setUserPhone(phone)

        // ---- getMe ----
        val meResult = repository.getMe()
        val me = when (meResult) {
            is AccountApiResult.Success -> meResult.data
            is AccountApiResult.Failure -> {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : getMe failed, executing fallback")
                }
                // The login flow still finishes through the LoginEvent and LoginEnsurer calls, but
                // none of the Me-based recording, analytics or events below run.
                runFallbackLogin(activity, is3rdParty, isSignUp)
                return PostLoginResult.GetMeFailed
            }
        }

        // ---- Record user account data ----
        RecordTool.setUserAccountData(me)

        // For social sign-in, set socialId from the successful sign-in.
        if (socialId != null) {
            // This call is made only when the caller passes a socialId, since the parameter
            // defaults to null.
            RecordTool.setUserSocialId(socialId)
        }

        // loginMethod can be null. In that case all sign-up tracking below is skipped, while
        // trackLogin still receives null.
        val loginMethod = AnalyticsTrackUtils.getLoginMethodName(me.accountType)
        val sessionId = extractSessionId(loginFinishedIntent)

        // ---- Sign-up tracking ----
        if (isSignUp && loginMethod != null) {
            // The comparison ignores case, so "AsiaPlay" also triggers this onLogin call.
            if ("asiaplay".equals(me.accountType, true)) {
                AnalyticsTrackManager.getInstance().onLogin(
                    activity.applicationContext, me, listOf("FR")
                )
            }
            AccountFlowTrackingHelper.trackSignUpSuccess(loginMethod, sessionId)
            TikTokBusinessHelper.trackSignUpSuccess(loginMethod, sessionId)

            // Facebook registration event.
            val fbProvider = toProviderName(me.accountType)
            // The Facebook registration event is published only for account types toProviderName
            // knows; for example, "GOOGLE" gives "Google" and an unknown type skips the event.
            if (fbProvider != null) {
                FBTool.publishFacebookRegistrationEvent(
                    activity.applicationContext,
                    fbProvider,
                    RegionSku.getCurrencyName(RegionSku.getTerritoryCode())
                )
            }
        }

        AnalyticsTrackManager.getInstance().onAccountChanged(activity, me, null)

        // execute suspends until this IO work finishes, so the events below are posted only after
        // the recommendation records are updated.
        withContext(Dispatchers.IO) {
            UserRecommendationDiscoverSomethingNewHelper.obtainHelper()
                .updateRecordsToLoginUser(activity, me.accountId)
        }
        // The three plain posts reach only current subscribers, while the sticky Me is kept for
        // subscribers that register later.
        EventBus.getDefault().post(LoginEvent())
        EventBus.getDefault().post(LoginWithMeEvent(me))
        EventBus.getDefault().post(ManuallyLoginSuccessEvent(loginFinishedIntent))
        EventBus.getDefault().postSticky(me)

        // ---- LoginEnsurer ----
        LoginEnsurer.getInstance(activity).processLoginFinish(activity, is3rdParty, isSignUp)

        // The callback passes the value it receives, together with me, to setUserProperties.
        RegisterUtilsExt.triggerUserRight(activity.applicationContext) {
            AnalyticsTrackManager.getInstance().setUserProperties(activity, me, it)
        }

        // ---- Login tracking ----
        if (!isSignUp) {
            // Sign-up already sent its own success tracking above, so login tracking applies only
            // to non-sign-up flows.
            AccountFlowTrackingHelper.trackLogin(loginMethod, sessionId)
        }

        return PostLoginResult.Success(me)
    }

    /**
     * Executes fallback login behavior when getMe fails.
     */
    fun runFallbackLogin(activity: FragmentActivity, is3rdParty: Boolean, isSignUp: Boolean) {
        // This is the same LoginEvent and LoginEnsurer call that execute makes on success, without
        // the Me-based events.
        EventBus.getDefault().post(LoginEvent())
        LoginEnsurer.getInstance(activity).processLoginFinish(activity, is3rdParty, isSignUp)
    }

    /**
     * Returns the sessionId query parameter of the loginFinishedIntent data URI.
     */
    fun extractSessionId(loginFinishedIntent: Intent?): String? {
        // Returns null for a null intent, a missing data URI or an absent parameter; for example,
        // "...?sessionId=abc" gives "abc".
        return loginFinishedIntent?.data?.getQueryParameter("sessionId")
    }

    /**
     * Converts the accountType to the provider name used for Facebook registration events.
     */
    fun toProviderName(accountType: String?): String? {
        // Matching ignores case; "asiaplay" is reported as "mobile", and any other unlisted type
        // returns null.
        return when {
            "asiaplay".equals(accountType, true) -> "mobile"
            "facebook".equals(accountType, true) -> "Facebook"
            "google".equals(accountType, true) -> "Google"
            "apple".equals(accountType, true) -> "Apple"
            else -> null
        }
    }

    /**
     * TAG prefixes this class's log messages.
     */
    companion object {
        private const val TAG = "PostLoginPipeline"

    }
}
