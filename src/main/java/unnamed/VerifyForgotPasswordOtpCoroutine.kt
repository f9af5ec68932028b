/*
 * Checks a forgot-password one-time code for an email and turns the callback-based call into a
 * suspending function that returns an ApiCallResult. The request is built from the repository's
 * api and a cancellation handler is attached. ValidateTokenCallback then resumes the continuation
 * with Success or Failure.
 */
package unnamed

import com.zentevia.asiaplay.cloud.apiparam.ValidateForgotTokenParams
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class VerifyForgotPasswordOtpCoroutine(
    private val repository: AccountFlowRepositoryImpl,
    private val email: String,
    private val otp: String
) {
    suspend fun run(): ApiCallResult<ValidActivationTokenResult> {
        val result = suspendCancellableCoroutine<ApiCallResult<ValidActivationTokenResult>> { continuation ->
            val call = repository.api.validForgetPasswordActivationToken(
                ValidateForgotTokenParams(email, otp)
            )
            // Drop the pending request when the coroutine is cancelled
            continuation.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(
                ValidateTokenCallback(
                    continuation
                )
            )
        }

        return result
    }

    private class ValidateTokenCallback(
        private val continuation: CancellableContinuation<ApiCallResult<ValidActivationTokenResult>>
    ) : BarcodeWriterBase(13) {

        override fun onSuccess(result: Any?) {
            val result = result as ValidActivationTokenResult?

            if (result != null) {
                // If the coroutine was already cancelled, the continuation ignores this resume.
                continuation.resume(ApiCallResult.Success(result))
            } else {
                // A success with no body is reported as a Failure with code -1 and no error
                // details.
                continuation.resume(ApiCallResult.Failure(-1, null, null))
            }
        }

        override fun onFailure(
            errorCode: Int,
            errorBody: JSONObject?,
            serverMessage: String?,
            exception: Throwable?
        ) {
            val json = errorBody
            val errorCode2 = errorCode
            val exception = exception
            // The error JSON is parsed only when present, so a null body gives a null parsed
            // error. The original code and exception pass through unchanged.
            val api2 = json?.let { errorJson ->
                ErrorParser.parseApiErrorJson(errorJson)
            }
            continuation.resume(ApiCallResult.Failure(errorCode2, api2, exception))
        }
    }
}
