/*
 * Connects a PlayerChannelCounter to UI observers: setupTimer builds a counter wired to the
 * listener object, and each callback is relaunched on viewModelScope and emitted into a private
 * flow that is exposed read-only. The counter reference is the only mutable state. setupTimer,
 * stopTimer and onCleared release it before dropping it, and the counter-control methods do
 * nothing until setupTimer has run.
 */
package com.zentevia.asiaplay.viewmodel.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.player.PlayerChannelCounter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LiveTVStillWatchWarningViewModel : ViewModel() {

    private var playerChannelCounter: PlayerChannelCounter? = null

    /**
     * These shared flows have no replay or buffer, so an event emitted while nothing is collecting
     * is dropped.
     */
    private val counterFinishFlow = MutableSharedFlow<Unit>()
    /**
     * Holds -1 until the first onRemainingTime, and repeats of an equal value are not delivered
     * again.
     */
    private val warningCounterSecState = MutableStateFlow(-1L)
    private val warningFinishFlow = MutableSharedFlow<Unit>()
    private val disabledFlow = MutableSharedFlow<Unit>()
    private val closeWarningFlow = MutableSharedFlow<Unit>()

    val counterFinishSharedFlow: SharedFlow<Unit> = counterFinishFlow.asSharedFlow()
    val warningCounterSecStateFlow: StateFlow<Long> = warningCounterSecState.asStateFlow()
    val warningFinishSharedFlow: SharedFlow<Unit> = warningFinishFlow.asSharedFlow()
    val disabledSharedFlow: SharedFlow<Unit> = disabledFlow.asSharedFlow()
    val closeWarningSharedFlow: SharedFlow<Unit> = closeWarningFlow.asSharedFlow()

    override fun onCleared() {
        super.onCleared()

        playerChannelCounter?.releaseAll()
        playerChannelCounter = null
    }

    fun pauseCounter() {
        playerChannelCounter?.startTimeoutCheck()
    }

    fun setCounterEnabled(enabled: Boolean) {
        playerChannelCounter?.setEnabled(enabled)
    }

    fun onClickCloseWarning() {
        viewModelScope.launch {
            closeWarningFlow.emit(Unit)
        }
    }

    fun stopTimer() {
        playerChannelCounter?.releaseAll()
        playerChannelCounter = null
    }

    fun resetTimer() {
        logMessage("resetTimer")

        playerChannelCounter?.resetWarningCounter()
    }

    fun setupTimer(channelCounterSec: Int, channelWarningCounterSec: Int) {
        logMessage("setupTimer channelCounterSec: $channelCounterSec, channelWarningCounterSec: $channelWarningCounterSec")

        // Any earlier counter is released before being replaced, so repeated setup calls leave no
        // unreleased counter behind.
        playerChannelCounter?.releaseAll()
        playerChannelCounter = null

        playerChannelCounter = PlayerChannelCounter(channelCounterSec, channelWarningCounterSec, playerChannelCounterListener)
    }

    /**
     * This property is set during construction, so it is already non-null when setupTimer passes
     * it.
     */
    private val playerChannelCounterListener = object : PlayerChannelCounter.PlayerChannelCounterListener {

        override fun onEnabled() {
        }

        override fun onDisabled() {
            viewModelScope.launch {
                disabledFlow.emit(Unit)
            }
        }

        override fun onTimeout() {
            viewModelScope.launch {
                warningFinishFlow.emit(Unit)
            }
        }

        override fun onRemainingTime(counterSec: Long) {
            viewModelScope.launch {
                warningCounterSecState.emit(counterSec)
            }
        }

        // The warning-start callback is reported on counterFinishFlow, while timeout goes to
        // warningFinishFlow.
        override fun onWarningStart() {
            viewModelScope.launch {
                counterFinishFlow.emit(Unit)
            }
        }
    }

    companion object {
        /**
         * Because this is false, logMessage never writes anything.
         */
        private val debugEnabled: Boolean = false

        private fun logMessage(message: String) {
            if (debugEnabled) {
                CPLog.d("LiveTVIdleWarningViewModel", message)
            }
        }
    }
}
