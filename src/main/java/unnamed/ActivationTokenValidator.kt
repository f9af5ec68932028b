/*
 * Checks a one-time code against an activation token by running a verify call chosen by the OTP
 * purpose on the repository's dispatcher. It then maps the API result to a Result: a valid token
 * gives Success(true), an invalid one gives Error(InvalidOtp), and an API failure goes through
 * ErrorMapper.mapAccountFailure.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import kotlinx.coroutines.withContext

class ActivationTokenValidator(
    private val repository: AccountFlowRepositoryImpl,
    errorMapper: ErrorMapper
) {
    suspend fun checkActivationToken(
            token: String,
            otpCode: String,
            otpPurpose: OtpPurpose
    ): Result<Boolean> {
        // The when is used as a value, so it must cover every OtpPurpose; adding a purpose will
        // not compile until a call is picked for it.
        val call = when (otpPurpose) {
                OtpPurpose.SIGNUP -> VerifySignupOtpCall(repository, token, otpCode, null)
                OtpPurpose.FORGOT_PASSWORD -> VerifyForgotPasswordOtpCoroutine(repository, token, otpCode, null)
            }

        return when (
            val result = withContext(repository.dispatcher, call)
        ) {
            is ApiCallResult.Success -> {
                // The success data is cast to ValidActivationTokenResult, so a Success carrying
                // any other type throws ClassCastException here.
                when (
                    (result.data as ValidActivationTokenResult).isValid
                ) {
                    true -> {
                        Result.Success(true)
                    }
                    false -> {
                        Result.Error(AuthFailure.InvalidOtp)
                    }
                }
            }

            is ApiCallResult.Failure -> {
                Result.Error(ErrorMapper.mapAccountFailure(result))
            }
        }
    }
}
