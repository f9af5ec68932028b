/*
 * Verifies an OTP in two network steps. repository.verifyContent runs on the repository's IO
 * dispatcher, and repository.confirm is called with the same otp and token only when that first
 * step succeeds. Both outcomes are folded into Result: confirm's data on success, or a mapped
 * error from whichever step failed.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.withContext

/**
 * errorMapper defaults to the ErrorMapper object, so a caller can supply another mapper through
 * the constructor.
 */
class OtpVerificationUseCase(
    private val repository: AccountRepository,
    private val errorMapper: ErrorMapper = ErrorMapper
) {
    suspend fun verifyOtp(
        productId: String,
        otp: String,
        accessToken: String,
        op: String,
        email: String
    ): Result<Any?> {

        if (CPLog.LOG_LEVEL >= CPLog.LEVEL_DEBUG) {
        }

        val result = withContext(repository.ioDispatcher) {
            repository.verifyContent(
                productId = productId,
                otp = otp,
                accessToken = accessToken,
                op = op,
                email = email
            )
        }

        return when (result) {
            is ApiCallResult.Success -> {
                if (CPLog.LOG_LEVEL >= CPLog.LEVEL_DEBUG) {
                }
                // OTP 인증 성공 후 confirm 호출
                val confirmResult = repository.confirm(otp, accessToken)
                // confirm is called outside withContext, so it runs on the caller's dispatcher.
                // The data returned on success is confirm's, not verifyContent's.
                when (confirmResult) {
                    is ApiCallResult.Success -> {
                        if (CPLog.LOG_LEVEL >= CPLog.LEVEL_DEBUG) {
                        }
                        Result.Success(confirmResult.data)
                    }
                    is ApiCallResult.Failure -> {
                        // Failures from confirm always go through mapAuthFailure, unlike
                        // verifyContent failures, which are first checked against the code table
                        // below.
                        val error = errorMapper.mapAuthFailure(confirmResult)
                        if (CPLog.LOG_LEVEL >= CPLog.LEVEL_ERROR) {
                        }
                        Result.Error(error)
                    }
                }
            }
            is ApiCallResult.Failure -> {
                // For example, code "110004" becomes OtpExpired and any of the next three codes
                // becomes AccountAlreadyExists. A null apiError, a null code or an unlisted code
                // falls to mapGeneralFailure.
                val error = when (result.apiError?.code) {
                    "110004" -> AuthFailure.OtpExpired
                    "110005",
                    "110017",
                    "110020" -> AuthFailure.AccountAlreadyExists
                    else -> errorMapper.mapGeneralFailure(result)
                }
                if (CPLog.LOG_LEVEL >= CPLog.LEVEL_ERROR) {
                }
                Result.Error(error)
            }
        }
    }
}
