/*
 * Changes the parental-control PIN on the repository's dispatcher and publishes the outcome to the
 * view model. Success data goes to pinChanged. Failure and Error are handled the same way: each
 * reduces its errors to one endpoint code, maps it through toErrorCode, and publishes an SmsError
 * tagged CHANGE_PARENTAL_CONTROL_PIN_CODE to pinStatus.
 */
package unnamed

import kotlinx.coroutines.withContext

class ChangePinCodeContinuation(
    private val viewModel: ParentalNewPinViewModel,
    private val currentPinCode: String,
    private val newPinCode: String
) {
    suspend fun run() {
        val repository = viewModel.repository
        val dispatcher = repository.dispatcher
        val workerResult = withContext(dispatcher) {
            repository.requestChangeParentalControlPinCode(currentPinCode, newPinCode)
        }
        when (workerResult) {
            is ResultWrapper.Success -> {
                viewModel.pinChanged.publish(workerResult.data)
            }
            is ResultWrapper.Failure -> {
                val error = workerResult.errors
                // The top-level code is used first. Only when it is null is the first nested
                // error's code used, and with no errors object null goes to toErrorCode. For
                // example, a null top-level code with nested errors [A, B] yields A's code.
                val endPointCode = if (error != null && error.code != null) {
                    error.code
                } else if (error != null) {
                    error.errors?.firstOrNull()?.code
                } else null
                val errorCode = repository.toErrorCode(endPointCode)
                val smsError = SmsError(PinRequestType.CHANGE_PARENTAL_CONTROL_PIN_CODE, errorCode)
                viewModel.pinStatus.publish(smsError)
            }
            is ResultWrapper.Error -> {
                // This is the same code extraction as the Failure branch, so both kinds of failure
                // reach pinStatus in the same form.
                val error2 = workerResult.errors
                val endPointCode2 = if (error2 != null && error2.code != null) {
                    error2.code
                } else if (error2 != null) {
                    error2.errors?.firstOrNull()?.code
                } else null
                val errorCode2 = repository.toErrorCode(endPointCode2)
                val smsError2 = SmsError(PinRequestType.CHANGE_PARENTAL_CONTROL_PIN_CODE, errorCode2)
                viewModel.pinStatus.publish(smsError2)
            }
        }
    }
}
