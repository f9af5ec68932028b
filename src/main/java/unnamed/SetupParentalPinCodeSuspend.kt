package unnamed

import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import kotlinx.coroutines.withContext

/**
 * Sets up the parental control PIN code on the repository's dispatcher and publishes the outcome:
 * success values go to [ParentalNewPinViewModel.successLiveData], errors are reported for
 * [SmsRequestType.SETUP_PARENTAL_CONTROL_PIN_CODE] through [ParentalNewPinViewModel.errorLiveData].
 */
internal suspend fun ParentalNewPinViewModel.setupParentalPinCodeSuspend(
    pinCode: String,
    pinCodeConfirm: String,
    userId: String,
    verificationMethod: GqlUserProfileVerificationMethodType?,
    verificationTarget: String?,
) {
    // The repository call runs on its own dispatcher. Error and Failure are reported the same way,
    // and a null error code is still passed to toErrorCode.
    when (val result = withContext(repository.dispatcher) {
        repository.setupParentalPinCode(pinCode, pinCodeConfirm, userId, verificationMethod, verificationTarget)
    }) {
        is ResultWrapper.Success -> successLiveData.publish(result.value)
        is ResultWrapper.Error -> errorLiveData.publish(
            SmsError(SmsRequestType.SETUP_PARENTAL_CONTROL_PIN_CODE,
                repository.toErrorCode(result.errors?.code)),
        )
        is ResultWrapper.Failure -> errorLiveData.publish(
            SmsError(SmsRequestType.SETUP_PARENTAL_CONTROL_PIN_CODE,
                repository.toErrorCode(result.errors?.code)),
        )
    }
}
