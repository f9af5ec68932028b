/*
 * Backs a parental-control PIN screen: each public call launches a coroutine in viewModelScope,
 * awaits a ParentalRepository request and posts the outcome to LiveData the screen observes. A
 * successful PIN check lands in validateResult and a successful disable lands in updateResult.
 * Failures of either request, whether Fail or Error, all go into the single errorInfo stream,
 * tagged with the action that failed. Because postValue hands values to the main thread, rapid
 * posts before it runs may collapse to the last one.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalRepository
import kotlinx.coroutines.launch

class ParentalInputPinViewModel(private val parentalRepository: ParentalRepository) : ViewModel() {

    /**
     * Set only on success, so a failed validation leaves the previous value in place and is
     * reported through errorInfo instead.
     */
    private val validateResult: MutableLiveData<GqlValidateParentalControlOutput> =
        MutableLiveData<GqlValidateParentalControlOutput>()

    private val updateResult: MutableLiveData<GqlUpdateParentalControlOutput> =
        MutableLiveData<GqlUpdateParentalControlOutput>()

    /**
     * Shared by both requests; the ParentalControlActionType inside each posted
     * ParentalControlErrorInfo is the only way an observer can tell which call failed.
     */
    private val errorInfo = MutableLiveData<ParentalControlErrorInfo>()

    fun getErrorInfo(): LiveData<ParentalControlErrorInfo> = errorInfo

    fun getUpdateResult(): LiveData<GqlUpdateParentalControlOutput> = updateResult

    fun getValidateResult(): LiveData<GqlValidateParentalControlOutput> = validateResult


    /**
     * Returns at once; each call runs in its own coroutine, so overlapping calls may post their
     * results in any order.
     */
    fun validateInputPinCode(pinCode: String?) {
        viewModelScope.launch {
            val apiResult = parentalRepository.validateParentalControlPin(pinCode)
            when (apiResult) {
                is APIResult.Success -> {
                    validateResult.postValue(apiResult.data)
                }
                is APIResult.Fail -> {
                    val errorType = ParentalControlActionType.VALID_PARENTAL_CONTROL_PIN_CODE
                    // Prefers the top-level error code and falls back to the first nested error's
                    // code; if the error is null or neither code exists, null is passed to
                    // getErrorType.
                    val properCode =
                        apiResult.error?.code ?: apiResult.error?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
                is APIResult.Error -> {
                    val errorType = ParentalControlActionType.VALID_PARENTAL_CONTROL_PIN_CODE
                    // Same code extraction as the Fail branch, but read from the exception that an
                    // Error result carries.
                    val properCode =
                        apiResult.exception?.code ?: apiResult.exception?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
            }
        }
    }

    /**
     * Mirrors validateInputPinCode, but success goes to updateResult and failures are tagged
     * DISABLE_PARENTAL_CONTROL.
     */
    fun disableParentalControl(pinCode: String?) {
        viewModelScope.launch {
            val apiResult = parentalRepository.disableParentalControl(pinCode)
            when (apiResult) {
                is APIResult.Success -> {
                    updateResult.postValue(apiResult.data)
                }
                is APIResult.Fail -> {
                    val errorType = ParentalControlActionType.DISABLE_PARENTAL_CONTROL
                    val properCode =
                        apiResult.error?.code ?: apiResult.error?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
                is APIResult.Error -> {
                    val errorType = ParentalControlActionType.DISABLE_PARENTAL_CONTROL
                    val properCode =
                        apiResult.exception?.code ?: apiResult.exception?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
            }
        }
    }

}
