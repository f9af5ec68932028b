package com.zentevia.asiaplay.cloud.apiresponse

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

import retrofit2.Response

import kotlin.coroutines.CoroutineContext

/**
 * 精簡過的回應，用來方便處理快速實作的狀況。使用 Kotlin Sealed Class 把 [CommonApiResultCompact] 分為 Success、Failure 和 Error
 *
 * 建議用法：
 * ```
 * getWithCoroutine() {
 *     // suspend fun, return data by Error or Success
 * }.let {
 *     when(it) {
 *         is CommonApiResultCompact.Success -> {
 *         }
 *         is CommonApiResultCompact.Failure -> {
 *         }
 *         is CommonApiResultCompact.Error -> {
 *         }
 *     }
 * }
 * ```
 */
sealed class CommonApiResultCompact<out R>(
    val available: Boolean
) {
    /**
     * available is true only for Success. Failure and Error both pass false.
     */
    class Success<T>(
        val data: T,
    ) : CommonApiResultCompact<T>(true)

    /**
     * The factories below pass the response's HTTP status code as statusCode.
     */
    class Failure(
        val errors: GqlBaseErrors? = null,
        val statusCode: Int = 500,
        val message: String? = null
    ) : CommonApiResultCompact<Nothing>(false)

    class Error(val throwable: Throwable) : CommonApiResultCompact<Nothing>(false)

    companion object {

        /**
         * 用 [withContext] 來跑一個區間並把 response 包成 [CommonApiResultCompact] 回傳。功能上允許內部呼叫 suspend function
         */
        suspend fun <T> getWithCoroutine(
            coroutineContext: CoroutineContext,
            block: suspend () -> CommonApiResultCompact<T>
        ): CommonApiResultCompact<T> {
            // Any Exception thrown by block or by the context switch, except CancellationException,
            // is returned as Error instead of propagating.
            return try {
                return withContext(coroutineContext) {
                    block()
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Error(ex)
            }
        }

        fun <T> fromResponse(response: Response<ApiResponse<T>>): CommonApiResultCompact<T?> {
            if(response.isSuccessful) {
                // A successful response with an empty body becomes Success(null), which is why the
                // result type is T?.
                return@fromResponse Success(response.body()?.data)
            }
            // process error
            response.errorBody()?.use { responseBody ->
                val errors = APIErrorUtils.parseApiError(responseBody)?.let {
                    // Returning from inside use still closes the error body.
                    return@fromResponse Failure(it, response.code())
                }
            }
            // Reached when there is no error body or it does not parse as an API error.
            return@fromResponse Failure(statusCode = response.code())
        }

        /**
         * @param gqlKey 在 [GqlBaseResponse.data] 裡面的 key，用來取出資料
         */
        fun <T> fromGqlResponse(response: Response<GqlBaseResponse<T>>, gqlKey: String): CommonApiResultCompact<T> {
            if(response.isSuccessful) {
                // A successful response whose data lacks gqlKey, or maps it to null, falls through
                // to an empty Failure.
                response.body()?.data?.get(gqlKey)?.let {
                    return@fromGqlResponse Success(it)
                }
            } else {
                response.errorBody()?.use { responseBody ->
                    val errors = APIErrorUtils.parseGqlErrors(responseBody.string())?.let {
                        return@fromGqlResponse Failure(it, response.code())
                    }
                }
            }
            return Failure(statusCode = response.code())
        }
    }
}
