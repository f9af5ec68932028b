/*
 * Holds the support page state for the UI as a StateFlow. fetchSupportInfo fills it asynchronously
 * through the WebCMS callback, and clearState resets it.
 */
package com.zentevia.asiaplay.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zentevia.asiaplay.WebCMS
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SupportAndInformationViewModel : ViewModel() {
    /**
     * Null until the callback delivers data, and null again after clearState.
     */
    private val _state = MutableStateFlow<SupportAndInformationUIState?>(null)
    val state: StateFlow<SupportAndInformationUIState?> = _state

    fun clearState() {
        _state.value = null
    }

    fun fetchSupportInfo(
        context: Context,
        requestType: WebCMS.WebCMSRequireType
    ) {
        WebCMS.requestInitializationData(
            context,
            requestType,
            true
        ) { initializationData ->
            _state.value = SupportAndInformationUIState(
                requestType,
                initializationData
            )
        }
    }
}
