/*
 * Sends a RestorePurchases GraphQL request and suspends until its callback answers. Each input is
 * converted to JSON with Gson and placed under "inputs" in the variables, then the request is
 * enqueued on the payment service. The result pairs a success list with a null error, or null with
 * a pair of the throwable and GraphQL errors. A null context returns null without sending any
 * request.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

private class RestorePurchasesWorker(
    private val context: Context?,
    private val inputs: ArrayList<com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput>
) {
    internal suspend fun run(): ColorPair<List<*>?, ColorPair<Throwable?, GqlBaseErrors?>?>? {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ColorPair<List<*>?, ColorPair<Throwable?, GqlBaseErrors?>?>?> ->
            if (context != null) {
                val inputArray = JsonArray()
                val variables = JsonObject()
                val gson = Gson()
                for (input in inputs) {
                    inputArray.add(gson.toJsonTree(input, RestorePurchaseInput::class.java))
                }
                variables.add("inputs", inputArray)
                val params = GqlRequestBuilder.build(context, GqlApiType.PAYMENT, "RestorePurchases.graphql", variables)
                val call =
                    ServiceGenerator.createService(GqlPaymentApiService::class.java)
                        .restorePurchases(params)
                // Each callback resumes the continuation exactly once with its own shape of pair.
                call.enqueue(object : BaseCallback(params.query) {
                    override fun onFailure(e: Throwable, errors: GqlBaseErrors) {
                        continuation.resume(ColorPair(null, ColorPair(e, errors)))
                    }

                    override fun onSuccess(t: Any?) {
                        @Suppress("UNCHECKED_CAST")
                        continuation.resume(ColorPair(t as List<*>, null))
                    }
                })
                // Cancelling the waiting coroutine also cancels the enqueued network call.
                continuation.invokeOnCancellation { call.cancel() }
            } else {
                continuation.resume(null)
            }
        }
    }
}
