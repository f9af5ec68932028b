/*
 * An operation's outcome: Success carries nothing, and Failure carries an AccountFlowError.
 */
package com.zentevia.asiaplay.accountflow.model

sealed class AccountIntentResult {
    data object Success : AccountIntentResult()
    data class Failure(val error: AccountFlowError) : AccountIntentResult()
}
