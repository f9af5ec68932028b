/*
 * Requests a parental-control token through ParentalRepository and exposes the result as LiveData.
 * receiveToken launches a coroutine, posts a successful GqlSmsTokenOutput to smsTokenResult, and
 * turns either failure form into a ParentalControlErrorInfo tagged RECEIVE_TOKEN. Observers read
 * errors through errorLiveData, which is the same instance as errorInfo, so every error post
 * reaches them.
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

class ParentalInputTextViewModel(private val parentalRepository: ParentalRepository) : ViewModel() {
    private val smsTokenResult: MutableLiveData<GqlSmsTokenOutput> =
        MutableLiveData<GqlSmsTokenOutput>()

    private val errorInfo = MutableLiveData<ParentalControlErrorInfo>()
    /**
     * A read-only typed reference to errorInfo, not a copy, so getErrorInfo exposes no setter to
     * callers.
     */
    private val errorLiveData: LiveData<ParentalControlErrorInfo> =
        errorInfo

    fun getSmsTokenResult(): LiveData<GqlSmsTokenOutput> = smsTokenResult

    fun getErrorInfo(): LiveData<ParentalControlErrorInfo> = errorLiveData

    /**
     * receiveMethod and token are passed through unchanged, while the first repository argument is
     * fixed to PARENTAL_CONTROLLED on every call.
     */
    fun receiveToken(receiveMethod: String, token: String?) {
        viewModelScope.launch {
            val apiResult =
                parentalRepository.receiveToken(
                    "PARENTAL_CONTROLLED",
                    receiveMethod,
                    token
                )
            when (apiResult) {
                is APIResult.Success -> {
                    smsTokenResult.postValue(apiResult.data)
                }
                is APIResult.Fail -> {
                    val errorType = ParentalControlActionType.RECEIVE_TOKEN
                    // The top-level code wins; otherwise the first nested error's code is used,
                    // and null goes to getErrorType when neither exists.
                    val properCode =
                        apiResult.error?.code ?: apiResult.error?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
                is APIResult.Error -> {
                    val errorType = ParentalControlActionType.RECEIVE_TOKEN
                    // Same extraction as the Fail branch, read from the exception carried by an
                    // Error result.
                    val properCode =
                        apiResult.exception?.code ?: apiResult.exception?.errors?.firstOrNull()?.code
                    val errorCode = parentalRepository.getErrorType(properCode)
                    errorInfo.postValue(ParentalControlErrorInfo(errorType, errorCode))
                }
            }
        }
    }
}
