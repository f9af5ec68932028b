/*
 * Turns the callback-based parental-control GraphQL request into a suspending call that returns an
 * ApiResult. It resumes early with an error result when there is no context or no request body can
 * be built. Otherwise it stays suspended until ParentalControlCallback hands back a result.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun ParentalRepository.getParentalControl(): ApiResult = suspendCoroutine { cont ->
        // Without a context the request is never sent and the continuation resumes with an error
        val appContext = context ?: return@suspendCoroutine cont.resume(
            ApiResult.ErrorResult(IllegalStateException("Context is not available"))
        )
        // The variables are {"input": {}}, an empty input object.
        val variablesBuilder = JsonObjectMap().apply {
            add("input", JsonObjectMap())
        }
        // The query text comes from the membership file GetParentalControl.graphql. A null builder
        // result ends the call before any service is created.
        val param = GqlBodyParamBuilder.create(
            variablesBuilder,
            ConfigManager.getInstance().loadQuery(
                appContext,
                GqlFileType.MEMBERSHIP,
                "GetParentalControl.graphql"
            )
        ) ?: return@suspendCoroutine cont.resume(
            ApiResult.ErrorResult(IllegalStateException("Request body could not be built"))
        )
        val service = ServiceGenerator.createService(GqlMembershipApiService::class.java)
        // enqueue runs the request asynchronously. The coroutine resumes only when the callback
        // invokes the lambda, and param.query is passed along with it.
        service.getParentalControl(param).enqueue(
            ParentalControlCallback({ result -> cont.resume(result) }, param.query)
        )
    }
