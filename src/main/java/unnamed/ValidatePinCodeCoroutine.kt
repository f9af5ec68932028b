/*
 * Validates a parental-control PIN on the repository's dispatcher and publishes the outcome. A
 * success value goes to validateOutput. Error and Failure both reduce their GraphQL error to a
 * code and publish an SmsError on parentalState.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import kotlinx.coroutines.withContext

suspend fun ParentalInputPinViewModel.validateInputPinCode(pinCode: String) {
        when (val result = withContext(repository.dispatcher) {
            repository.validateParentalPinCode(pinCode)
        }) {
            is ResultWrapper.Success -> validateOutput.publish(result.value)
            is ResultWrapper.Error -> {
                val error: GqlBaseErrors? = result.error
                // The top-level code wins; otherwise the first nested error's code is used. If
                // both are absent, null is passed to toErrorCode.
                val code = when {
                    error?.code != null -> error.code
                    else -> error?.errors?.firstOrNull()?.code
                }
                val resultCode = repository.toErrorCode(code)
                parentalState.publish(SmsError(PinValidationType.VALID_PARENTAL_CONTROL_PIN_CODE, resultCode))
            }
            is ResultWrapper.Failure -> {
                val error: GqlBaseErrors? = result.error
                val code = when {
                    error?.code != null -> error.code
                    else -> error?.errors?.firstOrNull()?.code
                }
                val resultCode = repository.toErrorCode(code)
                parentalState.publish(SmsError(PinValidationType.VALID_PARENTAL_CONTROL_PIN_CODE, resultCode))
            }
        }
    }
