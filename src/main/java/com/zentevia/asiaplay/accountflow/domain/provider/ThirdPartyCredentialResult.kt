package com.zentevia.asiaplay.accountflow.domain.provider

import com.zentevia.asiaplay.accountflow.model.AccountFlowError

/**
 * Represents the result of a third-party authentication flow.
 */
sealed class ThirdPartyCredentialResult {
    /**
     * Authentication flow was successfully completed.
     * @property credential The credential token retrieved from the third party service.
     */
    data class Success(val credential: String) : ThirdPartyCredentialResult()

    /**
     * Authentication flow failed.
     */
    data class Error(val error: AccountFlowError) : ThirdPartyCredentialResult()

    /**
     * Authentication flow was cancelled.
     */
    data object Cancelled : ThirdPartyCredentialResult()
}
