/*
 * Turns the callback-style activation-token check for an email and OTP into a suspend call, where
 * every outcome, including a missing body, resolves to a Result.
 */
package unnamed

import com.zentevia.asiaplay.cloud.apiparam.ValidateActivationTokenParams
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class VerifySignupOtpCall(
    private val repository: AccountFlowRepositoryImpl,
    private val email: String,
    private val otp: String
) {
    suspend fun verifySignupOtp(): Result<ValidActivationTokenResult> =
        suspendCancellableCoroutine { cont ->
            val futureTask = repository.apiService.validActivationToken(ValidateActivationTokenParams(email, otp))
            // Cancelling the coroutine also cancels the queued request, so an abandoned check does
            // not keep running.
            cont.invokeOnCancellation { futureTask.cancel() }

            futureTask.enqueue(
                object : ApiCallback<ValidActivationTokenResult>(13) {
                    override fun onSuccess(dtoActivationResult: ValidActivationTokenResult?) {
                        if (dtoActivationResult != null) {
                            cont.resume(Result.Success(dtoActivationResult))
                        } else {
                            // A successful call with no body still counts as a failure, reported
                            // with code -1 and no error details.
                            cont.resume(Result.Failure(-1, null, null))
                        }
                    }

                    override fun onFailure(errorCode: Int, errorObj: JSONObject?, errorJsonStr: String?, e: Throwable?) {
                        // The error JSON is parsed only when present; otherwise apiError is null
                        // and only the raw code and throwable are passed on.
                        val apiError = errorObj?.let { ErrorParser.parseApiErrorJson(it) }
                        cont.resume(Result.Failure(errorCode, apiError, e))
                    }
                }
            )
        }
}
