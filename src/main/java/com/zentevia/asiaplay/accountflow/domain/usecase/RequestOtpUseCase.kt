/*
 * Requests an OTP for a phone number, either for signup or for password recovery, and returns the
 * token string the repository hands back with it. Both branches share one shape: call the
 * purpose-specific repository method, unwrap the token from the success data, or map the failure
 * with mapOtpSendFailure and log it.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import android.util.Log
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.OtpPurpose
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.cloud.model.ActivationToken
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import com.zentevia.asiaplay.commonlib.util.CPLog

class RequestOtpUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper
) {
    /**
     * @param phone  The phone number to send OTP to.
     * @param purpose  [OtpPurpose.SIGNUP] or [OtpPurpose.FORGOT_PASSWORD].
     * @return the activation or forget-password token [String] on success, or [AccountFlowError] on failure.
     */
    suspend fun requestOtp(phone: String, purpose: OtpPurpose): UseCaseResult<String> {
        // The purpose picks both the repository call and the response type read: SIGNUP reads
        // ActivationToken.activationToken, while FORGOT_PASSWORD calls
        // ForgetPasswordActivationToken.forgetPasswordToken().
        return when (purpose) {
            OtpPurpose.SIGNUP -> {
                // orEmpty means a null token still yields Success, carrying an empty string
                // instead of an Error.
                when (val result = repository.requestSignupOtp(phone)) {
                    is AccountApiResult.Success -> UseCaseResult.Success((result.data as ActivationToken).activationToken.orEmpty())
                    is AccountApiResult.Failure -> {
                        // Both purposes use mapOtpSendFailure, so the failure mapping does not
                        // depend on purpose; only the log text differs.
                        val error = errorMapper.mapOtpSendFailure(result)
                        if (CPLog.enabled) {
                            Log.e(CPLog.TAG, "$TAG : Signup OTP failed: $error")
                        }
                        UseCaseResult.Error(error)
                    }
                }

            }
            OtpPurpose.FORGOT_PASSWORD -> {
                when (val result = repository.requestForgotPasswordOtp(phone)) {
                    is AccountApiResult.Success -> UseCaseResult.Success((result.data as ForgetPasswordActivationToken).forgetPasswordToken().orEmpty())
                    is AccountApiResult.Failure -> {
                        val error = errorMapper.mapOtpSendFailure(result)
                        if (CPLog.enabled) {
                            Log.e(CPLog.TAG, "$TAG : Forgot password OTP failed: $error")
                        }
                        UseCaseResult.Error(error)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Prefixes this class's log messages, after CPLog.TAG.
         */
        private const val TAG = "RequestOtpUC"
    }
}
