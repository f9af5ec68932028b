/*
 * Wraps the callback-based profile request in a suspend function. It resumes with
 * ApiResult.Success when a profile arrives and with ApiResult.Error otherwise. Cancelling the
 * calling coroutine also cancels the underlying call.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

suspend fun getMeCoroutine(): ApiResult<Me> {
    return suspendCancellableCoroutine { continuation ->
        fun parseFailure(code: Int, errorJson: JSONObject?, msg: String?, e: Throwable?) {
            // The error body is parsed only when one was returned, and msg is not carried into the
            // result.
            val apiError = errorJson?.let { ErrorParser.parseApiErrorJson(it) }
            CPLog.logLevel
            continuation.resume(
                ApiResult.Error(
                    errorCode = code,
                    errorParser = apiError,
                    exception = e
                )
            )
        }

        val getMeCall = ServiceGenerator.createService(ProfileInfoApiService::class.java).getMe()
        // This is registered before enqueue, so cancellation at any later point also cancels the
        // network call.
        continuation.invokeOnCancellation { getMeCall.cancel() }
        getMeCall.enqueue(object : ApiCallback<Me>(13) {
            override fun onSuccess(me: Me?) {
                if (me != null) {
                    CPLog.logLevel
                    continuation.resume(ApiResult.Success(me))
                } else {
                    CPLog.logLevel
                    // A successful response with no body is reported as error code -1, with no
                    // parser and no exception.
                    continuation.resume(ApiResult.Error(errorCode = -1, errorParser = null, exception = null))
                }
            }

            override fun onFailure(code: Int, errorJson: JSONObject?, msg: String?, e: Throwable?) {
                parseFailure(code, errorJson, msg, e)
            }
        })
    }
}
