/*
 * Asks the repository to turn off parental control with the given PIN. A success value goes to
 * updateOutput, while Error and Failure both publish the same SmsError tagged
 * DISABLE_PARENTAL_CONTROL to parentalState.
 */
package unnamed

suspend fun ParentalInputPinViewModel.disableParentalControl(newPin: String) {
    when (val res = repository.disableParentalControl(newPin)) {
        is ResultWrapper.Success -> updateOutput.publish(res.value)
        is ResultWrapper.Error -> {
            // The mapped code is the top-level error code if present, otherwise the code of the
            // first nested error, or null when neither exists.
            parentalState.publish(
                SmsError(
                    action = ParentalAction.DISABLE_PARENTAL_CONTROL,
                    errorCode = repository.toErrorCode(res.baseErrors?.code ?: res.baseErrors?.errors?.firstOrNull()?.code)
                )
            )
        }
        is ResultWrapper.Failure -> {
            parentalState.publish(
                SmsError(
                    action = ParentalAction.DISABLE_PARENTAL_CONTROL,
                    errorCode = repository.toErrorCode(res.baseErrors?.code ?: res.baseErrors?.errors?.firstOrNull()?.code)
                )
            )
        }
    }
}
