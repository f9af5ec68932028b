/*
 * Holds parental-control state for a screen and fetches it through ParentalRepository in
 * viewModelScope coroutines, so the work is cancelled when the view model is cleared. Each call
 * posts either its data to the matching LiveData or a ParentalControlErrorInfo tagged with the
 * action that failed, so one error stream serves every operation. Enabling takes two requests: on
 * success it calls refreshParentalControl, and the new state reaches observers only through
 * parentalControlLiveData. resolveAction is a pure mapping from the current status and the
 * requested switch position to the next step, with no shared state.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalRepository
import kotlinx.coroutines.launch

class MyParentalViewModel(
    private val parentalRepository: ParentalRepository
) : ViewModel() {

    /**
     * The mutable holders stay private, and each public LiveData is the same object typed
     * read-only, so only this class can post values.
     */
    private val parentalControlData = MutableLiveData<GqlParentalControlOutput>()
    val parentalControlLiveData: LiveData<GqlParentalControlOutput> = parentalControlData
    private val userProfileData = MutableLiveData<GqlParentalControlUserProfile>()
    val userProfileLiveData: LiveData<GqlParentalControlUserProfile> = userProfileData
    private val errorInfoData = MutableLiveData<ParentalControlErrorInfo>()
    val errorInfoLiveData: LiveData<ParentalControlErrorInfo> = errorInfoData

    fun obtainUserProfile() {
        viewModelScope.launch {
            val result = parentalRepository.getParentalControlUserProfile()
            when (result) {
                is APIResult.Success -> {
                    // postValue hands the value to the main thread later, and several posts made
                    // before delivery collapse to the last one.
                    userProfileData.postValue(result.data)
                }
                is APIResult.Error -> {
                    // Error and Fail are reported the same way: the top-level error code, else the
                    // first nested error's.
                    errorInfoData.postValue(ParentalControlErrorInfo(ParentalControlActionType.OBTAIN_PARENTAL_CONTROL_USER_PROFILE,
                        parentalRepository.getErrorType(result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code)))
                }
                is APIResult.Fail -> {
                    errorInfoData.postValue(ParentalControlErrorInfo(ParentalControlActionType.OBTAIN_PARENTAL_CONTROL_USER_PROFILE,
                        parentalRepository.getErrorType(result.error?.code ?: result.error?.errors?.firstOrNull()?.code)))
                }
            }
        }
    }

    fun refreshParentalControl() {
        viewModelScope.launch {
            val result = parentalRepository.getParentalControl()
            when (result) {
                is APIResult.Success -> {
                    parentalControlData.postValue(result.data)
                }
                is APIResult.Fail -> {
                    // Only Fail results post an error from this call, and the GET_PARENTAL_CONTROL
                    // tag lets observers tell a failed refresh apart from a failed enable or
                    // profile load.
                    errorInfoData.postValue(ParentalControlErrorInfo(ParentalControlActionType.GET_PARENTAL_CONTROL,
                        parentalRepository.getErrorType(result.error?.code ?: result.error?.errors?.firstOrNull()?.code)))
                }
                else -> {}
            }
        }
    }

    fun enableParentalControl() {
        viewModelScope.launch {
            val result = parentalRepository.enableParentalControl()
            when (result) {
                is APIResult.Success -> {
                    // The enable result's data is not read; the status is re-fetched in a separate
                    // coroutine, whose failures are tagged GET_PARENTAL_CONTROL rather than
                    // ENABLE_PARENTAL_CONTROL.
                    refreshParentalControl()
                }
                is APIResult.Error -> {
                    errorInfoData.postValue(ParentalControlErrorInfo(ParentalControlActionType.ENABLE_PARENTAL_CONTROL,
                        parentalRepository.getErrorType(result.exception?.code ?: result.exception?.errors?.firstOrNull()?.code)))
                }
                else -> {}
            }
        }
    }

    companion object {
        // Maps the current status and the requested switch state to the action to take.
        fun resolveAction(status: ParentalControlStatus?, targetSwitch: Boolean): ParentalControlAction {
            val defaultAction = ParentalControlAction.NONE
            // Only a request that differs from the current state yields an action: DISABLED with
            // true gives SET_ENABLED, ENABLED with true gives NONE, and a null or unlisted status
            // gives NONE whatever the switch.
            when (status) {
                // With no status yet, turning the switch on maps to SETUP_PIN instead of
                // SET_ENABLED, and turning it off falls through to NONE.
                ParentalControlStatus.NONE -> {
                    if (targetSwitch) {
                        return ParentalControlAction.SETUP_PIN
                    }
                }
                ParentalControlStatus.ENABLED -> {
                    if (!targetSwitch) {
                        return ParentalControlAction.SET_DISABLED
                    }
                }
                ParentalControlStatus.DISABLED -> {
                    if (targetSwitch) {
                        return ParentalControlAction.SET_ENABLED
                    }
                }
                else -> {}
            }
            return defaultAction
        }
    }
}
