/*
 * Closed set of account-flow failures, which the error toast and dialog effects carry; fixed cases
 * are singletons, while the social sign-in and fallback cases carry detail strings.
 */
package com.zentevia.asiaplay.accountflow.model

/**
 * 錯誤類型密封類別。
 */
sealed class AccountFlowError {
    data object InvalidCredential : AccountFlowError()
    data object TooManyRequests : AccountFlowError()
    data object AccountNotFound : AccountFlowError()

    data object OtpSendFailed : AccountFlowError()
    data object InvalidOtp : AccountFlowError()
    data object OtpExpired : AccountFlowError()
    data object AccountAlreadyExists : AccountFlowError()
    data object PasswordFormatInvalid : AccountFlowError()

    // Social / 網路錯誤
    data object NetworkUnavailable : AccountFlowError()
    /**
     * As a data class, two instances are equal only when both provider and detail strings match.
     */
    data class SocialSignInFailed(val provider: String, val detail: String) : AccountFlowError()

    // 通用 fallback
    data class Unknown(val detail: String = "") : AccountFlowError()
}
