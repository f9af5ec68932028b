/*
 * Runs the one-time-token step of parental control: it asks for a token through a chosen receive
 * method, then checks the token the user enters. Both calls send the fixed CONTEXT value to the
 * repository along with the receive method and contact. validateToken takes the same method and
 * contact again, plus the token. Successful results go to tokenResult or validationResult. Fail
 * and Error outcomes go to the shared errorInfo, tagged RECEIVE_TOKEN or VALIDATION_TOKEN.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalRepository
import kotlinx.coroutines.launch

class ParentalOTPVerificationViewModel constructor(private val parentalRepository: ParentalRepository) : ViewModel() {

    companion object {
        /**
         * Sent as the first argument of every repository call in this class, so requesting and
         * checking a token use the same context.
         */
        private const val CONTEXT = "PARENTAL_CONTROLLED"
    }

    private val tokenResult = MutableLiveData<GqlSmsTokenOutput>()
    /**
     * Holds the Boolean from a successful validation call; a false here is a successful response
     * and never passes through errorInfo.
     */
    private val validationResult = MutableLiveData<Boolean>()
    private val errorInfo = MutableLiveData<ParentalControlErrorInfo>()

    fun getTokenResult(): LiveData<GqlSmsTokenOutput> = tokenResult

    fun getValidationResult(): LiveData<Boolean> = validationResult

    fun getErrorInfo(): LiveData<ParentalControlErrorInfo> = errorInfo


    /**
     * receiveMethod is a plain String here, while setupPinCode in the PIN view model takes the
     * enum type.
     */
    fun receiveToken(receiveMethod: String,contact: String?){
        viewModelScope.launch {
            val result = parentalRepository.receiveToken(CONTEXT,receiveMethod,contact)

            when (result) {
                is APIResult.Success -> {
                    tokenResult.postValue(result.data)
                }
                is APIResult.Fail -> {
                    // Prefer the top-level error code, fall back to the first endpoint error
                    val errorCode = result.error?.code ?: result.error?.errors?.firstOrNull()?.code
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.RECEIVE_TOKEN, errorType))
                }
                is APIResult.Error -> {
                    val errorCode = result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.RECEIVE_TOKEN, errorType))
                }
            }
        }
    }

    fun validateToken(receiveMethod: String,contact: String?,token: String){
        viewModelScope.launch {
            val result = parentalRepository.validateToken(CONTEXT,receiveMethod,contact,token)
            when (result) {
                is APIResult.Success -> {
                    // A Success carrying false lands here too, so observers must check the value
                    // and not only that it arrived.
                    validationResult.postValue(result.data)
                }
                is APIResult.Fail -> {
                    // Same order as the other branches: top-level code first, then the first
                    // endpoint error's code, or null if there is neither.
                    val errorCode = result.error?.code ?: result.error?.errors?.firstOrNull()?.code
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.VALIDATION_TOKEN, errorType))
                }
                is APIResult.Error -> {
                    // Exception outcomes share the VALIDATION_TOKEN tag with Fail, so observers
                    // cannot tell the two apart from errorInfo.
                    val errorCode = result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code
                    val errorType = parentalRepository.getErrorType(errorCode)
                    errorInfo.postValue(ParentalControlErrorInfo(ParentalControlActionType.VALIDATION_TOKEN, errorType))
                }
            }
        }
    }
}
