/*
 * Outcome of an external sign-in: success, cancellation, a need for profile entry carrying a
 * nullable name and email, or a wrapped error.
 */
package com.zentevia.asiaplay.accountflow.model

sealed class ThirdPartySignInResult {
    data object LoginSuccess : ThirdPartySignInResult()
    data object Cancelled : ThirdPartySignInResult()
    data class RequireProfile(
        val name: String?,
        val email: String?,
    ) : ThirdPartySignInResult()
    data class Error(val error: AccountFlowError) : ThirdPartySignInResult()
}
