package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.cloud.model.APIError

/**
 * Result of one account-flow backend call: the data of a successful response, or the HTTP status
 * (-1 when there is none), the parsed error body and the throwable of a failed one.
 */
sealed class AccountApiResult<out T> {
    data class Success<out T>(val data: T) : AccountApiResult<T>()

    data class Failure(
        val code: Int,
        val error: APIError?,
        val throwable: Throwable?,
    ) : AccountApiResult<Nothing>()
}
