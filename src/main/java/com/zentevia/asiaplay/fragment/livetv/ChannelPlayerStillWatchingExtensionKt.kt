/*
 * Extensions on ChannelPlayerFragment for the live-TV idle warning, which show and dismiss the
 * warning dialog and send analytics events. listenToTVStillWatchViewModel collects three shared
 * flows from idleWarningViewModel. When the counter finishes, the fragment calls onIdleTimeUp if
 * shouldSkipIdleWarning is true; otherwise it shows the dialog and tracks IdleLive. A finished
 * warning calls onIdleTimeUp, and a closed warning tracks PlayEvent. The open dialog is held in
 * idleWarningDialog, which dismissIdleWarning clears.
 */
package com.zentevia.asiaplay.fragment.livetv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.LiveTVIdleWarningDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun ChannelPlayerFragment.dismissIdleWarning() {
    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host has saved
    // its state.
    idleWarningDialog?.dismissAllowingStateLoss()
    idleWarningDialog = null
}

fun ChannelPlayerFragment.showIdleWarning() {
    idleWarningDialog = LiveTVIdleWarningDialogFragment()
    // The dialog is tagged with its simple class name in the child fragment manager.
    idleWarningDialog?.show(
        childFragmentManager,
        LiveTVIdleWarningDialogFragment::class.java.simpleName
    )
}

fun ChannelPlayerFragment.listenToTVStillWatchViewModel() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Each collector is launched in the view lifecycle scope rather than in this block's
        // scope, so it keeps running until that scope ends.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            idleWarningViewModel.closeWarningSharedFlow
                .onEach {
                    CPLog.d("LiveTVIdleWarningViewModel", "onClickCloseWarningFlow")
                    trackPlayEvent()
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            idleWarningViewModel.warningFinishSharedFlow
                .onEach {
                    CPLog.d("LiveTVIdleWarningViewModel", "warningTimeCounterSharedFlow")
                    onIdleTimeUp()
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            idleWarningViewModel.counterFinishSharedFlow
                .onEach {
                    CPLog.d("LiveTVIdleWarningViewModel", "timeUpSharedFlow")
                    if (shouldSkipIdleWarning()) {
                        onIdleTimeUp()
                    } else {
                        showIdleWarning()
                        trackIdleLiveEvent()
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}

// analytics
private fun ChannelPlayerFragment.trackPlayEvent() {
    // requireContext below would throw without a context, so nothing is tracked while detached or
    // when no channel is current.
    if (context != null) {
        channelViewModel.getCurrentChannelValue()?.let {
            UserTrackEvent()
                .setItemId(it.id)
                .setItemName(it.titleEng)
                .setItemVariant(it.type)
                .track(requireContext(), "PlayEvent")
        }
    }
}

private fun ChannelPlayerFragment.trackIdleLiveEvent() {
    context?.let { context ->
        channelViewModel.getCurrentChannelValue()?.let {
            UserTrackEvent()
                .setItemId(it.id)
                .setItemName(it.titleEng)
                .setItemVariant(it.type)
                .track(context, "IdleLive")
        }
    }
}
