/*
 * Wraps API outcomes in a sealed result, where isSuccess is true only for SuccessResult.
 * fromApiResponse and fromGqlResponse read a TypedValueHolder: on success they unwrap its value,
 * and otherwise they parse errors from its metadata. executeSafely runs a block on a given context
 * and turns thrown exceptions into ErrorResult.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

sealed class ApiResult<out R>(val isSuccess: Boolean) {
    class SuccessResult<T>(val data: T) : ApiResult<T>(true)
    class GqlErrorResult(val errors: GqlBaseErrors? = null) : ApiResult<Nothing>(false)
    class ErrorResult(val cause: Throwable) : ApiResult<Nothing>(false)

    companion object {
        fun fromApiResponse(response: TypedValueHolder): ApiResult<*> {
            return if (response.type.isSuccess) {
                // The data may be null here, which still yields a SuccessResult holding null.
                SuccessResult((response.value as ApiResponse?)?.data)
            } else {
                // use closes the metadata once parsing finishes, even if the parser throws.
                val errors = response.metadata
                    ?.use { ErrorParser.parseApiError(it) }
                if (errors != null) GqlErrorResult(errors) else GqlErrorResult()
            }
        }

        fun fromGqlResponse(response: TypedValueHolder, key: String): ApiResult<*> {
            return if (response.type.isSuccess) {
                val value = (response.value as GqlBaseResponse?)?.data?.get(key)

                // A successful response that lacks the requested key counts as a GraphQL error
                // with no details.
                if (value != null) SuccessResult(value) else GqlErrorResult(null)
            } else {
                val errors = response.metadata
                    ?.use { ErrorParser.parseGqlErrors(it.string()) }
                if (errors != null) GqlErrorResult(errors) else GqlErrorResult(null)
            }
        }

        suspend fun executeSafely(
            context: CoroutineContext,
            block: suspend () -> ApiResult<*>
        ): ApiResult<*> {
            // Any Exception other than cancellation from the context switch or the block becomes an
            // ErrorResult instead of being thrown.
            return try {
                withContext(context) {
                    block()
                }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so it is rethrown first. Otherwise
                // cancelling the coroutine would be swallowed into an ErrorResult.
                throw e
            } catch (e: Exception) {
                ErrorResult(e)
            }
        }
    }
}
