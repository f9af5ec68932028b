package com.zentevia.asiaplay.accountflow.domain

import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.cloud.model.AccessToken

/**
 * Outcome of a password login: signed in, an unregistered phone number to sign up, or an error.
 */
sealed class CredentialResult {
    data class LoginSuccess(val accessToken: AccessToken) : CredentialResult()

    data object RouteToSignup : CredentialResult()

    data class Error(val error: AccountFlowError) : CredentialResult()
}
