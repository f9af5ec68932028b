/*
 * Shows one short-drama episode as a page inside the player activity, and gives it the activity's
 * shared player view only while the page is the active one. newInstance stores the episode index,
 * id and cover URL as arguments. onCreateView inflates the layout and sets the subtitle style.
 * onViewCreated wires the buttons and seek bar, and activates the page when the activity's current
 * episode index equals this page's. Activation attaches the player and thumbnail views through
 * playerHost.playerManager and starts collectors on the activity-scoped ShortDramaViewModel;
 * deactivation and onDestroyView detach them again. Both collectors drop emissions unless
 * playbackActive is true and a view exists.
 */
package com.zentevia.asiaplay.fragment.shortdrama

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.ui.CaptionStyleCompat

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.PageDramaEpisodeBinding
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment
import com.zentevia.asiaplay.fragment.VerticalItemPageFragmentArgs
import com.zentevia.asiaplay.fragment.toBundle
import com.zentevia.asiaplay.helper.GenericItemPageHelper
import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment
import com.zentevia.asiaplay.player.domain.usecase.PlayerSeekBarState
import com.zentevia.asiaplay.player.domain.usecase.SkipControlUIState
import com.zentevia.asiaplay.player.layout.EpisodeFragmentPlayerBinding
import com.zentevia.asiaplay.player.layout.PlayIconStatus
import com.zentevia.asiaplay.player.state.PlayerUiState
import com.zentevia.asiaplay.player.util.PlayPosition
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel
import com.zentevia.asiaplayplayerkit.player.FixSubtitleTextSize
import com.zentevia.asiaplayplayerkit.player.SubtitleUIStyle

import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BundleSource
import unnamed.ShortDramaSeekBarListener

class ShortDramaEpisodePageFragment : Fragment(), ActivityGettable, OnFragmentBackPressedListener, BundleSource {
    /**
     * Set in onCreateView and cleared in onDestroyView. setPlaybackActive checks it for null to
     * tell whether a view exists yet.
     */
    private var _binding: PageDramaEpisodeBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView. Callbacks that can arrive late
     * go through viewBindingHolder or _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Wraps the same inflated binding and is cleared alongside _binding, so the many null-safe
     * calls through it do nothing once the view is gone.
     */
    @JvmField var viewBindingHolder: EpisodeFragmentPlayerBinding? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is null only while the fragment is
     * detached.
     */
    @JvmField var playerHost: ShortDramaPlayerHost? = null

    /**
     * Whether this page currently owns the player. setPlaybackActive changes it only when the new
     * value differs, and the collectors ignore every emission while it is false.
     */
    private var playbackActive = false

    /**
     * The three argument readers use requireArguments, so a page not built by newInstance throws
     * on first use; the id and cover URL read as null when absent.
     */
    private val episodeIndexState = lazy { requireArguments().getInt(ARG_EPISODE_INDEX) }
    private val episodeIdState = lazy { requireArguments().getString(ARG_EPISODE_ID) }
    private val posterUrlState = lazy { requireArguments().getString(ARG_COVER_URL) }
    /**
     * The store, factory and extras all come from the activity, so every page of one activity
     * shares a single ShortDramaViewModel and sees the current episode's state, not its own.
     */
    private val viewModelLazy = ViewModelLazy(
        ShortDramaViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Holds the job launched on activation that runs both state collectors; it is cancelled on
     * deactivation, on reactivation and in onDestroyView.
     */
    private var thumbnailJob: Job? = null

    companion object {
        private const val ARG_EPISODE_INDEX = "episode_index"
        private const val ARG_EPISODE_ID = "episode_id"
        private const val ARG_COVER_URL = "cover_url"

        /** The page of the episode [episodeId], the [episodeIndex]th of the drama. */
        fun newInstance(episodeIndex: Int, episodeId: String, coverUrl: String?) = ShortDramaEpisodePageFragment().apply {
            // A null coverUrl is stored as null and later handed as-is to loadThumbnail.
            arguments = bundleOf(ARG_EPISODE_INDEX to episodeIndex, ARG_EPISODE_ID to episodeId, ARG_COVER_URL to coverUrl)
        }

        @JvmStatic
        fun alignViewToThumb(seekBar: SeekBar, targetView: View) {
            val padLeft   = seekBar.paddingLeft
            val padRight  = seekBar.paddingRight
            val barWidth  = seekBar.width.toFloat()
            val thumbRect = seekBar.thumb.bounds

            val desiredCenter = thumbRect.centerX().toFloat() + padLeft
            var tx = desiredCenter - (targetView.width * 0.5f)

            // 限制在左右 padding 範圍內，避免出界
            val minTx = padLeft.toFloat()
            val maxTx = barWidth - padRight - targetView.width
            tx = tx.coerceIn(minTx, maxTx)

            targetView.translationX = tx
        }
    }

    /**
     * Never consumes the back press; returning false leaves it to the host.
     */
    override fun handleBackPressed(): Boolean = false

    /**
     * Returns the application context rather than the activity, or null while detached.
     */
    override fun getContext2(): Context? {
        return activity?.applicationContext
    }

    override fun getActivity2(): FragmentActivity? = activity

    override fun getScreenParams(): Bundle? {
        return null
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * onAttach runs before onCreateView, so playerHost is already set when onViewCreated may
     * activate the page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        CPLog.d("onAttach")
        // Attaching to a context that is not a ShortDramaPlayerHost fails at once instead of later
        // when the host is first used.
        val host = context as? ShortDramaPlayerHost
        if (host == null) {
            throw IllegalStateException("Host Activity must implement ShortDramaPlayerHost interface")
        }
        playerHost = host
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CPLog.d("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val newBinding = PageDramaEpisodeBinding.inflate(inflater, container, false)
        _binding = newBinding
        viewBindingHolder = EpisodeFragmentPlayerBinding(newBinding)
        val playerView = newBinding.playerView

        playerView.getSubtitleView()
        val customStyle = SubtitleUIStyle()

        // Foreground and background colours are parsed from the given strings. Window colour, edge
        // type and edge colour are all 0, and the typeface is null.
        customStyle.captionStyle = CaptionStyleCompat(
            Color.parseColor("#FFEFEFEF"),
            Color.parseColor("#4d000000"),
            0, 0, 0, null)
        // The subtitle text size is fixed in pixels from a dimension resource, so it follows the
        // resource for each screen density.
        customStyle.fixTextSize = FixSubtitleTextSize(0, resources.getDimensionPixelSize(R.dimen.drama_player_subtitle_text_size).toFloat())
        customStyle.defaultUserTextSize = false
        customStyle.paddingFraction = 0.0f

        playerView.setSubtitleUIStyle(customStyle)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CPLog.d("onViewCreated")

        viewBindingHolder?.let { v ->
            v.binding.btnPlayPause.setOnThrottleClickListener { togglePlayPause() }
            // Asks the activity to scroll to the next index. Outside a ShortDramaPlayerActivity,
            // this and the other activity-backed clicks do nothing.
            v.binding.btnCountdownNextEps.setOnThrottleClickListener { shortDramaActivity?.scrollToEpisode(episodeIndexState.value + 1) }
            v.binding.btnSelectEpisodeContainer.setOnThrottleClickListener { shortDramaActivity?.showEpisodePicker() }
            v.binding.btnSubtitleContainer.setOnThrottleClickListener { shortDramaActivity?.pushToBottomSheet(SubtitleAudioPickerFragment()) }
            v.binding.btnShareContainer.setOnThrottleClickListener { shareCurrentProgram(this) }
            v.binding.btnSkipIntro.setOnThrottleClickListener { getViewModel().skipIntro() }
            v.binding.btnSkipRecap.setOnThrottleClickListener { getViewModel().skipRecap() }
            v.binding.btnWatchCredits.setOnThrottleClickListener { getViewModel().keepWatchingCredits() }
            v.binding.buttonReload.setOnThrottleClickListener { getViewModel().reload() }
            v.binding.tvTitle.setOnThrottleClickListener { openDramaInfo() }
            v.binding.titleWithArrowContainer.setOnThrottleClickListener { openDramaInfo() }
            v.binding.seekBar.setOnSeekBarChangeListener(ShortDramaSeekBarListener(this))
        }

        // Shows the cover from the arguments while no video frame is available yet.
        viewBindingHolder?.loadThumbnail(posterUrlState.value)

        // Marks the thumbnail surface as a media overlay so it draws above other media surfaces in
        // the window. This has to happen before the view is attached to the window.
        viewBindingHolder?.binding?.thumbnailView?.setZOrderMediaOverlay(true)

        // The page of the episode on screen takes the player when its view comes.
        if (shortDramaActivity?.currentEpisodeIndex == episodeIndexState.value) {
            // The flag is forced to false so that setPlaybackActive(true) cannot short-circuit. If
            // the activity activated this page before its view existed, only the flag was
            // recorded, and the player view would otherwise never be attached.
            playbackActive = false
            setPlaybackActive(true)
        }
    }

    override fun onStart() {
        super.onStart()
        CPLog.d("onStart")
    }

    override fun onResume() {
        super.onResume()
        CPLog.d("onResume")

    }

    override fun onPause() {
        super.onPause()
        CPLog.d("onPause")
    }

    override fun onStop() {
        super.onStop()
        CPLog.d("onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CPLog.d("onDestroyView")

        // Teardown happens before _binding is cleared, because releasePlayerView and
        // detachThumbnail both return early without a binding.
        thumbnailJob?.cancel()
        thumbnailJob = null

        releasePlayerView()
        detachThumbnail()

        // Stops any running ripple animations so they no longer act on views that are about to be
        // dropped.
        viewBindingHolder?.binding?.forwardRipple?.animate()?.cancel()
        viewBindingHolder?.binding?.backwardRipple?.animate()?.cancel()

        viewBindingHolder = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        CPLog.d("onDetach")
        // From here on, every playerHost?.… call in this page does nothing.
        playerHost = null
    }

    fun getViewModel(): ShortDramaViewModel {
        // Resolves the shared activity ViewModel on first call; requireActivity makes this throw
        // while the fragment is detached.
        return viewModelLazy.value
    }

    /**
     * Does nothing when the state is unchanged. Without a view only the flag is recorded; onResume
     * then re-attaches the touch listener if it is true.
     */
    fun setPlaybackActive(preActive: Boolean) {
        if (playbackActive != preActive) {
            if (_binding == null) {
                playbackActive = preActive
            } else {
                CPLog.d("setPlaybackActive called: $preActive")
                playbackActive = preActive

                if (preActive) {
                    // The player view is both attached and recorded as the activity's
                    // mPagePlayerView. releasePlayerView compares that field by identity, so only
                    // the page that owns the view detaches it.
                    viewBindingHolder?.let { holder ->
                        playerHost?.let { host -> host.playerManager.attachPlayerView(holder.binding.playerView) }
                        shortDramaActivity?.mPagePlayerView = holder.binding.playerView
                    }

                    viewBindingHolder?.let { holder ->
                        playerHost?.playerManager?.setThumbnailView(holder.binding.thumbnailView)
                    }

                    // An active page hides the centre controls and the thumbnail overlay, shows
                    // the control bar and enables the subtitle button group.
                    viewBindingHolder?.binding?.let { b2 ->
                        b2.let {
                            it.centerControls.isGone = true
                            it.controlsContainer.isVisible = true
                            it.thumbnailOverlay.isGone = true
                            it.btnSubtitleContainer.isEnabled = true
                            it.btnSubtitle.isEnabled = true
                            it.tvSubtitle.isEnabled = true
                        }
                    }

                    // Cancel any earlier collector first so at most one runs per page.
                    thumbnailJob?.cancel()
                    // The job runs on the view's lifecycle scope, so it ends with the view.
                    // repeatOnLifecycle cancels both collectors when the view drops below STARTED
                    // and restarts them when it is STARTED again.
                    thumbnailJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // Runs the skip-control collector as a child so it works alongside
                            // collectPlayerState, which suspends for as long as it collects.
                            launch { collectSkipControl() }
                            collectPlayerState()
                        }
                    }
                } else {
                    // Deactivation mirrors onDestroyView, but keeps the view and also resets
                    // the controls so the next activation starts from a clean seek bar.
                    releasePlayerView()
                    detachThumbnail()
                    thumbnailJob?.cancel()
                    thumbnailJob = null

                    viewBindingHolder?.binding?.controlsContainer?.isGone = true
                    viewBindingHolder?.binding?.let {
                        it.btnSubtitleContainer.isEnabled = false
                        it.btnSubtitle.isEnabled = false
                        it.tvSubtitle.isEnabled = false
                        // The subtitle controls are disabled again, matching the enabling done on
                        // activation.
                        it.seekBar.reset()
                    }
                }
            }
        }
    }

    /** The activity showing this page, when it is the short-drama player. */
    private val shortDramaActivity: ShortDramaPlayerActivity?
        get() = activity as? ShortDramaPlayerActivity

    /** Gives the player's view back if it is still this page's. */
    private fun releasePlayerView() {
        // Example: if the next page activates first and takes mPagePlayerView, this page's later
        // release sees a different view and leaves the new owner's attachment untouched.
        val playerView = _binding?.playerView ?: return
        val player = shortDramaActivity ?: return
        if (player.mPagePlayerView === playerView) {
            player.mPagePlayerView = null
            playerHost?.playerManager?.detachPlayerView(playerView)
        }
    }

    /**
     * Shares the episode on screen (a selected child, when it has one, instead): its watch link,
     * marked as shared from the short-form player, through the share sheet.
     */
    private fun shareCurrentProgram(shareButton: View) {
        // Does nothing while the ViewModel has no current program.
        val program = getViewModel().currentProgramFlow.value ?: return
        GenericItemPageHelper.shareProgramLinkWithThumbnail(activity, program, "short_form",
            GenericItemPageHelper.LocalShareLinkCreateListener(this, program, shareButton))
    }

    /** The drama's info page (title, cast, trailers, my list) opens in the player's bottom sheet. */
    private fun openDramaInfo() {
        // Opens the info page for the activity's programId, not for this page's episode id.
        val player = shortDramaActivity ?: return
        player.pushToBottomSheet(VerticalItemPageFragment().apply { arguments = VerticalItemPageFragmentArgs(player.programId).toBundle() })
    }

    private fun togglePlayPause() {
        val host = playerHost ?: return
        // Chooses pause or resume from the player manager's live isPlaying state rather than from
        // the last UI state.
        if (host.playerManager.isPlaying()) getViewModel().pausePlayer() else getViewModel().resumePlayer()
    }

    /** The episode on screen: its titles, the play/pause button, progress, loading and errors. */
    private suspend fun collectPlayerState() {
        getViewModel().playerUiState.collect { state ->
            val holder = viewBindingHolder?.takeIf { playbackActive } ?: return@collect
            val b = holder.binding
            // Titles are set only when the shared ViewModel's current program is this page's
            // episode. A page whose episode differs keeps its previous titles.
            getViewModel().currentProgramFlow.value?.takeIf { it.id == episodeIdState.value }?.let {
                holder.setTitle(getViewModel().dramaProgramsOut.value?.series?.title?.local.orEmpty())
                holder.setEpisodeTitle(it.title.orEmpty())
            }
            // The loading view is visible exactly while the state is Loading, and is hidden by
            // every other state.
            b.loadingView.isVisible = state is PlayerUiState.Loading
            when (state) {
                is PlayerUiState.Playing -> {
                    resetThumbnailUi()
                    holder.updatePlayIcon(PlayIconStatus.PAUSE)
                    // While the seek bar is activated its position is not overwritten from
                    // playback. The time text still updates.
                    if (!b.seekBar.isActivated) holder.updateSeekBar(PlayerSeekBarState.Progress(state.progress.duration, state.progress.currentPosition))
                    showProgress(state.progress.currentPosition.millis.toInt(), state.progress.duration.millis.toInt(), true)
                }
                is PlayerUiState.Paused -> {
                    holder.updatePlayIcon(PlayIconStatus.PLAY)
                    if (!b.seekBar.isActivated) holder.updateSeekBar(PlayerSeekBarState.Progress(state.progress.duration, state.progress.currentPosition))
                    showProgress(state.progress.currentPosition.millis.toInt(), state.progress.duration.millis.toInt(), true)
                }
                is PlayerUiState.MediaReady -> resetThumbnailUi()
                is PlayerUiState.Error -> context?.let { holder.showError(it.getString(R.string.Player_error_default_msg)) }
                else -> Unit
            }
        }
    }

    /**
     * The skip buttons follow the episode's position: skip intro, skip recap, or the credits'
     * countdown to the next episode with its watch-credits button.
     */
    private suspend fun collectSkipControl() {
        getViewModel().skipControlState.collect { state ->
            val holder = viewBindingHolder?.takeIf { playbackActive } ?: return@collect
            // Each skip button is visible only for its own state, so a single emission can never
            // show both.
            holder.binding.btnSkipIntro.isVisible = state is SkipControlUIState.ShowSkipIntro
            holder.binding.btnSkipRecap.isVisible = state is SkipControlUIState.ShowSkipRecap
            if (state is SkipControlUIState.ShowCreditCountdown) {
                holder.setCountdownText(state.countdownSeconds, resources)
                holder.showEndOverlays(state.showWatchCreditsButton)
            } else {
                holder.hideEndOverlays()
                // The skip container is visible only when one of the two skip buttons is; the
                // countdown state leaves it unchanged.
                holder.skipContainer.isVisible = state is SkipControlUIState.ShowSkipIntro || state is SkipControlUIState.ShowSkipRecap
            }
        }
    }

    /**
     * Hides the error message, reload button and cover overlay, and makes the control bar's
     * background transparent. Calling it several times has the same effect as calling it once.
     */
    fun resetThumbnailUi() {
        viewBindingHolder?.binding?.let { b2 ->
            b2.let {
                it.playerErrorMessage.isVisible = false
                it.buttonReload.isVisible = false
                it.thumbnailOverlay.isVisible = false
                it.controlsContainer.setBackgroundColor(
                    it.root.resources.getColor(R.color.transparent_00000000, null)
                )
            }
        }
    }

    /**
     * Asks the host to load the ViewModel's current program by id. It does nothing when there is
     * no program or the fragment is detached.
     */
    fun loadCurrentProgram() {
        getViewModel().currentProgramFlow.value?.let { currentModel ->
            playerHost?.loadProgram(currentModel.id)
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division. For example, 65,999 and 600,000
     * become 65 and 600.
     */
    fun showProgress(mills: Int, total: Int, toShow: Boolean) {
        if (toShow) {
            viewBindingHolder?.binding?.currentTimeOfDuration?.isVisible = true
            viewBindingHolder?.setProgressTime(mills / 1000, total / 1000)
        } else {
            viewBindingHolder?.binding?.currentTimeOfDuration?.isVisible = false
        }
    }

    /** Shows the seek preview at [mills] while dragging (when the episode has a thumbnail track), or hides it. */
    fun updateThumbnailPosition(mills: Long, toShow: Boolean) {
        // Does nothing while detached; otherwise, when previews are unavailable, it takes the hide
        // branch even if toShow is true.
        val manager = playerHost?.playerManager ?: return
        if (toShow && manager.isThumbnailAvailable()) {
            viewBindingHolder?.showThumbnailContainer()
            manager.showThumbnail(true)
            // A negative position shows the container without asking for a new frame.
            if (mills >= 0) manager.refreshThumbnail(PlayPosition.fromMillis(mills))
        } else {
            viewBindingHolder?.hideThumbnailContainer()
            manager.showThumbnail(false)
        }
    }

    fun detachThumbnail() {
        CPLog.w("detachThumbnail")
        // Unlike releasePlayerView, this detaches the thumbnail view with no ownership check.
        val thumbnailView = _binding?.thumbnailView ?: return
        playerHost?.playerManager?.detachView(thumbnailView)
    }

    /**
     * Sets translationY to anchor.top minus the margin minus the container's height. Example: 800
     * − 16 − 200 = 584. translationY adds to the container's laid-out top, so its bottom lands the
     * margin above the anchor only when the container is laid out at top 0 in the anchor's parent.
     */
    fun positionThumbnailAboveSeekBar() {
        val holder = viewBindingHolder?.binding ?: return

        val layout = holder.thumbnailContainer
        val anchor = holder.currentTimeOfDuration

        val margin = resources.getDimensionPixelSize(R.dimen.vertical_player_thumbnail_container_bottom_margin)

        // 垂直貼住 anchor 上方
        layout.translationY =
            (anchor.top.toFloat() - margin - layout.height)
    }

}
