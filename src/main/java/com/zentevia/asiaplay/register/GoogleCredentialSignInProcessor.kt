/*
 * Runs a Google credential sign-in once a third-party token arrives. onSignIn exchanges the token
 * for an access token through AccessTokenManager. fetchMeAndSignIn then loads the user's profile
 * and records a sign-up or login analytics event. On success, the flow either opens the name/email
 * step page or completes login through googleSignInAndUpdateMeDone. Every method shares the
 * signInParameters given to the constructor: the view is re-read from mainViewRef at each step
 * because it can come back null, and the login info in info is written along the way. Cancel and
 * error paths sign out through handleSignInBreakup and release the entry button through
 * lockEntryButtonCallback.
 */
package com.zentevia.asiaplay.register

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.modelutils.ProfileUtils
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.tool.CommonUtils
import com.zentevia.asiaplay.tool.FBTool
import com.zentevia.asiaplay.tool.GoogleToolExt
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.tool.ThirdPartySignInTool
import com.zentevia.asiaplay.utils.TikTokBusinessHelper
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GoogleCredentialSignInProcessor(parameters: ThirdPartySignInTool.SignInParameters): ThirdPartySignInTool.SignInProcessor(parameters) {
    /**
     * Requests the profile again after login has been ensured. On success it stores the account
     * data and moves recommendation records to the account when an accountId exists. It posts the
     * profile as a sticky event, which EventBus keeps for later subscribers, only when the profile
     * is non-null, but always posts LoginWithMeEvent, even with a null profile.
     */
    private fun getMeData(activity: Activity) {
        //google login 成功，觸發拜訪自己的profile api
        val mainLoginApiService = ServiceGenerator.create(ProfileInfoApiService::class.java)
        val responseCall = mainLoginApiService.me
        responseCall.enqueue(object : CompatibleApiResponseCallback<Me?>() {
            override fun onSuccess(me: Me?) {
                RecordTool.setUserAccountData(me)
                val accountId = me?.accountId
                if (accountId != null) {
                    val rHelper = UserRecommendationDiscoverSomethingNewHelper.obtainHelper()
                    rHelper.updateRecordsToLoginUser(activity, accountId)
                }
                if (me != null) {
                    EventBus.getDefault().postSticky(me)
                }
                EventBus.getDefault().post(LoginWithMeEvent(me))
                GoogleToolExt.triggerUserRight(activity.applicationContext, me)
            }

            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
            }
        })
    }

    /**
     *  三方登入觸發流程
     */
    private fun googleSignInAndUpdateMeDone() {
        // Completes login for an existing account, and does nothing unless the view, login info,
        // host activity and extraData are all present.
        val view = signInParameters.mainViewRef.get()
        val loginInfo = signInParameters.info

        if (view != null && loginInfo != null) {
            val activity = view.hostActivity

            if (activity != null) {
                val socialData = loginInfo.extraData
                if (socialData != null) {
                    // The social id is read from the extraData that onSignIn's success handler
                    // copied or built.
                    RecordTool.setUserSocialId(socialData.optString("id"))
                    EventBus.getDefault().post(LoginEvent())
                    EventBus.getDefault().post(ManuallyLoginSuccessEvent(loginInfo.intent))

                    val isPhoneVerifiedMe = loginInfo.isPhoneVerified
                    // Device registration runs only when the login info is not phone-verified, and
                    // the same negated flag is passed to ensure().
                    if (!isPhoneVerifiedMe) {
                        UserDeviceHelper.register(activity)
                    }

                    val loginEnsure = LoginEnsurer.getInstance(activity)
                    loginEnsure.socialData = loginInfo.extraData
                    loginEnsure.ensure(activity, true, !isPhoneVerifiedMe)

                    // Posting to the main looper makes getMeData run on a later message, after
                    // ensure() has returned and this method has finished.
                    val h = Handler(Looper.getMainLooper())
                    h.post(object : Runnable {
                        override fun run() {
                            getMeData(activity)
                        }
                    })
                }
            }
        }
    }

    /**
     * Maps the profile request onto the callback. A non-null profile records SignUpSuccess when
     * ProfileUtils marks it as new, and Login otherwise, then reports success. A null profile, a
     * request failure or an activity that is already destroyed all report failure, and the first
     * and last of these pass a null cause.
     */
    private fun fetchMeAndSignIn(activity: Activity, callback: SignInCallback?) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            val service = ServiceGenerator.create(ProfileInfoApiService::class.java)
            val call = service.me
            call.enqueue(object : CompatibleApiResponseCallback<Me?>() {
                override fun onSuccess(me: Me?) {
                    if (me != null) {
                        if (ProfileUtils.isNewAccount(me)) {
                            trackGoogleSignUpHappened(activity)
                        } else {
                            trackGoogleSignInHappened(activity)
                        }

                        callback?.onSignInSuccess(me)
                    } else {
                        callback?.onSignInFail(null)
                    }
                }

                override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                    callback?.onSignInFail(throwable)
                }
            })
        } else {
            callback?.onSignInFail(null)
        }
    }

    /**
     * Undoes a partial sign-in by signing out of CredentialSignIn. This is skipped when the view
     * or host activity is gone or the activity is finishing.
     */
    private fun handleSignInBreakup() {
        val view = signInParameters.mainViewRef.get() as IRegisterLoginView?
        if (view != null) {
            val activity = view.hostActivity
            if (activity != null && !activity.isFinishing) {
                // The sign-out runs in the activity's lifecycleScope, so it is cancelled if that
                // activity is destroyed first.
                activity.lifecycleScope.launch {
                    val loginManager = CredentialSignIn(activity.applicationContext)
                    loginManager.signOut()
                }
            }
        }
    }

    /**
     * Opens the step page the view returns for this index and fills it with the prefilled name,
     * email and partner flag. Nothing happens if the view, the info or the page is missing.
     */
    private fun launchAndGoToInputNameMailPage(name: String?, email: String?, isPartner: Boolean) {
        val view = signInParameters.mainViewRef.get()
        val loginInfo = signInParameters.info

        if (view != null && loginInfo != null) {
            // 跳轉至 輸入姓名
            val ips = view.getStepPage(6)
            if (ips != null) {
                ips.onDataChanged(name, email, isPartner)
                view.canLeave(ips)
            }
        }
    }

    /**
     * Entry point once Google hands over a token. It acts only while the view reports
     * isInProgress; otherwise it only logs.
     */
    override fun onSignIn(thirdPartyToken: String, extraData: JSONObject?) {
        CPLog.d("GoogleSignInProcessor", "onSignIn")
        val view = signInParameters.mainViewRef.get()
        if (view != null && view.isInProgress) {
            val activity = view.hostActivity
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }

            CPLog.d("GoogleSignInProcessor", "onSignIn, call api")

            // After this point, paths that end the attempt call hideLoading and unlock. The
            // exceptions are the early returns in accessTokenObtain for a missing view or a
            // destroyed activity, which only sign out.
            view.setButtonState(true, true, 15000)
            AccessTokenManager.fetchAccessToken(activity, thirdPartyToken, object : AccessTokenManager.AccessTokenResponseCallback {
                // A token failure signs out, hides loading and releases the entry button, in that
                // order.
                override fun accessTokenFail(apiError: APIError, throwable: Throwable) {
                    handleSignInBreakup()
                    val v = signInParameters.mainViewRef.get()
                    v?.hideLoading()

                    signInParameters.lockEntryButtonCallback?.unlock()
                }

                override fun accessTokenObtain(accessToken: AccessToken?) {
                    CPLog.v("GoogleSignInProcessor", "LoginWithGoogle: onSuccess")
                    // The view is read again because the token request took time. A missing view
                    // or a destroyed activity signs out and returns without hiding loading or
                    // unlocking.
                    val v = signInParameters.mainViewRef.get()
                    if (v == null) {
                        handleSignInBreakup()
                        return
                    }

                    val act = v.hostActivity
                    if (PageLifeUtils.isActivityDestroyed(act)) {
                        handleSignInBreakup()
                        return
                    }

                    fetchMeAndSignIn(act!!, object : SignInCallback {
                        override fun onSignInSuccess(me: Me?) {
                            v.hideLoading()
                            RecordTool.setUserAccountType("google")

                            val loginInfo = signInParameters.info
                            // markFinished runs before the isInProgress check, so the info is
                            // marked finished even when the flow is then abandoned below.
                            loginInfo.markFinished()

                            // Only a view still in progress continues. Otherwise the success is
                            // discarded with a sign-out and an unlock.
                            if (v.isInProgress) {
                                signInParameters.lockEntryButtonCallback?.unlock()
                                // The provider's extraData is used when given. Without it, an
                                // object is built from the profile, for example {id: socialId,
                                // name: nickName, email: email}.
                                if (extraData != null) {
                                    loginInfo.extraData = extraData
                                } else {
                                    try {
                                        val o = JSONObject()
                                        loginInfo.extraData = o.put("id", me?.socialId)
                                                .put("name", me?.nickName)
                                                .put("email", me?.email)
                                    } catch (e: JSONException) {
                                        // impossible
                                    }
                                }
                                // A new account, or any account missing a nickname or email, goes
                                // to the name/email page. For example, an existing account with an
                                // empty nickName still takes that path. Only a complete existing
                                // account finishes through googleSignInAndUpdateMeDone.
                                if (ProfileUtils.isNewAccount(me) || TextUtils.isEmpty(me?.nickName) || TextUtils.isEmpty(me?.email)) {
                                    //新用戶
                                    val firstName = me?.nickName
                                    // The nickname is stored in account and the email in password,
                                    // then the page opens with both. The partner flag comes from
                                    // loginInfo.isVerified.
                                    loginInfo.account = firstName
                                    val email = me?.email
                                    loginInfo.password = email
                                    launchAndGoToInputNameMailPage(firstName, email, loginInfo.isVerified)
                                } else {
                                    googleSignInAndUpdateMeDone()
                                }

                                // Account data and recommendation records are updated on both
                                // routing branches, after the chosen route has started.
                                RecordTool.setUserAccountData(me)

                                val accountId = me?.accountId
                                if (accountId != null) {
                                    val rHelper = UserRecommendationDiscoverSomethingNewHelper.obtainHelper()
                                    rHelper.updateRecordsToLoginUser(act, accountId)
                                }

                            } else {
                                handleSignInBreakup()
                                signInParameters.lockEntryButtonCallback?.unlock()
                            }
                        }

                        // A profile failure signs out, unlocks and hides loading. The throwable is
                        // not reported any further.
                        override fun onSignInFail(throwable: Throwable?) {
                            handleSignInBreakup()
                            signInParameters.lockEntryButtonCallback?.unlock()
                            if (throwable is ApiException) {
                            }
                            v.hideLoading()
                        }
                    })
                }
            })
        } else {
            CPLog.v("GoogleSignInProcessor", "onSignIn(), google login not ui")
        }
    }

    /**
     * Cancel hides loading and signs out when a view exists; the sign-out also needs a host
     * activity. It then always unlocks, even when there is no view.
     */
    override fun onSignInCancel() {
        val view = signInParameters.mainViewRef.get()
        if (view != null) {
            view.hideLoading()
            if (view.hostActivity != null) {
                handleSignInBreakup()
            }
        }

        signInParameters.lockEntryButtonCallback?.unlock()
    }

    /**
     * Unlike cancel, this unlocks only while the view is present. A dialog is shown only for an
     * ApiException when a host activity exists.
     */
    override fun onSignInError(throwable: Throwable?) {
        val view = signInParameters.mainViewRef.get()
        if (view != null) {
            view.hideLoading()
            if (view.hostActivity != null) {
                handleSignInBreakup()
            }

            signInParameters.lockEntryButtonCallback?.unlock()
            if (throwable == null) {
                return
            }

            if (throwable is ApiException) {
                val context = view.hostActivity
                    ?: return

                val alertTitle: String
                val alertMessage: String
                // Status code 16 with a message that CommonUtils.containIgnoreCase matches against
                // "too many" gets the too-frequent alert. Code 16 with any other message, or any
                // other code, gets the generic third-party failure alert naming Google.
                if (throwable.statusCode == 16 && CommonUtils.containIgnoreCase(throwable.message, "too many")) {
                    alertTitle = context.getString(R.string.account_login_google_frequently_alert_title)
                    alertMessage = context.getString(R.string.account_login_google_frequently_alert)
                } else {
                    alertTitle = context.getString(R.string.account_signin_fail_alert_title)
                    alertMessage = context.getString(R.string.account_signin_3rd_fail_alert, context.getString(R.string.account_login_method_google))
                }

                view.showRegistrationMessage(alertTitle, alertMessage, null)
            }
        } // end of view != null
    }

    /**
     * Sends a Login event with method Google and the sessionId query parameter from the info's
     * intent data. sessionId is null when there is no intent, no data URI or no such parameter.
     */
    private fun trackGoogleSignInHappened(context: Context) {
        val intent = signInParameters.info.intent
        val uri = intent?.data
        val sessionId = uri?.getQueryParameter("sessionId")

        UserTrackEvent().addParam(EventParams.Method.KEY, "Google")
            .addParam("session_id", sessionId)
            .send(context, "Login")
    }

    /**
     * Uses the same session lookup as the login tracker but sends SignUpSuccess. It also reports
     * the registration to TikTokBusinessHelper and, with the current region's SKU, to FBTool.
     */
    private fun trackGoogleSignUpHappened(context: Context) {
        val intent = signInParameters.info.intent
        val uri = intent?.data
        val sessionId = uri?.getQueryParameter("sessionId")

        UserTrackEvent().addParam(EventParams.Method.KEY, "Google")
            .addParam("session_id", sessionId)
            .send(context, "SignUpSuccess")

        TikTokBusinessHelper.trackRegistration("Google", sessionId)
        val region = RegionSku.getRegion()
        FBTool.publishFacebookRegistrationEvent(context.applicationContext, "Google", RegionSku.getSku(region))
    }
}
