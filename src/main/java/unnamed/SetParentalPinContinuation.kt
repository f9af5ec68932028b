/*
 * Sets a new parental-control PIN by sending an updateParentalControl request to the membership
 * GraphQL service. run suspends until the request's callback resumes it through a
 * ContinuationHolder. It resumes at once with null if there is no repository context or no
 * parameters could be built.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SetParentalPinContinuation(
    private val repository: SmsTokenRepository,
    private val pin: String,
    private val oldPin: String?,
    private val email: String?,
    private val verificationMethod: GqlUserProfileVerificationMethodType,
    private val token: String?
) {

    suspend fun run(): Any? {
        // Resumed by the request callback once the update completes
        return suspendCoroutine { continuation: Continuation<Any?> ->
            val context = repository.context
            // The holder is made before the checks, but only the enqueued request uses it.
            val holder = ContinuationHolder(continuation)
            if (context == null) {
                continuation.resume(null)
                return@suspendCoroutine
            }
            // Builds the parameters with the SET action and a null third argument. Both the old
            // PIN and the chosen verification method, with its token, go into the request.
            val param = ParentalControlRepository.buildUpdateParentalControlParam(
                context,
                UsePreferenceActionType.SET,
                null,
                pin,
                oldPin,
                email,
                verificationMethod,
                token
            )
            // Resuming and returning here keeps the request from being sent, and the caller gets
            // null.
            if (param == null) {
                continuation.resume(null)
                return@suspendCoroutine
            }
            ServiceGenerator.createService(
                GqlMembershipApiService::class.java
            ).updateParentalControl(param).enqueue(
                UpdateParentalControlCallback(
                    holder,
                    param.query
                )
            )
        }
    }
}
