/*
 * Turns the callback-based profile update into a suspending call that resumes with an
 * ApiCallResult. It returns Success with Unit when the request succeeds, or Failure with the
 * status code, any parsed API error and the throwable.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.UpdateMeParam
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

@Suppress("unused")
// Updates the nickname and e-mail of the profile; the call is cancelled together with the coroutine.
internal suspend fun updateProfile(nickname: String, email: String): ApiCallResult<Unit?> {
    return suspendCancellableCoroutine { cancellableContinuation ->
        val service = ServiceGenerator.createService(ProfileInfoApiService::class.java)
        val apiCall = service.updateMe(
            UpdateMeParam()
                .withNickName(nickname)
                .withEmail(email),
        )
        // The cancellation handler is registered before the callback is attached, so cancelling
        // the coroutine at any point also cancels the in-flight request.
        cancellableContinuation.invokeOnCancellation { apiCall.cancel() }

        apiCall.B(object : BarcodeWriterBase<Void>(14) {
            override fun onSuccess(response: Void?) {
                CPLog.LOG_LEVEL
                cancellableContinuation.resume(ApiCallResult.Success(Unit))
            }

            override fun onFailure(statusCode: Int, json: JSONObject?, rawBody: String?, throwable: Throwable?) {
                // Only a non-null JSON error body is parsed; otherwise the Failure carries a null
                // error.
                val error: APIError? = if (json != null) ErrorParser.parseApiErrorJson(json) else null
                CPLog.LOG_LEVEL
                cancellableContinuation.resume(ApiCallResult.Failure(statusCode, error, throwable))
            }
        })
    }
}
