/*
 * Suspends the caller until a parental-control TURN_ON mutation finishes: the continuation is
 * wrapped in EnableParentalControlCallback and passed, together with the request's query text, to
 * the MutationCallback that receives the enqueued response.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object EnableParentalControlJob {

    suspend fun ParentalRepository.enableParentalControl(): MutatePlanResult {
        return suspendCoroutine { cont ->
            val callback = EnableParentalControlCallback(cont)
            // If the context is null or building the parameter returns null, the elvis branch
            // resumes with IllegalStateException, so the coroutine does not stay suspended.
            context?.let { ctx ->
                ParentalControlRepository.buildUpdateParentalControlParam(
                    ctx, UsePreferenceActionType.TURN_ON, null, null, null, null, null, null
                )?.let { param ->
                    ServiceGenerator.createService(GqlMembershipApiService::class.java)
                        .updateParentalControl(param)
                        .enqueue(MutationCallback(callback, param.query))
                    // Gives the chain a non-null result, so the elvis branch is skipped once the
                    // request is enqueued.
                    true
                }
            } ?: cont.resumeWithException(
                IllegalStateException("Parental control request could not be built")
            )
        }
    }

    internal class EnableParentalControlCallback(
        val cont: Continuation<MutatePlanResult>
    )
}
