/*
 * While the fragment is at least STARTED, these extensions collect flows from the page and player
 * view models and push each emission into the views. renderPlaybackState handles one
 * LiveTvPlaybackState: it binds channel info, syncs play/pause, shows the idle countdown, manages
 * the idle-warning dialog and sets the cast view. It shares currentSource and lastReminderTime
 * with the fragment, so a repeated source or expiry time does not rebind or re-track. Action
 * buttons refresh after each render and whenever the favourites event or a distinct uiState
 * arrives, once both flows have emitted.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.dialog.LiveTVIdleWarningDialogFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment
import java.util.Locale
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 監聽 ViewModel 的狀態流，並在 Fragment 生命週期為 STARTED 時收集更新，
 * 進而驅動對應的 UI 更新函式
 */
suspend fun ChannelPlayerFragment.observeUi() {
    // Collectors launched into this scope are cancelled when the lifecycle drops below STARTED and
    // launched again on return, so no UI update runs while stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        this.let { scope ->
            pageViewModel.uiState
                .onEach { renderPlaybackState(it) }
                .launchIn(scope)

            playerViewModel.panelVisibleFlow
                .onEach { chromeState -> renderChromeState(chromeState) }
                .launchIn(scope)

            playerViewModel.pageDisplayStateChangeEvent
                .onEach { onPageDisplayStateChanged() }
                .launchIn(scope)

            playerViewModel.uiData
                .onEach { data ->
                    applyDisplayMode(data.orientation)
                }
                .launchIn(scope)

            // 任一來源更新時重新整理動作按鈕
            playerViewModel.favListUpdateEvent
                .combine(pageViewModel.uiState.toFlow().distinctUntilChanged()) { _, _ -> }
                .onEach { updateActionButtons() }
                .launchIn(scope)
        }
    }
}
private fun ChannelPlayerFragment.renderPlaybackState(state: LiveTvPlaybackState) {
    // A pending next program is displayed in preference to the current one, while programData
    // stays the current program for tracking.
    val displayedData = state.nextProgramData ?: state.currentProgramData
    val programData = state.currentProgramData
    val playbackUiData = state.playbackUiData

    // Channel info is rebound only when the displayed source changes; with an unchanged source
    // only the restraint hint is refreshed.
    if (currentSource != displayedData?.source) {
        currentSource = displayedData?.source

        if (displayedData != null) {
            bindChannelInfo(displayedData, state)
        }
        if (state.nextProgramData != null ) {
            toggleDisplayState()
        }
    }
    else if (displayedData != null) {
        updateRestraintHint(displayedData, state)
    }

    // Play is requested on every state whose isStart is true, not just the first.
    if (playbackUiData.isStart) {
        playerViewModel.onEvent(PlayerUiEvent.Play)
    }

    val isPlaying = playbackUiData.isPlaying
    binding?.let { binding ->
        listOf(binding.btnPlayPause, binding.btnPlayPauseOverlay).forEach { playButton ->
            playButton.apply {
                this.isSelected = isPlaying
                invalidate()
            }
        }
    }

    val isEndedOfAd = playbackUiData.isEndedOfAd
    binding?.countdownView?.visibility = if (isEndedOfAd) View.VISIBLE else View.GONE

    // The idle label needs both a countdown and the NoneState player state; the countdown text
    // below is still set while the label is hidden.
    val showIdle = (state.timePlayingData is LiveTvCountdown) && state.playbackState == PlayerState2.NoneState.instance
    val visibilityStatus = if (showIdle) View.VISIBLE else View.GONE
    binding?.tvIdle?.visibility = visibilityStatus
    binding?.tvIdleInline?.visibility = visibilityStatus

    if (state.timePlayingData is LiveTvCountdown) {
        val countdown = (state.timePlayingData as LiveTvCountdown).seconds
        // Example: 3725 seconds gives 1, 2 and 5, shown as 01:02:05; 125 seconds has no hours and
        // shows 02:05.
        val hour = countdown / 3600
        val minute = countdown % 3600 / 60
        val second = countdown % 60
        val timeText = if (hour > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format(Locale.US, "%02d:%02d", minute, second)
        }
        val fullText = getString(R.string.Channel_Watch_Remain_Time, timeText)
        // If the localized string does not contain the time text, it is shown without bold.
        val timeIndex = fullText.indexOf(timeText)
        var text: CharSequence = fullText
        if (timeIndex >= 0) {
            val spannableStringBuilder = SpannableStringBuilder(fullText)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), timeIndex, timeIndex + timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableStringBuilder
        }
        binding?.tvIdle?.text = text
        binding?.tvIdleSecondary?.text = text
    }

    val lastExpiredTime = state.lastExpiredTime
    val countdownData = state.countdownData as? Countdown

    // Without a countdown every warning dialog is dismissed and lastReminderTime is cleared, so
    // the next countdown is tracked again.
    if (countdownData == null) {

        childFragmentManager.fragments
            .filterIsInstance<LiveTVIdleWarningDialogFragment>()
            .forEach { it.dismissWarning() }
        lastReminderTime = null

    } else {
        val remainingSeconds = countdownData.remainingSeconds

        // 用 tag 找現有 dialog
        val dialog = childFragmentManager.findFragmentByTag("LiveTVIdleWarningDialogFragment")
            as? LiveTVIdleWarningDialogFragment
        if (dialog == null) {
            val newDialog = LiveTVIdleWarningDialogFragment()
            val bundle = Bundle().apply {
                putInt("remainingSeconds", remainingSeconds)
            }
            newDialog.arguments = bundle
            try {
                val fragmentManager = childFragmentManager
                // Showing after the state is saved would throw, so the dialog is skipped here and
                // created on a later state, since no tagged dialog exists yet.
                if (!fragmentManager.isStateSaved) {
                    if (newDialog.activity == null || !newDialog.requireActivity().isFinishing) {
                        newDialog.show(fragmentManager, "LiveTVIdleWarningDialogFragment")
                        newDialog.hasBeenShown = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 更新秒數
            dialog.remainingSeconds = remainingSeconds
            // A zero or negative count updates the stored seconds but leaves the text unchanged.
            if (remainingSeconds > 0) dialog.setCountdownText(remainingSeconds)
        }

        // The idle warning is tracked once per distinct lastExpiredTime, and only when a current
        // program exists and a program reference can be built.
        if (lastReminderTime == null || lastReminderTime != lastExpiredTime) {
            lastReminderTime = lastExpiredTime
            programData?.let { playingData ->
                ChannelPlayerFragment.buildProgramRef(playingData, state)?.let { playerEventTracker.track(TrackEvent.IdleWarning(it, playingData.channelName, playingData.counterId)) }
            }
        }
    }

    // The cast view is visible only when googleCastIconVisibility equals QualityLevel.Lowest.
    if (state.googleCastIconVisibility != QualityLevel.Lowest) {
        binding?.appbarLayout?.tVCastingView?.visibility = View.GONE
    } else {
        binding?.appbarLayout?.tVCastingView?.visibility = View.VISIBLE
    }
    updateActionButtons()
}
