package com.zentevia.asiaplay.accountflow.domain

import android.util.Log
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.io.IOException
import java.net.UnknownHostException

/**
 * Maps raw [AccountApiResult.Failure] objects to typed [AccountFlowError] instances.
 *
 * **Two-layer strategy:**
 * 1. **Call-site specific** – each operation has its own mapping with
 *    operation-contextual error codes (e.g., OTP verify → InvalidOtp).
 * 2. **Common fallback ([mapFailure])** – `429 → TooManyRequests`, I/O errors →
 *    NetworkUnavailable, anything else → Unknown.
 */
class AccountFlowErrorMapper {

    /**
     * Common fallback path for any failure that does not match a specific call-site mapping.
     */
    fun mapFailure(failure: AccountApiResult.Failure): AccountFlowError {
        // 429 is checked before the throwable and the error body, so a rate-limited response
        // always maps to TooManyRequests, whatever else it carries.
        if (failure.code == HTTP_TOO_MANY_REQUESTS) {
            return AccountFlowError.TooManyRequests
        }

        // A present throwable alone decides the result and the error body is then never read.
        // UnknownHostException is an IOException, so both give NetworkUnavailable.
        failure.throwable?.let { throwable ->
            return when (throwable) {
                is UnknownHostException,
                is IOException -> AccountFlowError.NetworkUnavailable
                else -> {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "$TAG : Unexpected throwable: ${throwable::class.java.simpleName}")
                    }
                    // Joins the class simple name and the message, e.g. "IllegalStateException:
                    // boom"; a null message yields "IllegalStateException: null".
                    AccountFlowError.Unknown(throwable::class.java.simpleName + ": " + throwable.message)
                }
            }
        }

        // Prefers message, then error_description; when both are null the text is the status, e.g.
        // "statusCode=500".
        val message =
            failure.error?.message
                ?: failure.error?.error_description
                ?: "statusCode=${failure.code}"
        return AccountFlowError.Unknown(message)
    }

    // ------------------------------------------------------------------
    // Operation-specific mappings (call-site specific error codes).
    // ------------------------------------------------------------------

    fun mapOtpSendFailure(failure: AccountApiResult.Failure): AccountFlowError {
        // Codes are compared as strings; a null errors or code falls through to mapFailure.
        return when (failure.error?.code) {
            "110009", "110008" -> AccountFlowError.OtpSendFailed
            "110001" -> AccountFlowError.AccountNotFound
            "110005", "110017", "110020" -> AccountFlowError.AccountAlreadyExists
            else -> mapFailure(failure)
        }
    }

    fun mapOtpVerifyFailure(failure: AccountApiResult.Failure): AccountFlowError {
        // The same code is read per operation: "110006" is InvalidOtp here but OtpExpired in
        // mapPasswordFailure.
        return when (failure.error?.code) {
            "110006", "110004" -> AccountFlowError.InvalidOtp
            else -> mapFailure(failure)
        }
    }

    fun mapPasswordFailure(failure: AccountApiResult.Failure): AccountFlowError {
        return when (failure.error?.code) {
            "110013" -> AccountFlowError.PasswordFormatInvalid
            "110006" -> AccountFlowError.OtpExpired
            else -> mapFailure(failure)
        }
    }

    fun mapInvalidCredential(failure: AccountApiResult.Failure): AccountFlowError {
        val errors = failure.error
        return when {
            // Both fields must match exactly, case included; any other invalid_grant falls through
            // to mapFailure.
            errors?.error == "invalid_grant" && errors.error_description == "Bad credentials" ->
                AccountFlowError.InvalidCredential
            else -> mapFailure(failure)
        }
    }

    fun mapSocialSignInFailure(
        provider: ThirdPartyProviderType,
        failure: AccountApiResult.Failure
    ): AccountFlowError {
        // Never reaches mapFailure, so a 429 or network error still becomes SocialSignInFailed;
        // cause is empty when there is no message.
        return AccountFlowError.SocialSignInFailed(
            provider = provider.providerName,
            cause   = failure.error?.message ?: ""
        )
    }

    fun mapByErrorCode(failure: AccountApiResult.Failure): AccountFlowError {
        return when (failure.error?.code) {
            "110017", "110020", "110005" -> AccountFlowError.AccountAlreadyExists
            "110004" -> AccountFlowError.OtpExpired
            else -> mapFailure(failure)
        }
    }

    fun mapFallbackFailure(failure: AccountApiResult.Failure): AccountFlowError =
        mapFailure(failure)

    companion object {
        private const val TAG = "AccountFlowErrorMapper"
        private const val HTTP_TOO_MANY_REQUESTS = 429
    }

}
