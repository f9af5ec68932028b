/*
 * Builds the welcome dialog's content: a message plus a territory-specific icon and movie-name
 * string resource. initialize launches a coroutine that reads the territory code and welcome
 * message from CommonCache. Only when either is missing does it fetch client configurations on the
 * IO dispatcher. It then publishes one WelcomeInfo through welcomeInfo, which observers see as
 * null until that emission; each further initialize call launches another coroutine that emits
 * again.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.helper.MiscAPIHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WelcomeDialogViewModel(private val application: Application) : ViewModel() {

    /**
     * Holds null until initialize emits; only the read-only StateFlow view is exposed to
     * observers.
     */
    private val mutableWelcomeInfo = MutableStateFlow<WelcomeInfo?>(null)
    val welcomeInfo: StateFlow<WelcomeInfo?> = mutableWelcomeInfo

    fun initialize() {
        viewModelScope.launch {
            var territory: String? = CommonCache.getInstance().appInitializedInfo?.geoInfo?.isoCode
            var message: String? = CommonCache.getInstance().appInitializedInfo?.welcomeMessage?.takeIf { !TextUtils.isEmpty(it) }

            // Fall back to the remote client configuration when the cached values are incomplete
            if (territory == null || message == null) {
                val miscRes = withContext(Dispatchers.IO) {
                    try {
                        MiscAPIHelper.getClientConfigurations(application)
                    } catch (e: Exception) {
                        // Any exception from the fetch is swallowed, so the dialog still gets
                        // fallback values.
                        null
                    }
                }
                // Only missing values are taken from the remote response; a failed fetch leaves
                // them null.
                territory = territory ?: miscRes?.geo?.territory
                message = message ?: miscRes?.welcomePageDetails?.message?.takeIf { !TextUtils.isEmpty(it) }
            }

            // A null or unrecognised territory, such as "JP", maps to the TW icon; the movie name
            // below uses the same mapping.
            val popUpIcon = when (territory) {
                "SG" -> R.drawable.sg1st
                "TW" -> R.drawable.tw1st
                "ID" -> R.drawable.id1st
                else -> R.drawable.tw1st
            }

            val movieName1 = when (territory) {
                "SG" -> R.string.Welcome_Signup_LoginPage_MovieName1_SG
                "TW" -> R.string.Welcome_Signup_LoginPage_MovieName1_TW
                "ID" -> R.string.Welcome_Signup_LoginPage_MovieName1_ID
                else -> R.string.Welcome_Signup_LoginPage_MovieName1_TW
            }

            // A message still missing after the fallback becomes an empty string, so WelcomeInfo
            // always receives non-null text.
            mutableWelcomeInfo.emit(
                WelcomeInfo(
                    message ?: "",
                    popUpIcon,
                    movieName1
                )
            )
        }
    }

}
