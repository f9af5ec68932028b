/*
 * Checks a one-time code for a phone number against the signup or the forgot-password
 * verification, chosen by purpose, and turns the answer into a UseCaseResult<Boolean>. Success
 * only ever carries true.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.OtpPurpose
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.commonlib.util.CPLog

class VerifyOtpUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper,
) {
    companion object {
        private const val TAG = "VerifyOtpUseCase"
    }

    suspend fun execute(token: String, phone: String, purpose: OtpPurpose): UseCaseResult<Boolean> {
        CPLog.d(TAG, "execute start")
        // The repository takes the phone first and then the token, the reverse of execute's
        // parameter order. As an expression this when must cover every OtpPurpose value.
        val result = when (purpose) {
            OtpPurpose.SIGNUP -> repository.verifySignupOtp(phone, token)
            OtpPurpose.FORGOT_PASSWORD -> repository.verifyForgotPasswordOtp(phone, token)
        }
        return when (result) {
            is AccountApiResult.Success -> {
                // A successful call that reports isValid false becomes an InvalidOtp error rather
                // than Success(false).
                if (result.data.isValid) {
                    CPLog.i(TAG, "Success")
                    UseCaseResult.Success(true)
                } else {
                    val error = AccountFlowError.InvalidOtp
                    CPLog.e(TAG, "invalide OTP")
                    UseCaseResult.Error(error)
                }
            }
            is AccountApiResult.Failure -> {
                // Unlike the other branches, mapped API failures are returned without being logged
                // here.
                val error = errorMapper.mapOtpVerifyFailure(result)
                UseCaseResult.Error(error)
            }
        }
    }
}
