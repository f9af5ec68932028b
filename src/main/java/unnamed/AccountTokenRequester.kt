/*
 * Asks the repository for a signup or forgot-password OTP, chosen by the token type, and turns the
 * reply into a DataResult<String>. Each repository call runs through withContext on the
 * repository's own dispatcher. On success the token is returned as is, or as an empty string when
 * it is null. On error the AccountResult is mapped with ErrorMapper.mapCodeFailure.
 */
package unnamed

import kotlinx.coroutines.withContext

class AccountTokenRequester(
    private val repository: AccountFlowRepositoryImpl,
    errorMapper: ErrorMapper
) {
    suspend fun requestActivationToken(
        phoneNumber: String,
        type: ActivationTokenType
    ): DataResult<String> {
        // Both branches switch to this dispatcher, so a caller on any dispatcher gets the same
        // threading.
        val ctx = repository.dispatcher
        return when (type) {
            ActivationTokenType.SIGNUP -> {
                val result = withContext(ctx) { repository.requestSignupOtp(phoneNumber) }
                when (result) {
                    is AccountResult.Success -> {
                        val activationToken = result.data.activationToken
                        DataResult.Success(activationToken.orEmpty())
                    }

                    is AccountResult.Error -> {
                        DataResult.Error(ErrorMapper.mapCodeFailure(result))
                    }
                }
            }

            ActivationTokenType.FORGOT_PASSWORD -> {
                val result = withContext(ctx) { repository.requestForgotPasswordOtp(phoneNumber) }
                when (result) {
                    is AccountResult.Success -> {
                        // The forgot-password token comes from a method on the reply, not from a
                        // field as in the signup branch.
                        val activationToken = result.data.forgetPasswordToken()
                        DataResult.Success(activationToken.orEmpty())
                    }

                    is AccountResult.Error -> {
                        DataResult.Error(ErrorMapper.mapCodeFailure(result))
                    }
                }
            }

        }
    }
}
