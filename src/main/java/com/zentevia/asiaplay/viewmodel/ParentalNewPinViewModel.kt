/*
 * Runs the two parental-control PIN flows: changing a PIN from an old one, and setting up a PIN
 * with a phone number, token and verification method. Each action launches a coroutine in
 * viewModelScope, awaits the repository call, and sorts the APIResult into one of three LiveData
 * streams. Success data goes to that action's own stream. Fail and Error both go to the shared
 * errorInfo stream, tagged with the action type so one observer can tell which flow failed. Values
 * are set with postValue, so several quick posts may reach observers only as the last one.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalRepository
import kotlinx.coroutines.launch

class ParentalNewPinViewModel constructor(private val parentalRepository: ParentalRepository) : ViewModel() {

    private val changePinResult = MutableLiveData<GqlUpdateParentalControlOutput>()
    private val setupPinResult = MutableLiveData<GqlUpdateParentalControlOutput>()
    /**
     * Shared by both actions, so a later failure replaces an earlier one, and the action type
     * inside is the only way to tell them apart.
     */
    private val errorInfo = MutableLiveData<ParentalControlErrorInfo>()

    fun getChangePinResult(): LiveData<GqlUpdateParentalControlOutput> = changePinResult

    fun getErrorInfo(): LiveData<ParentalControlErrorInfo> = errorInfo

    fun getSetupPinResult(): LiveData<GqlUpdateParentalControlOutput> = setupPinResult

    /**
     * Both PINs pass to the repository unchanged, nulls included; no checks happen here.
     */
    fun changePinCode(oldPinCode: String?,newPinCode: String?){
        viewModelScope.launch {
            val result = parentalRepository.changePinCode(oldPinCode,newPinCode)

            when (result) {
                is APIResult.Success -> {
                    changePinResult.postValue(result.data)
                }
                is APIResult.Fail -> {
                    // Prefer the top-level error code, fall back to the first endpoint error
                    val errorCode = result.error?.code ?: result.error?.errors?.firstOrNull()?.code
                    // errorCode is null when the failure has neither a top-level code nor any
                    // endpoint errors, and that null reaches getErrorType as is.
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.CHANGE_PARENTAL_CONTROL_PIN_CODE, errorType))
                }
                is APIResult.Error -> {
                    // Reads the same two code sources from the exception instead of the error
                    // payload, so thrown failures reach observers in the same form as API
                    // failures.
                    val errorCode = result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.CHANGE_PARENTAL_CONTROL_PIN_CODE, errorType))
                }
            }
        }
    }

    /**
     * All six arguments are nullable and pass to the repository in this order without checks.
     */
    fun setupPinCode(oldPinCode: String?,newPinCode: String?,cellPhone: String?,token: String?,receiveMethod: GqlUserProfileVerificationMethodType?, verifyContent: String?){
        viewModelScope.launch {
            val result = parentalRepository.setupPinCode(oldPinCode,newPinCode,cellPhone,token,receiveMethod,verifyContent)

            when (result) {
                is APIResult.Success -> {
                    // Posted to setupPinResult, not changePinResult, so a screen that watches one
                    // flow does not react to the other.
                    setupPinResult.postValue(result.data)
                }
                is APIResult.Fail -> {
                    // Prefer the top-level error code, fall back to the first endpoint error
                    val errorCode = result.error?.code ?: result.error?.errors?.firstOrNull()?.code
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.SETUP_PARENTAL_CONTROL_PIN_CODE, parentalRepository.getErrorType(errorCode)))
                }
                is APIResult.Error -> {
                    val errorCode = result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code
                    // The error type is worked out inline here, but the result matches the change
                    // flow's two-step version.
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.SETUP_PARENTAL_CONTROL_PIN_CODE, parentalRepository.getErrorType(errorCode)))
                }
            }
        }
    }
}
