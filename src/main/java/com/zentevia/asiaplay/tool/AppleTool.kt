/*
 * Runs sign-in with Apple inside the app. login checks the host activity, opens the Apple sign-in
 * dialog when the helper is enabled, and passes the returned id token to an AppleSignInProcessor.
 * The processor swaps that token for an access token and fetches the profile to record a sign-up
 * or sign-in. It then either shows the name and email step page or finishes the login. Finishing
 * posts login events, runs LoginEnsurer and fetches the profile again to publish it and load
 * payment info. Exit paths that run unlock the entry button and hide loading through the shared
 * SignInParameters, whose view is re-read from its reference at each asynchronous step.
 */
package com.zentevia.asiaplay.tool

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.modelutils.ProfileUtils
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInConfig
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInCredential
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.register.IRegisterLoginStepPage
import com.zentevia.asiaplay.register.IRegisterLoginView
import com.zentevia.asiaplay.register.LoginEnsurer
import com.zentevia.asiaplay.register.SignUpLoginInfo
import com.zentevia.asiaplay.utils.TikTokBusinessHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * 提供app內apple登入
 */
class AppleTool {

    /**
     * Holds the Apple configuration values and the static entry point used to start the flow.
     */
    companion object {

        /**
         * Log tag shared by the processor's log calls.
         */
        private val TAG = AppleTool::class.java.simpleName

        /**
         * For example, com.zentevia.exampleapp.client
         */
        private const val CLIENT_ID = "com.zentevia.client"

        /**
         * Built once, when the companion is first loaded, from the web base URL plus the login
         * path.
         */
        private val REDIRECT_URL = ZenteViaWebPage.getBaseUrl() + "/login/"

        /**
         * A random UUID made once per process, so every dialog opened in the same process run
         * passes the same request code.
         */
        private val REQUEST_CODE = UUID.randomUUID().toString()

        //<editor-fold desc="Action 序列流程">
        @JvmStatic
        fun login(activity: FragmentActivity, signInParameters: ThirdPartySignInTool.SignInParameters) {
            // Both values may be null: the callback is optional, and the view reference may
            // already have been cleared.
            val lockEntryButtonCallback: ThirdPartySignInTool.ILockEntryButtonCallback? = signInParameters.getLockEntryButtonCallback()
            val view: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?

            if (PageLifeUtils.isActivityDestroyed(activity)) {
                // With a destroyed activity the dialog is never shown, so the button and loading
                // state are reset here to leave the caller's UI usable.
                if (lockEntryButtonCallback != null) {
                    lockEntryButtonCallback.unlock()
                }

                if (view != null) {
                    view.hideLoading()
                }
                return
            }

            // Created before the dialog so that all three dialog outcomes are routed into the same
            // processor.
            val appleSignInProcessor = AppleSignInProcessor(signInParameters)
            // When the helper is disabled, login returns without calling any callback.
            if (AppleSignInHelper.isEnable) {
                // The config carries the fixed client id, the redirect URL and the per-process
                // request code.
                AppleSignInHelper.obtainHelper().displayAppleSignInDialog(activity, AppleSignInConfig(CLIENT_ID, REDIRECT_URL, REQUEST_CODE), object : AppleSignInHelper.ResultCallback {
                    override fun onSuccess(signInCredential: AppleSignInCredential) {
                        val idToken = signInCredential.idToken
                        // A null or empty id token counts as an error without a throwable; the
                        // return yields the Unit result of onSignInError.
                        if (idToken == null || idToken.isEmpty()) return appleSignInProcessor.onSignInError(null)
                        // No extra JSON is passed here, so onSignIn later builds the extra data
                        // from the fetched profile.
                        appleSignInProcessor.onSignIn(idToken, null)
                    }

                    override fun onCancel() {
                        appleSignInProcessor.onSignInCancel()
                    }

                    override fun onError() {
                        appleSignInProcessor.onSignInError(null)
                    }
                })
            }
        }
        //</editor-fold>
    }

    /**
     * Result contract for ensureSignUpHappened: success carries the fetched profile, and failure
     * carries nothing.
     */
    interface SignInCallback {
        fun onSignInSuccess(me: Me?)
        fun onSignInFail()
    }

    /**
     * apple登入流程中的資料封裝與事件處理
     */
    open class AppleSignInProcessor(signInParameters: ThirdPartySignInTool.SignInParameters) : ThirdPartySignInTool.SignInProcessor(signInParameters) {
        /**
         * Needs a live main view that is still in progress; otherwise it only logs and returns,
         * without unlocking the button or hiding loading.
         */
        override fun onSignIn(thirdPartyToken: String, jsonObject: JSONObject?) {
            CPLog.d(TAG, "AppleSignInProcessor.onSignIn(), thirdPartyToken = $thirdPartyToken")
            val mainView: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            if (mainView == null || !mainView.isInProgress()) {
                CPLog.v(TAG, "AppleSignInProcessor.onSignIn(), apple login not ui")
                return
            }
            //setup loading & timer schedule
            val activity = mainView.activityInstance
            if (PageLifeUtils.isActivityDestroyed(activity)) return

            // Puts the view into its busy state before the network call;
            // checkNickNameAndEmailForAppleSignIn uses the same arguments.
            mainView.setButtonState(true, true, 15000)
            // Exchanges the Apple id token for this service's access token; the profile is only
            // fetched after this succeeds.
            AccessTokenManager.requestAccessToken(activity, thirdPartyToken, object : AccessTokenManager.AccessTokenResponseCallback {
                override fun accessTokenObtain(accessToken: AccessToken?) {
                    CPLog.v(TAG, "AppleSignInProcessor, LoginWithApple: onSuccess")

                    // Re-read because this callback arrives later, and the view may have been
                    // released or its activity destroyed by then.
                    val view: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
                    if (view == null || PageLifeUtils.isActivityDestroyed(view.activityInstance)) return
                    val activity = view.activityInstance
                    // Fetches the profile, which sends the sign-up or sign-in analytics before
                    // either branch below runs.
                    ensureSignUpHappened(activity, object : SignInCallback {
                        override fun onSignInSuccess(me: Me?) {
                            view.hideLoading()
                            RecordTool.setUserAccountType("apple")

                            //登入完成標記
                            var info: SignUpLoginInfo = signInParameters.getInfo()
                            // Marks the sign-up info as finished before the branches below read
                            // and fill it.
                            info.markFinished()

                            //判定當前的頁面流程是否在進行結中
                            if (view.isInProgress()) {
                                //每一次的"動作成功"都對按鈕進行重設
                                val lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                                if (lockEntryButtonCallback != null) {
                                    lockEntryButtonCallback.unlock()
                                }
                                try {
                                    // A caller-supplied JSON object is used as given; from login
                                    // it is always null, so the object is built from the profile
                                    // id, nickname and email.
                                    if (jsonObject != null) {
                                        info.extraData = jsonObject
                                    } else {
                                        info.extraData = JSONObject()
                                                .put("id", me?.socialId)
                                                .put("name", me?.nickName)
                                                .put("email", me?.email)
                                    }
                                } catch (ignored: JSONException) {
                                }

                                // Without phone verification, the profile's name and email are
                                // copied into the info and the name/email step page is opened
                                // directly; otherwise the profile is checked again for missing
                                // values.
                                if (!info.isPhoneVerified) {
                                    val nickName = me?.nickName
                                    info.mName = nickName
                                    info.mEmail = me?.email
                                    launchAndGoToInputNameMailPage(nickName, info.mEmail, info.isVerified)
                                } else {
                                    //針對沒有nickname or email 資料的情況去填充
                                    checkNickNameAndEmailForAppleSignIn()
                                }
                            } else {
                                // When the flow is no longer in progress, only the button is
                                // released and navigation is skipped.
                                val lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                                if (lockEntryButtonCallback != null) {
                                    lockEntryButtonCallback.unlock()
                                }
                            }
                        }

                        // Profile fetch failed or returned nothing: the button is released and
                        // loading is hidden, and the flow stays on the current page.
                        override fun onSignInFail() {
                            val lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                            if (lockEntryButtonCallback != null) {
                                lockEntryButtonCallback.unlock()
                            }

                            view.hideLoading()
                        }
                    })
                }

                // Token exchange failed: loading is hidden on the view captured when onSignIn
                // started, not on a re-read reference.
                override fun accessTokenFail(apiError: APIError?, throwable: Throwable?) {
                    val lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                    if (lockEntryButtonCallback != null) {
                        lockEntryButtonCallback.unlock()
                    }
                    mainView.hideLoading()
                }
            })
        }

        /**
         * The user closed the dialog: the same reset as on error, with no analytics sent.
         */
        override fun onSignInCancel() {
            val lockEntryButtonCallback: ThirdPartySignInTool.ILockEntryButtonCallback? = signInParameters.getLockEntryButtonCallback()
            if (lockEntryButtonCallback != null) {
                lockEntryButtonCallback.unlock()
            }

            val view: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            if (view != null) {
                view.hideLoading()
            }
        }

        /**
         * Releases the button and hides loading when the view still exists; the throwable is not
         * used.
         */
        override fun onSignInError(throwable: Throwable?) {
            val lockEntryButtonCallback: ThirdPartySignInTool.ILockEntryButtonCallback? = signInParameters.getLockEntryButtonCallback()
            if (lockEntryButtonCallback != null) {
                lockEntryButtonCallback.unlock()
            }

            val view: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            if (view != null) {
                view.hideLoading()
            }
        }

        /**
         * Calls onSignInFail at once for a destroyed activity; otherwise it fetches the current
         * profile and reports through the callback.
         */
        private fun ensureSignUpHappened(activity: FragmentActivity, callback: SignInCallback?) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                if (callback != null) {
                    callback.onSignInFail()
                }
                return
            }
            val profileInfoApiService = ServiceGenerator.create(ProfileInfoApiService::class.java)
            profileInfoApiService.me
                    .enqueue(object : CompatibleApiResponseCallback<Me?>() {
                        override fun onSuccess(data: Me?) {
                            // A successful response with no body is treated as failure.
                            if (data != null) {
                                // ProfileUtils decides whether this account is new; that choice
                                // selects either the SignUpSuccess or the Login analytics path.
                                if (ProfileUtils.isNewUser(data)) {
                                    trackAppleSignUpHappened(activity)
                                } else {
                                    trackAppleSignInHappened(activity)
                                }
                                if (callback != null) {
                                    callback.onSignInSuccess(data)
                                }
                            } else if (callback != null) {
                                callback.onSignInFail()
                            }
                        }

                        // Any HTTP or network failure is reported as a plain failure; the status
                        // and message are dropped.
                        override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                            if (callback != null) {
                                callback.onSignInFail()
                            }
                        }
                    })
        }

        /**
         * Fetches the profile again after a phone-verified sign-in and opens the name/email step
         * only when a value is missing; otherwise it finishes the login.
         */
        private fun checkNickNameAndEmailForAppleSignIn() {
            var mainView: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            var info: SignUpLoginInfo? = signInParameters.getInfo()
            // Does nothing if the view is gone or the flow already ended.
            if (mainView == null || !mainView.isInProgress()) return

            mainView.setButtonState(true, true, 15000)

            val profileInfoApiService = ServiceGenerator.create(ProfileInfoApiService::class.java)
            profileInfoApiService.me
                    .enqueue(object : CompatibleApiResponseCallback<Me?>() {
                        override fun onSuccess(data: Me?) {
                            // Re-read inside the callback, because the view and info may have
                            // changed while the request was pending.
                            val view = signInParameters.getMainViewRef().get() as IRegisterLoginView?
                            val info = signInParameters.getInfo()
                            if (view == null || info == null) return
                            val activity = view.activityInstance
                            if (activity == null) return
                            view.hideLoading()

                            // Records whether the step page was opened; if it was, finishing the
                            // login is left to that page.
                            var navigate = false
                            //判定當前的頁面流程是否在進行結中
                            if (view.isInProgress()) {
                                //每一次的"動作成功"都對按鈕進行重設
                                val lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                                if (lockEntryButtonCallback != null) {
                                    lockEntryButtonCallback.unlock()
                                }

                                if (data != null) {
                                    // Example: a nickname of "Amy" with an empty email opens the
                                    // step page prefilled with "Amy", so
                                    // appleSignInAndUpdateMeDone is not called here.
                                    if (TextUtils.isEmpty(data.nickName) || TextUtils.isEmpty(data.email)) {
                                        // Step page 6 is the same page that
                                        // launchAndGoToInputNameMailPage opens; if the view
                                        // returns null, login finishes instead.
                                        val stepPage: IRegisterLoginStepPage? = view.getStepPage(6)
                                        if (stepPage != null) {
                                            stepPage.onDataChanged(data.nickName, data.email, info.isVerified)
                                            view.canLeave(stepPage)
                                            navigate = true
                                        }
                                    }

                                    // Account data is recorded even when the step page is shown.
                                    RecordTool.setUserAccountData(data)

                                    UserRecommendationDiscoverSomethingNewHelper.obtainHelper().updateRecordsToLoginUser(activity, data.accountId)
                                }

                                // Reached when both values are present, when the profile was null,
                                // or when no step page could be found.
                                if (!navigate) {
                                    appleSignInAndUpdateMeDone()
                                }
                            }
                        }

                        // On failure the flow is finished on the view captured at the start of the
                        // method, after the button is released and loading is hidden.
                        override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                            CPLog.v("checkNickNameAndEmailForAppleSignIn: onFailure $errorResponse")
                            var lockEntryButtonCallback = signInParameters.getLockEntryButtonCallback()
                            lockEntryButtonCallback?.unlock()
                            mainView?.hideLoading()

                            mainView?.finishFlow()
                        }
                    })
        }

        /**
         * Finishes the login. It needs a live view, a live activity and extra data in the info,
         * and returns silently if any is missing.
         */
        private fun appleSignInAndUpdateMeDone() {
            val view = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            var info = signInParameters.getInfo()
            if (view == null || info == null) return
            val activity = view.activityInstance
            if (activity == null) return

            var extraData: JSONObject = info.extraData ?: return
            // The social id comes from the "id" key of the extra data, which was built from the
            // profile or supplied by the caller.
            RecordTool.setUserSocialId(extraData.optString("id"))

            //region Trigger EventBus that Manually Login Success
            EventBus.getDefault().post(LoginEvent())
            // Posted right after the general LoginEvent and carries the intent held in the sign-up
            // info.
            EventBus.getDefault().post(ManuallyLoginSuccessEvent(info.intent))
            //endregion

            if (!info.isPhoneVerified) {
                // The device is registered only on the path where the phone was not verified.
                UserDeviceHelper.registerDevice(activity)
            }

            //處理登入後事件
            val loginEnsurer = LoginEnsurer.getInstance(activity)
            // Extra data is set on the shared ensurer before ensure runs, so ensure can read it;
            // the last argument repeats the not-phone-verified flag.
            loginEnsurer.extraData = info.extraData
            loginEnsurer.ensure(activity, true, !info.isPhoneVerified)

            //trigger login with account info
            Handler(Looper.getMainLooper())
                    .post(Runnable {
                        // Posting to the main looper delays getMeData until a later main-thread
                        // message, so it runs after this method and ensure have returned.
                        getMeData(activity)
                    })
        }

        /**
         * Fetches the profile one last time and publishes it; failures are ignored.
         */
        private fun getMeData(activity: Activity) {
            val profileInfoApiService = ServiceGenerator.create(ProfileInfoApiService::class.java)
            profileInfoApiService.me
                    .enqueue(object : CompatibleApiResponseCallback<Me?>() {
                        override fun onSuccess(data: Me?) {
                            // Called before the null check, so a null profile is also passed to
                            // RecordTool.
                            RecordTool.setUserAccountData(data)

                            if (data == null) return

                            UserRecommendationDiscoverSomethingNewHelper.obtainHelper().updateRecordsToLoginUser(activity, data.accountId)

                            // Posted as sticky, so subscribers that register later still receive
                            // the latest profile, followed by a LoginWithMeEvent.
                            EventBus.getDefault().postSticky(data)
                            EventBus.getDefault().post(LoginWithMeEvent(data))

                            // Payment info is loaded off the main thread; results other than
                            // Success are ignored, so the profile list is not saved and the login
                            // is not tracked.
                            CoroutineScope(Dispatchers.Default).launch {
                                when (val res = PaymentApiHelper.fetchPaymentInfo(activity.applicationContext)) {
                                    is CommonApiResultCompact.Success -> {
                                        // The profile list is saved before the login is tracked
                                        // with both the user and the same list.
                                        MyProfileCacheStore.saveProfileList(res.data)
                                        AnalyticsTrackManager.getInstance().trackLogin(activity.applicationContext, data, res.data)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }

                        // Failure is deliberately left empty: the login events have already been
                        // posted at this point.
                        override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                        }
                    })
        }

        /**
         * Passes the name, email and flag (callers pass the info's isVerified value) to step page
         * 6 and lets the view move to it; it does nothing without a view or info.
         */
        fun launchAndGoToInputNameMailPage(name: String?, email: String?, isPartner: Boolean) {
            var mainView: IRegisterLoginView? = signInParameters.getMainViewRef().get() as IRegisterLoginView?
            var info = signInParameters.getInfo()
            if (mainView == null || info == null) return

            var stepPage = mainView.getStepPage(6)
            if (stepPage != null) {
                stepPage!!.onDataChanged(name, email, isPartner)
                mainView.canLeave(stepPage)
            }
        }

        /**
         * Sends a Login event with method Apple and the intent's "sessionId" query parameter,
         * which is null when the intent or its data is missing.
         */
        private fun trackAppleSignInHappened(context: Context) {
            UserTrackEvent()
                    .putParam(EventParams.Method.KEY, "Apple")
                    .putParam("session_id", signInParameters.getInfo().intent?.data?.getQueryParameter("sessionId"))
                    .send(context, "Login")
        }

        /**
         * A new account is reported three times: a SignUpSuccess event, a TikTok registration, and
         * a Facebook registration event.
         */
        private fun trackAppleSignUpHappened(context: Context) {
            val event = UserTrackEvent()
                    .putParam(EventParams.Method.KEY, "Apple")
                    .putParam("session_id", signInParameters.getInfo().intent?.data?.getQueryParameter("sessionId"))
                    .send(context, "SignUpSuccess")

            TikTokBusinessHelper.trackRegistration("Apple", signInParameters.getInfo().intent?.data?.getQueryParameter("sessionId"))

            // The Facebook event uses the application context and the SKU of the current region.
            FBTool.publishFacebookRegistrationEvent(context.applicationContext, "Apple", RegionSku.getSku(RegionSku.getRegion()))
        }
    }
}
