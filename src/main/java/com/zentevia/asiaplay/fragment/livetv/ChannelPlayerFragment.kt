package com.zentevia.asiaplay.fragment.livetv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.FragmentChannelPlayerBinding
import com.zentevia.asiaplay.dialog.LiveTVIdleWarningDialogFragment
import com.zentevia.asiaplay.repository.ChannelProgramRepository
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.viewmodel.livetv.ChannelPlayerViewModel
import com.zentevia.asiaplay.viewmodel.livetv.LiveTVStillWatchWarningViewModel
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.InactivityState
import unnamed.LiveTvDependencyProvider
import unnamed.LiveTvPlaybackEvents
import unnamed.LiveTvPlaybackViewModel
import unnamed.LiveTvPlayerHost
import unnamed.LiveTvPlayerViewModel
import unnamed.PanelState

/**
 * The live-TV page's player section: the channel's video view, its title and switch buttons and
 * the sign button of a channel that asks for sign-in or payment. The page moves the player onto
 * and off this section's video view.
 */
class ChannelPlayerFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView.
     */
    var binding: FragmentChannelPlayerBinding? = null

    val playerVideoView: CPPlayerView?
        get() = binding?.channelPlayerChannelVideoView

    val channelViewModel: ChannelPlayerViewModel by viewModels {
        val repository = ChannelProgramRepository.getRepository(requireContext().applicationContext)
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ChannelPlayerViewModel(
                repository,
                { CommonCache.getInstance().getAppInitializedInfo()?.clientConfigurations },
                { LoginTool.isLogin }
            ) as T
        }
    }

    val idleWarningViewModel: LiveTVStillWatchWarningViewModel by viewModels()

    /** The page's playback, which the sign button asks for the playing channel's sign-in or purchase prompt. */
    val playbackViewModel: LiveTvPlaybackViewModel by activityViewModels {
        viewModelFactory { initializer { LiveTvDependencyProvider.INSTANCE.createProvider(requireContext().applicationContext) } }
    }

    /** The page's chrome, whose panel shows while the channel asks the viewer to sign in or to pay. */
    val pageViewModel: LiveTvPlayerViewModel by activityViewModels { LiveTvPlayerViewModel.ViewModelFactory.createFactory(requireContext()) }

    var idleWarningDialog: LiveTVIdleWarningDialogFragment? = null

    companion object {
        @JvmField
        val TAG: String = ChannelPlayerFragment::class.java.simpleName

        @JvmField
        val INDEX_KEY: String = EventParams.KEY_INDEX

        const val EXTRA_CHANNEL_INDEX = "extra_channel_index"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentChannelPlayerBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        // Up and down switch the page's playing channel to the previous and the next one.
        viewBinding.channelPlayerPortraitChannelSwitchUp.setOnThrottleClickListener { playbackViewModel.submit(LiveTvPlaybackEvents.SelectChannel(-1)) }
        viewBinding.channelPlayerPortraitChannelSwitchDown.setOnThrottleClickListener { playbackViewModel.submit(LiveTvPlaybackEvents.SelectChannel(1)) }
        viewBinding.channelPlayerPanelSignButtonPortrait.setOnThrottleClickListener {
            playbackViewModel.state.value.currentChannel?.id?.let { playbackViewModel.submit(LiveTvPlaybackEvents.UpdateLiveDisplayData(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The title is the playing channel's.
                    playbackViewModel.state.map { it.currentChannel }.distinctUntilChanged().collect { channel ->
                        binding?.channelPlayerPortraitChannelTitle?.text = channel?.titleLocal ?: channel?.titleEng
                    }
                }
                launch {
                    // The sign button is the panel's: it shows while the page's panel does.
                    pageViewModel.uiStateFlow.map { it.panelState }.distinctUntilChanged().collect { panel ->
                        binding?.channelPlayerPanelSignButtonPortrait?.isVisible = panel == PanelState.Visible
                    }
                }
                launch {
                    // The playback's still-watching check: its prompt shows while it counts down.
                    playbackViewModel.state.map { it.inactivity }.distinctUntilChanged().collect { inactivity ->
                        if (inactivity is InactivityState.Prompting) showIdleCountdown(inactivity.remainingSeconds) else dismissIdleWarning()
                    }
                }
            }
        }
        // "Continue" on the still-watching prompt is the viewer's interaction: the check starts over.
        childFragmentManager.setFragmentResultListener("live_tv_idle_continue", viewLifecycleOwner) { _, _ ->
            playbackViewModel.submit(LiveTvPlaybackEvents.UserInteraction.INSTANCE)
        }
        listenToTVStillWatchViewModel()
        val programId = arguments?.getString("extra_program_id")
        if (programId != null && savedInstanceState == null) {
            channelViewModel.initialize(programId)
        }
        (activity as? LiveTvPlayerHost)?.onPlayerViewRecreated()
        viewBinding.channelPlayerChannelVideoView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            (activity as? LiveTvPlayerHost)?.onPlayerLayoutChanged()
        }
    }

    /** The still-watching prompt with the seconds it has left: shown once, then its countdown follows. */
    fun showIdleCountdown(seconds: Int) {
        val shown = idleWarningDialog
        if (shown != null) {
            shown.remainingSeconds = seconds
            shown.setCountdownText(seconds)
        } else if (!childFragmentManager.isStateSaved) {
            idleWarningDialog = LiveTVIdleWarningDialogFragment().apply { arguments = bundleOf("remainingSeconds" to seconds) }
            idleWarningDialog?.show(childFragmentManager, LiveTVIdleWarningDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Hides the video view while the page plays on another view (picture-in-picture), so the
     * player is never bound to two views.
     */
    fun releasePlayerView() {
        val videoView = playerVideoView ?: return
        videoView.player = null
        videoView.visibility = View.INVISIBLE
    }

    /**
     * The warning is not shown while the page is in picture-in-picture or its state is saved.
     */
    fun shouldSkipIdleWarning(): Boolean {
        return activity?.isInPictureInPictureMode == true || childFragmentManager.isStateSaved
    }

    /**
     * The viewer did not answer the still-watching warning: the warning goes and the page closes.
     */
    fun onIdleTimeUp() {
        dismissIdleWarning()
        activity?.finish()
    }

    override fun onDestroyView() {
        dismissIdleWarning()
        binding = null
        super.onDestroyView()
    }
}
