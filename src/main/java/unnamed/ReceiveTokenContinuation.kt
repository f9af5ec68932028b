/*
 * Turns the ReceiveToken GraphQL membership request into a suspend call. It builds an input object
 * of type PARENTAL_CONTROLLED, loads the query text and passes a GqlApiCallback, wrapping a
 * ReceiveTokenListener and the query, to the call. A missing context or request body resumes the
 * caller with an IllegalStateException instead.
 */
package unnamed

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun ParentalRepository.receiveTokenWithCoroutine(
    receiveMethod: String?,
    verifyContent: String?
): Any? = suspendCoroutine { continuation ->
    val context = mContext
    val listener = ReceiveTokenListener(continuation)
    if (context != null) {
        val contentObject = JsonObject()
        val inputObject = JsonObject()
        inputObject.addProperty("type", "PARENTAL_CONTROLLED")
        // TextUtils.isEmpty is true for null and "". For example, receiveMethod null and
        // verifyContent "1234" give an input holding only type and verifyContent.
        if (!TextUtils.isEmpty(receiveMethod)) {
            inputObject.addProperty("receiveMethod", receiveMethod)
        }
        if (!TextUtils.isEmpty(verifyContent)) {
            inputObject.addProperty("verifyContent", verifyContent)
        }
        contentObject.add("input", inputObject)

        val query = GraphqlLoader.getInstance().loadQuery(context, ResourceType.MEMBERSHIP, "ReceiveToken.graphql")
        val requestQuery = GqlBodyParamFactory.create(contentObject, query)
        if (requestQuery != null) {
            val call = ServiceGenerator.createService(GqlMembershipApiService::class.java)
                .receiveToken(requestQuery)
            call.B(GqlApiCallback(listener, requestQuery.query))
        } else {
            continuation.resumeWithException(IllegalStateException("Request body could not be created"))
        }
    } else {
        continuation.resumeWithException(IllegalStateException("Context is not available"))
    }
}

/**
 * Holds the suspended caller's continuation. This class never resumes it itself.
 */
class ReceiveTokenListener(@JvmField val continuation: Continuation<Any?>)
