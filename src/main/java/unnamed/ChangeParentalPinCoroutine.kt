/*
 * Resets the parental-control PIN by sending the old and new PIN to the membership GraphQL
 * service, then suspends until ParentalControlCallback resumes it. The continuation is wrapped in
 * a ContinuationHolder and handed to that callback together with the request's query string, and
 * run returns whatever value the callback resumes with.
 */
package unnamed

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class ChangeParentalPinCoroutine(
    private val repository: SmsTokenRepository,
    private val oldPin: String,
    private val newPin: String
) {
    suspend fun run(): Any? {
        // Stays suspended when the context or either PIN is missing
        val s = suspendCoroutine<Any?> { continuation ->
            val h = ContinuationHolder(continuation)
            val context = repository.context
            if (context != null && !TextUtils.isEmpty(oldPin) && !TextUtils.isEmpty(newPin)) {
                val action = ParentalControlParams.updateParentalControlParam(
                    context,
                    UsePreferenceActionType.RESET,
                    oldPin,
                    newPin,
                    null,
                    null,
                    null,
                    null
                )
                // A null action skips the request as well, which leaves the coroutine suspended
                // just like missing input does.
                if (action != null) {
                    val call = ServiceGenerator.createService(
                        GqlMembershipApiService::class.java
                    ).updateParentalControl(action)
                    val gqlQueryKey = action.query
                    call.enqueue(ParentalControlCallback(h, gqlQueryKey))
                }
            }
        }
        return s
    }

    /**
     * Gives the callback a handle on the continuation it must resume.
     */
    internal class ContinuationHolder(val continuation: Continuation<*>)
}
