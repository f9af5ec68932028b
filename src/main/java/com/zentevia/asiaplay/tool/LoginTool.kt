/*
 * Derives login state and sign-in type from RecordTool, where having a refresh token counts as
 * logged in. It also routes users to the sign-in screen and runs the logout sequence. Logout
 * clears the recommendation, profile, program and user-record caches. It may send a GraphQL device
 * deletion, then posts header and sticky events before asking AccessTokenManager for a guest
 * token. The dialog helpers either call logOut after confirmation or show a force-logout prompt
 * whose buttons are supplied by the caller.
 */
package com.zentevia.asiaplay.tool

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cache.ProgramCacheManager
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationMediaRecordHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.helper.TokenHelper
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.navigation.SignInNavigation
import org.greenrobot.eventbus.EventBus
import unnamed.FlagPair
import unnamed.IntBox
import com.google.gson.JsonObject

/**
 * 登入管理
 */
object LoginTool {

    /**
     * 登入狀態
     * @return boolean boolean
     */
    @JvmStatic
    val isLogin: Boolean
        get() = RecordTool.isHaveRefreshToken()

    /**
     * 是否FB登入
     * @return boolean boolean
     */
    val isFacebookLogin: Boolean
        get() = if (!isLogin) {
            false
        } else RecordTool.isFacebookUser

    /**
     * Like every sign-in-type check here, this returns false whenever isLogin is false, whatever
     * the stored RecordTool flag says.
     */
    fun isAppleLogin(): Boolean {
        return if (!isLogin) {
            false
        } else RecordTool.isAppleUser
    }

    fun isGoogleLogin(): Boolean {
        return if (!isLogin) {
            false
        } else RecordTool.isGoogleUser
    }

    val isMobileLogin: Boolean
        get() = if (!isLogin) {
            false
        } else RecordTool.isMobileUser

    /**
     * This reads RecordTool.isSocialAccount directly rather than combining the Facebook, Apple and
     * Google checks.
     */
    val is3rdPartyLogin: Boolean
        get() = if (!isLogin) {
            false
        } else RecordTool.isSocialAccount

    /**
     * 去登入時，該訊息為Guest跳轉登入UI
     * @param activity Activity
     */
    fun launchLoginUIDueToGuest(
        activity: FragmentActivity, referralSource: String?,
        backgroundConfig: BackgroundConfig? = null
    ) {
        // This opens sign-in without looking at the login state; isLoginAndAutoLaunchLoginUI is
        // the variant that checks first.
        SignInNavigation.navigateToSignIn(
            activity,
            null,
            referralSource = referralSource,
            backgroundConfig = backgroundConfig
        )
    }

    /**
     * 登出後流程
     * @param context [Context]
     * @param logOutCompleteAction [Runnable]
     * @param isManuallyAndDeleteDevice 是否因為主動登出並刪除裝置
     * @param isDeviceKickOut 是否因為被踢裝置下架
     * @param isRefreshTokenTimeOut 是否因為refresh token timeout
     */
    @JvmStatic
    fun logOut(
        context: Context?, logOutCompleteAction: Runnable?, isManuallyAndDeleteDevice: Boolean,
        isDeviceKickOut: Boolean, isRefreshTokenTimeOut: Boolean
    ) {
        // A null context or a null application context ends logout at once: nothing is cleared and
        // the completion action never runs.
        if (context == null) {
            return
        }
        val contextApplicationContext = context.applicationContext ?: return
        CPLog.LOG_LEVEL
        // The device ID is captured before clearUserRecord, so the value later passed to
        // setOldUserDeviceId is the one held when logout started.
        val userDeviceId: String? = RecordTool.getUserDeviceId()
        RecordTool.getAccessToken()

        // clear Recommendation
        UserRecommendationMediaRecordHelper.obtainHelper().clean(contextApplicationContext)

        // clear user data cache
        MyProfileCacheStore.getInstance().clearCaches(contextApplicationContext)

        // 主動登出且仍在登入狀態時刪除裝置
        if (isManuallyAndDeleteDevice) {
            // The token and device ID are read before clearUserRecord runs. Deletion is only
            // attempted while a refresh token exists and the device ID is non-null.
            val token: String? = RecordTool.getAccessToken()
            if (isLogin) {
                val deviceId: String? = RecordTool.getUserDeviceId()
                if (deviceId != null) {
                    val inBody =
                        JsonObject()
                    inBody.addProperty("id", deviceId)
                    // The query is forced non-null; a null from buildQuery throws and stops the
                    // rest of logOut.
                    val deleteDevice = GqlCacheManager.getInstance().buildQuery(
                        contextApplicationContext, GqlEndPoint.INBOX_DEVICE,
                        "DeleteDevice.graphql"
                    )!!
                    val deleteDeviceParam = GqlBodyParam.Builder()
                        .setQuery(deleteDevice).setVariables(inBody).build()
                    val inboxService =
                        ServiceGenerator.createService<GqlInboxApiService>(GqlInboxApiService::class.java)
                    // With a null or empty token, the request goes out through the overload that
                    // takes no token.
                    val call = if (TextUtils.isEmpty(token)) {
                        inboxService.deleteGqlDevice(deleteDeviceParam)
                    } else {
                        inboxService.deleteGqlDevice(token, deleteDeviceParam)
                    }
                    // Both callbacks are empty, so logout neither waits for nor reacts to the
                    // deletion result.
                    call.enqueue(object : GqlApiResponseCallback<String>(deleteDeviceParam.query) {
                        override fun onSuccess(data: String?) {}

                        override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) {}
                    })
                }
            }
        }
        ProgramCacheManager.getInstance().clear()
        RecordTool.clearUserRecord()
        TokenHelper.getInstance().tokenInfo = null
        // For example, a captured ID "d1" is saved as the old device ID, while a null or empty one
        // saves nothing.
        if (!TextUtils.isEmpty(userDeviceId)) {
            RecordTool.setOldUserDeviceId(userDeviceId)
        }
        // On a kick-out, both the current and the old device IDs are removed, which undoes the
        // save just above.
        if (isDeviceKickOut) {
            RecordTool.deleteUserDeviceId()
            RecordTool.clearOldUserDeviceId()
        }
        // The pair always has first set to true, and second carries whether this logout is a
        // device kick-out.
        val useHeaderEvent = FlagPair()
        useHeaderEvent.first = true
        useHeaderEvent.second = isDeviceKickOut
        EventBus.getDefault().post(useHeaderEvent)
        // Removing the sticky Me keeps subscribers registered later from receiving the logged-out
        // user's profile.
        EventBus.getDefault().removeStickyEvent(Me::class.java)

        // The sticky IntBox(0) replaces any earlier sticky IntBox, so new subscribers read 0.
        EventBus.getDefault().postSticky(IntBox(0))
        CrashlyticUtils.logGuest()

        // The completion action and LogoutEvent fire only once a guest token arrives. If
        // fetching fails, neither runs.
        AccessTokenManager.obtainGuestToken(contextApplicationContext, object : AccessTokenManager.AccessTokenResponseCallback {
            override fun accessTokenObtain(token: AccessToken?) {
                logOutCompleteAction?.run()

                //促發登出後
                val logoutCompleteEvent = LogoutEvent()
                EventBus.getDefault().post(logoutCompleteEvent)
            }

            override fun accessTokenFail(apiError: APIError?, throwable: Throwable?) {}
        })
    }

    /**
     * The dialog is returned already showing. Only the positive button triggers logout; the
     * negative button does nothing beyond the dialog's default handling.
     */
    @JvmStatic
    fun showLogoutConfirmDialog(activity: Activity, logoutConfirmRunnable: Runnable?): Dialog {
        val wordings = activity.resources.getString(R.string.LogoutDialogWording)
        return ActivityAlertDialogBuilder(activity)
            .setMessage(wordings)
            .setPositiveButton(R.string.LogoutDialogButton2,
                DialogInterface.OnClickListener { dialog, which ->
                    logoutConfirmRunnable?.run()
                    // The caller's runnable runs first. Then logout requests device deletion and
                    // passes no completion action.
                    logOut(activity, null, true, false, false)
                })
            .setNegativeButton(R.string.LogoutDialogButton1,
                DialogInterface.OnClickListener { dialog, which -> })
            .show()
    }

    /**
     * Only a negative button is added, so every outcome is handled by the caller's button and
     * cancel listeners.
     */
    @JvmStatic
    fun displayForceLogoutDialog(
        activity: Activity,
        title: String,
        message: String,
        negativeButtonText: String,
        negativeButtonListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnCancelListener
    ) {
        val builder = ActivityAlertDialogBuilder(activity)
        builder.setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeButtonText, negativeButtonListener)
            .setOnCancelListener(cancelListener)
            .show()
    }

    /**
     * 尚未登入時啟動登入提示畫面
     *
     * @param activity         [FragmentActivity]
     * @param referralSource   String
     * @param backgroundConfig BackgroundConfig
     * @return 是否已登入
     */
    @JvmStatic
    fun isLoginAndAutoLaunchLoginUI(
        activity: FragmentActivity?, referralSource: String?,
        backgroundConfig: BackgroundConfig? = null
    ): Boolean {
        // A null activity returns false, the same as "not logged in", but without opening sign-in.
        if (activity == null) {
            return false
        }
        // This holds isLogin, so true means logged in and no sign-in screen is opened.
        val isGuest: Boolean = LoginTool.isLogin
        if (!isGuest) {
            SignInNavigation.navigateToSignIn(
                activity,
                null,
                referralSource = referralSource,
                backgroundConfig = backgroundConfig
            )
        }
        // The return value is true only when already logged in; false means the sign-in screen was
        // launched.
        return isGuest
    }
}
