/*
 * Fetches the play scenario for a resource, or for its previous resource, through PlayScenarioApi,
 * and offers three ways to get it: a blocking call that returns the data or null, a coroutine call
 * that reports to a listener, and a blocking call that wraps every outcome in an
 * APIResponseResult. All three first reject a null context, or input where both ids are empty.
 * They then pick the cpid sent with the request. The first two derive it from the login state, and
 * queryPlayScenarioResult takes it from its identity argument instead.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.api.APIResponseResult
import com.zentevia.asiaplay.cloud.api.PlayScenarioApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PaymentRequestApiQuery {

    /**
     * Do not call this function in main thread
    */
    @JvmStatic
    fun queryPlayScenario(context: Context?, resourceId: String?, previousResourceId: String?, supportGuestWatch: Boolean): GenericPlayScenarioOutput? {
        // && binds tighter than ||, so the guard reads as context == null || (both ids empty). One
        // non-empty id is enough to proceed.
        if (context == null || TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(previousResourceId)) {
            return null
        }

        // A logged-in user sends the account id. A guest sends the guest id only when
        // supportGuestWatch is set, and otherwise the request carries a null cpid.
        val cpid = if (LoginTool.isLogin) RecordTool.getUserAccountId() else if (supportGuestWatch) GuestUserIdentity.getOrCreateGuestId(context) else null
        val result = PlayScenarioApi.fetchPlayScenario(context, resourceId, previousResourceId, cpid)
        // Error, Failure and any other result all collapse to null, so the caller cannot tell a
        // thrown error from a server-side failure.
        return if (result is CommonApiResultCompact.Success) result.data else null
    }

    @JvmStatic
    fun requestPlayScenario(context: Context?, resourceId: String?, previousResourceId: String?, supportGuestWatch: Boolean, listener: OnPlayScenarioResponseListener?) {
        // Returns without calling the listener, so rejected input produces neither onSuccess nor
        // onError.
        if (context == null || TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(previousResourceId)) {
            return
        }

        // The cpid is worked out on the caller's thread before the coroutine starts.
        val cpid = if (LoginTool.isLogin) RecordTool.getUserAccountId() else if (supportGuestWatch) GuestUserIdentity.getOrCreateGuestId(context) else null
        // MainScope dispatches on the main thread, so all listener callbacks arrive there. The
        // scope is created per call and not stored.
        MainScope().launch {
            // Only the fetch runs on Dispatchers.IO. The when below resumes on the main thread.
            val result = withContext(Dispatchers.IO) {
                PlayScenarioApi.fetchPlayScenario(context, resourceId, previousResourceId, cpid)
            }
            when (result) {
                is CommonApiResultCompact.Success -> {
                    listener?.onSuccess(result.data)
                }
                is CommonApiResultCompact.Error -> {
                    // The Error's throwable is dropped, and the listener only sees a null code.
                    listener?.onError(null)
                }
                is CommonApiResultCompact.Failure -> {
                    // Passes the server's error code, which can itself be null.
                    listener?.onError(result.errors?.code)
                }
                else -> {
                    listener?.onError(null)
                }
            }
        }
    }

    /**
     * Do not call this function in main thread
     */
    fun queryPlayScenarioResult(context: Context?, resourceId: String?, previousResourceId: String?, identity: String?,  supportGuestWatch: Boolean): APIResponseResult<GenericPlayScenarioOutput> {
        // Rejected input yields an empty result rather than null.
        if (context == null || TextUtils.isEmpty(resourceId) && TextUtils.isEmpty(previousResourceId)) {
            return APIResponseResult<GenericPlayScenarioOutput>()
        }
        // Both the logged-in and the guest-watch case use the caller's identity. Only when neither
        // applies is the cpid null.
        val cpid = if (LoginTool.isLogin) identity else if (supportGuestWatch) identity else null
        // Error becomes an exception result, Failure keeps its errors object, and Success wraps
        // the data. Any other result is returned as an empty result.
        return when (val result = PlayScenarioApi.fetchPlayScenario(context, resourceId, previousResourceId, cpid)) {
            is CommonApiResultCompact.Error -> APIResponseResult.fromException(Exception(result.throwable))
            is CommonApiResultCompact.Failure -> APIResponseResult<GenericPlayScenarioOutput>().apply { errors = result.errors }
            is CommonApiResultCompact.Success -> APIResponseResult.create(result.data)
            else -> APIResponseResult<GenericPlayScenarioOutput>()
        }
    }

    interface OnPlayScenarioResponseListener {
        fun onSuccess(playScenarioResponse: GenericPlayScenarioOutput)
        fun onError(errorCode: String?)
    }
}
