/*
 * Turns the callback-based GraphQL ValidationToken request into a suspend call that returns
 * ResultWrapper<Boolean>. It builds a PARENTAL_CONTROLLED input body and combines it with the
 * loaded query file. It then enqueues the request with a callback that holds the continuation. If
 * there is no context or no request could be built, it resumes at once with a failure.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object ValidationTokenCoroutine {
    suspend fun ParentalRepository.validationTokenCoroutine(receiveMethod: String,
                                                            verifyContent: String?,
                                                            token: String): ResultWrapper<Boolean> =
        suspendCoroutine { continuation ->
            context?.also { ctx ->
                val holder = ValidationTokenContinuationHolder(continuation)
                val body = JsonObjectMap().apply {
                    add("input", JsonObjectMap().apply {
                        addProperty("type", "PARENTAL_CONTROLLED")
                        addProperty("receiveMethod", receiveMethod)
                        // verifyContent is left out of the input when it is null or empty, while
                        // the token is always sent.
                        if (!verifyContent.isNullOrEmpty()) {
                            addProperty("verifyContent", verifyContent)
                        }
                        addProperty("token", token)
                    })
                }
                val builder = GqlBodyBuilder.build(body, ConfigManager.getInstance().load(ctx, GqlFileType.MEMBERSHIP, "ValidationToken.graphql"))
                if (builder != null) {
                    ServiceGenerator.createService(GqlMembershipApiService::class.java)
                        .validationToken(builder).enqueue(CheckResultCallback(holder, builder.query))
                } else {
                    continuation.resume(ResultWrapper.Failure(null))
                }
            } ?: continuation.resume(ResultWrapper.Failure(null))
        }

    /**
     * Lets the continuation be passed to CheckResultCallback together with the query text.
     */
    class ValidationTokenContinuationHolder(val continuation: Continuation<ResultWrapper<Boolean>>)
}
