package com.zentevia.asiaplay.accountflow.domain

import com.zentevia.asiaplay.accountflow.model.AccountFlowError

/**
 * Result of a use-case invocation, either success with data or failure with a typed error.
 */
sealed class UseCaseResult<out T> {

    /**
     * Successful outcome containing the result payload.
     */
    data class Success<T>(val data: T) : UseCaseResult<T>()

    /**
     * Failure outcome containing a domain-specific error (never a raw Throwable).
     */
    data class Error(val error: AccountFlowError) : UseCaseResult<Nothing>()
}
