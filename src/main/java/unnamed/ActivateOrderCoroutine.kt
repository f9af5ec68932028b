/*
 * Wraps one ActivateOrder payment GraphQL request in a suspending call. It builds the request body
 * from the input and enqueues the call. The coroutine resumes from whichever callback fires first,
 * and the request is cancelled if the coroutine is cancelled before then.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput
import com.zentevia.asiaplay.cloud.apiservice3.GqlActivateOrderOutput
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Resumes with (output, null) on success, (null, (error, errors)) on failure, or null when no request could be made.
suspend fun activateOrder(
    context: Context?,
    input: ActivateOrderInput?
): ColorPair<GqlActivateOrderOutput?, ColorPair<Throwable?, GqlBaseErrors?>?>? =
    suspendCancellableCoroutine { cont ->
        if (context != null) {
            val variables = JsonProperties()
            // The input is serialized to JSON and sent as the single "input" variable of the
            // query.
            variables.addProperty("input", JsonConverter().toJson(input))
            val param = GqlBodyParamBuilder.build(context, GqlApiType.PAYMENT, "ActivateOrder.graphql", variables)
            val call = ServiceGenerator.createService(GqlPaymentApiService::class.java).activateOrder(param)
            // A null call means no request was produced, so the caller gets null instead of a pair
            // and nothing is enqueued.
            if (call == null) {
                cont.resume(null)
            } else {
                val query = param.query
                call.enqueue(object : CallbackContinuationWrapper<GqlActivateOrderOutput>(query) {

                    override fun onSuccess(data: GqlActivateOrderOutput?) {
                        cont.resume(ColorPair(data, null))
                    }

                    override fun onError(t: Throwable?, errors: GqlBaseErrors?) {
                        cont.resume(ColorPair(null, ColorPair(t, errors)))
                    }
                })
                // Cancel the pending request when the coroutine is cancelled.
                cont.invokeOnCancellation { call.cancel() }
            }
        } else {
            cont.resume(null)
        }
    }
