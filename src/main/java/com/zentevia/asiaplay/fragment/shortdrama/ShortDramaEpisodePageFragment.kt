package com.zentevia.asiaplay.fragment.shortdrama

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy

import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.widget.RoundedCornerFrameLayout
import com.zentevia.asiaplay.widget.SubscriptionRibbonLayout
import com.zentevia.asiaplay.widget.UnifiedPlayerSeekBar
import com.zentevia.asiaplayplayerkit.player.FixSubtitleTextSize
import com.zentevia.asiaplayplayerkit.player.SubtitleUIStyle
import com.zentevia.asiaplayplayerkit.thumbnailvtt.SimpleCacheImageLoader
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import unnamed.BitmapTransform
import unnamed.BlurTransform
import unnamed.BundleSource
import unnamed.CaptionStyle
import unnamed.CheckInitialActiveStateJob
import unnamed.ClickActionHandler3
import unnamed.ClickListenerA
import unnamed.ClickListenerE
import unnamed.ClickListenerF
import unnamed.ClickListenerG
import unnamed.ClickListenerI
import unnamed.Coroutines
import unnamed.CrossFadeTransitions
import unnamed.DeviceLogoutClickHandler
import unnamed.DoubleCheckedLazy
import unnamed.Duration
import unnamed.EpisodeIdProvider
import unnamed.EpisodeIndexSupplier
import unnamed.EpisodeLayoutBinding
import unnamed.FragmentActionHandler
import unnamed.FragmentScopes
import unnamed.FunctionAdapter3
import unnamed.GlideImageRequest
import unnamed.ImageDisplay.ImageScaleType
import unnamed.ImageRequestBuilder
import unnamed.InsetsListener
import unnamed.Job
import unnamed.JobCanceller
import unnamed.LayoutChangeInsetsListener
import unnamed.MathUtils
import unnamed.ModeDispatchLambda
import unnamed.PosterStateSupplier
import unnamed.ShortDramaBottomMarginAction
import unnamed.ShortDramaClickHandler
import unnamed.ShortDramaEpisodeClickHandler
import unnamed.ShortDramaEventSink
import unnamed.ShortDramaSeekBarListener
import unnamed.ShortDramaStartFlowCollection
import unnamed.ShortDramaViewModel
import unnamed.TimeUnit2
import unnamed.TimeValue
import unnamed.TouchLayoutHelper
import unnamed.TransformationSet
import unnamed.ViewBindingHolder
import unnamed.ViewBindingLookup
import unnamed.ViewClickHandler

class ShortDramaEpisodePageFragment : Fragment(), ActivityGettable, OnFragmentBackPressedListener, BundleSource {
    private var _binding: EpisodeLayoutBinding? = null
    /**
     * Throws between onDestroyView (q0) and the next onCreateView. Callbacks that can arrive late
     * go through viewBindingHolder or _binding instead.
     */
    private val binding get() = _binding!!

    private var viewBindingHolder: ViewBindingHolder? = null

    /**
     * Set in onAttach and cleared in r0 (onDetach), so it is null only while the fragment is
     * detached.
     */
    var playerHost: ShortDramaEventSink? = null
    private var touchHelper: TouchLayoutHelper? = null

    private var shouldRestore = false
    private var playbackActive = false

    private val episodeIndexState = DoubleCheckedLazy(EpisodeIndexSupplier(this))
    private val episodeIdState = DoubleCheckedLazy(EpisodeIdProvider(this))
    private val posterUrlState = DoubleCheckedLazy(PosterStateSupplier(this))
    private val viewModelLazy = ViewModelLazy(
        ShortDramaViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    private var thumbnailJob: Job? = null

    companion object {
        @JvmStatic
        fun alignViewToThumb(seekBar: SeekBar, targetView: View) {
            val padLeft   = seekBar.paddingLeft
            val padRight  = seekBar.paddingRight
            val barWidth  = seekBar.width.toFloat()
            val thumbRect = seekBar.thumb.bounds

            // Thumb bounds are measured inside the padded track, so paddingLeft is added to get
            // the thumb centre in seek bar coordinates.
            val desiredCenter = thumbRect.centerX().toFloat() + padLeft
            var tx = desiredCenter - (targetView.width * 0.5f)

            // 限制在左右 padding 範圍內，避免出界
            val minTx = padLeft.toFloat()
            val maxTx = barWidth - padRight - targetView.width
            tx = MathUtils.clamp(tx, minTx, maxTx)

            targetView.translationX = tx
        }
    }

    override fun handleBackPressed(): Boolean = false

    override fun getContext2(): Context? {
        return activity?.applicationContext
    }

    override fun getScreenParams(): Bundle? {
        return null
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        CPLog.d("onAttach")
        // Attaching to a context that is not a ShortDramaEventSink fails at once instead of later
        // when the host is first used.
        val host = context as? ShortDramaEventSink
        if (host == null) {
            throw IllegalStateException("Host Activity must implement ShortDramaPlayerHost interface")
        }
        playerHost = host
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CPLog.d("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.page_drama_episode, container, false)

        // A missing child view fails with the name of its resource id
        fun requireChild(id: Int): View =
            ViewBindingLookup.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backwardIcon = requireChild(R.id.backward_icon)
        val backwardReminder = requireChild(R.id.backward_reminder) as FrameLayout
        val backwardRipple = requireChild(R.id.backward_ripple)
        val nextEpisodesLayoutBtn = requireChild(R.id.btnCountdownNextEps) as CPTextView
        val playPauseButton = requireChild(R.id.btnPlayPause) as ImageButton
        // Views not kept in the binding are still looked up so that a layout missing them fails
        // here with the resource name.
        requireChild(R.id.btnSelectEpisode) as ImageView
        val selectEpisodeContainer = requireChild(R.id.btnSelectEpisodeContainer) as LinearLayout
        requireChild(R.id.btnShare) as ImageView
        val shareContainer = requireChild(R.id.btnShareContainer) as LinearLayout
        val skipIntroButton = requireChild(R.id.btnSkipIntro) as CPTextView
        val skipRecapButton = requireChild(R.id.btnSkipRecap) as CPTextView
        val btnSubtitle = requireChild(R.id.btnSubtitle) as ImageView
        val btnSubtitleContainer = requireChild(R.id.btnSubtitleContainer) as LinearLayout
        val watchCreditsButton = requireChild(R.id.btnWatchCredits) as CPTextView
        val buttonReload = requireChild(R.id.button_reload) as CPTextView
        val centerControls = requireChild(R.id.centerControls) as LinearLayout
        val controlsContainer = requireChild(R.id.controlsContainer) as ConstraintLayout
        val currentTimeOfDuration = requireChild(R.id.currentTimeOfDuration) as CPTextView
        val epsEndRemindContainer = requireChild(R.id.epsEndRemindContainer) as ConstraintLayout
        val forwardIcon = requireChild(R.id.forward_icon)
        val forwardReminder = requireChild(R.id.forward_reminder) as FrameLayout
        val forwardRipple = requireChild(R.id.forward_ripple)
        requireChild(R.id.guide_to_control_action_left) as Guideline
        requireChild(R.id.ivSpeedHintIcon) as ImageView
        val ivThumbnail = requireChild(R.id.ivThumbnail) as ImageView
        val ivThumbnailBlur = requireChild(R.id.ivThumbnail_blur) as ImageView
        requireChild(R.id.ivTitleArrow) as ImageView
        val loadingView = requireChild(R.id.loadingView) as FrameLayout
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val playerErrorMessage = requireChild(R.id.player_error_message) as CPTextView
        val playerView = requireChild(R.id.playerView) as CPPlayerView
        val seekBar = requireChild(R.id.seekBar) as UnifiedPlayerSeekBar
        val skipContainer = requireChild(R.id.skipContainer) as ConstraintLayout
        val speedHintContainer = requireChild(R.id.speedHintContainer) as LinearLayout
        val subscriptionRibbon = requireChild(R.id.subscriptionRibbon) as SubscriptionRibbonLayout
        val thumbnailContainer = requireChild(R.id.thumbnailContainer) as RoundedCornerFrameLayout
        val thumbnailOverlay = requireChild(R.id.thumbnailOverlay) as FrameLayout
        val thumbnailView = requireChild(R.id.thumbnailView) as SurfaceView
        requireChild(R.id.titleContainer) as LinearLayout
        val titleWithArrowContainer = requireChild(R.id.titleWithArrowContainer) as LinearLayout
        val touchLayout = requireChild(R.id.touchLayout)
        val tvEpisodeTitle = requireChild(R.id.tvEpisodeTitle) as TextView
        requireChild(R.id.tvSelectEpisode) as TextView
        requireChild(R.id.tvShare) as TextView
        val tvSpeedHint = requireChild(R.id.tvSpeedHint) as TextView
        val tvSubtitle = requireChild(R.id.tvSubtitle) as TextView
        val tvTitle = requireChild(R.id.tvTitle) as TextView
        requireChild(R.id.vertical_left_guideline) as Guideline
        requireChild(R.id.vertical_middle_guideline) as Guideline
        requireChild(R.id.vertical_right_guideline) as Guideline

        val newBinding = EpisodeLayoutBinding(
            root, backwardIcon, backwardReminder, backwardRipple,
            nextEpisodesLayoutBtn, playPauseButton, selectEpisodeContainer, shareContainer, skipIntroButton,
            skipRecapButton, btnSubtitle, btnSubtitleContainer, watchCreditsButton, buttonReload,
            centerControls, controlsContainer, currentTimeOfDuration, epsEndRemindContainer,
            forwardIcon, forwardReminder, forwardRipple, ivThumbnail, ivThumbnailBlur,
            loadingView, playerErrorMessage, playerView, seekBar, skipContainer,
            speedHintContainer, subscriptionRibbon, thumbnailContainer, thumbnailOverlay,
            thumbnailView, titleWithArrowContainer, touchLayout, tvEpisodeTitle,
            tvSpeedHint, tvSubtitle, tvTitle
        )
        _binding = newBinding
        viewBindingHolder = ViewBindingHolder(newBinding)

        playerView.getSubtitleView()
        val customStyle = SubtitleUIStyle()

        // ARGB colours: nearly white opaque text on black at alpha 0x4d, about 30%.
        customStyle.captionStyle = CaptionStyle(
            Color.parseColor("#FFEFEFEF"),
            Color.parseColor("#4d000000"),
            0, 0, 0, null)
        // Subtitle size comes from a dimension resource instead of the user's default text size.
        customStyle.fixTextSize = FixSubtitleTextSize(0, resources.getDimensionPixelSize(R.dimen.drama_player_subtitle_text_size))
        customStyle.defaultUserTextSize = false
        customStyle.paddingFraction = 0.0f

        playerView.setSubtitleUIStyle(customStyle)

        // Reads _binding.root, so it has to come after _binding is assigned; earlier it would do
        // nothing.
        observeWindowLayout()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CPLog.d("onViewCreated")

        viewBindingHolder?.let { v ->
            touchHelper = TouchLayoutHelper(FragmentScopes.scopeOf(viewLifecycleOwner), v.binding.touchLayout, this)

            v.binding.playPauseButton.setOnThrottleClickListener(listener = ClickListenerE(this, 1))
            v.binding.skipIntroButton.setOnThrottleClickListener(listener = FunctionAdapter3(this, 1))
            v.binding.skipRecapButton.setOnThrottleClickListener(listener = ModeDispatchLambda(this, 1))
            v.binding.watchCreditsButton.setOnThrottleClickListener(listener = ViewClickHandler(this, 1))
            v.binding.nextEpisodesLayoutBtn.setOnThrottleClickListener(listener = ShortDramaEpisodeClickHandler( this))
            v.binding.shareContainer.setOnThrottleClickListener(listener = ClickActionHandler3(this, 2))
            v.binding.selectEpisodeContainer.setOnThrottleClickListener(listener = DeviceLogoutClickHandler(this, 2))
            v.binding.btnSubtitleContainer.setOnThrottleClickListener(listener = ClickListenerF(1, this))
            v.binding.tvTitle.setOnThrottleClickListener(listener = ClickListenerA(this, 1))
            v.binding.tvEpisodeTitle.setOnThrottleClickListener(listener = FragmentActionHandler(1, this))
            v.binding.buttonReload.setOnThrottleClickListener(listener = ClickListenerG(this, 1))
            v.binding.subscriptionRibbon.setOnThrottleClickListener(listener = ShortDramaClickHandler(this, v))
            binding.titleWithArrowContainer.setOnThrottleClickListener(listener = ClickListenerI(this, 0))

            v.binding.seekBar.setOnSeekBarChangeListener(ShortDramaSeekBarListener(this))
        }

        viewBindingHolder?.let { holder ->
            val url = posterUrlState.value as String?
            val ivPoster = holder.binding.ivThumbnail
            val ctx = ivPoster.context
            if (ctx != null) {
                ivPoster.isVisible = !url.isNullOrEmpty()
                url?.takeIf { it.isNotEmpty() }?.let { validUrl ->
                    val request = GlideImageRequest(null)
                    request.context = ctx
                    request.url = validUrl
                    request.into(ivPoster)
                    request.placeholderResId = R.drawable.ic_d4_landscape_poster_placeholder
                    request.scaleType(ImageScaleType.CENTER_CROP)
                    request.useDefaultTransition = true
                    request.submit()
                }
                if (url.isNullOrEmpty()) {
                    ivPoster.isVisible = false
                } else {
                    ivPoster.isVisible = true
                    val request = GlideImageRequest(null)
                    request.context = ivPoster.context
                    request.url = url
                    request.into(ivPoster)
                    request.scaleType(ImageScaleType.FIT_CENTER)
                    request.useDefaultTransition = true
                    request.submit()
                }

                // A blurred copy of the same poster, hidden together with it when the URL is null
                // or empty.
                holder.binding.ivThumbnailBlur.let { ik ->
                    if (url.isNullOrEmpty()) {
                        ik.isVisible = false
                    } else {
                        ik.isVisible = true
                        (Glide.with(ik.context).load(url)
                            .transform(TransformationSet(BitmapTransform(), BlurTransform(0)), true) as ImageRequestBuilder)
                            .transition(CrossFadeTransitions.create())
                            .into(ik)
                    }
                }
            }
        }

        // The thumbnail SurfaceView must sit above the player's surface. The z-order of a
        // SurfaceView has to be set before its window is attached, hence here rather than on
        // activation.
        viewBindingHolder?.binding?.thumbnailView?.setZOrderMediaOverlay(true)

        // Runs in the fragment's scope, so it is cancelled with that scope.
        Coroutines.launch(FragmentScopes.scopeOf(viewLifecycleOwner), block = CheckInitialActiveStateJob(this, null))
    }

    override fun onStart() {
        super.onStart()
        CPLog.d("onStart")
    }

    override fun onResume() {
        super.onResume()
        CPLog.d("onResume")

        // Inactive pages stay non-touchable after resume; activation attaches the listener
        // instead.
        if (!playbackActive) {
            return
        }

        touchHelper?.let { helper ->
            helper.view.isLongClickable = true
            helper.view.setOnTouchListener(helper.touchListener)
        }
    }

    override fun onPause() {
        super.onPause()
        CPLog.d("onPause")

        // Touch input is dropped while paused whether or not playback is active.
        touchHelper?.let { helper ->
            helper.view.isLongClickable = false
            helper.view.setOnTouchListener(null)
        }
    }

    override fun onStop() {
        super.onStop()
        CPLog.d("onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CPLog.d("onDestroyView")

        // Cancel the thumbnail collector before the views it updates go away.
        thumbnailJob?.let { JobCanceller.cancel(it) }
        thumbnailJob = null

        // Release the shared player only if it still points at this page's view; another page may
        // already have taken it over, and clearing that would blank the other page's video.
        playerHost?.let { host ->
            val listener = host.getEpisodeListener()
            val playerView = binding.playerView
            if (listener.playerView == playerView) {
                listener.playerView = null
            }
            listener.playerHolder?.let { holder ->
                val player = holder.player
                if (holder.playerView === playerView) {
                    player.clearWarningCardView()
                    holder.playerView = null
                    player.setPlayerView(null)
                }
            }
        }
        // Must run before _binding is cleared below, because detachThumbnail reads binding and
        // would throw afterwards.
        detachThumbnail()

        // Stop pending ripple animations so they no longer run on views being released.
        viewBindingHolder?.binding?.forwardRipple?.animate()?.cancel()
        viewBindingHolder?.binding?.backwardRipple?.animate()?.cancel()

        viewBindingHolder = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        CPLog.d("onDetach")
        playerHost = null
    }

    fun observeWindowLayout() {
        activity?.window?.let { window ->
            _binding?.root?.let { layout ->
                val listener = InsetsListener(ShortDramaBottomMarginAction(this))
                // If the root is already laid out, insets are applied at once; otherwise they are
                // applied on a later layout change.
                if (layout.isLaidOut && !layout.isLayoutRequested) {
                    listener.onInsets(ScreenUtils.getWindowInsets(window))
                    return
                }
                layout.addOnLayoutChangeListener(LayoutChangeInsetsListener(window, listener))
            }
        }
    }

    fun getViewModel(): ShortDramaViewModel {
        return viewModelLazy.value
    }

    /**
     * Does nothing when the state is unchanged. Without a view only the flag is recorded; onResume
     * (x0) then re-attaches the touch listener if it is true.
     */
    fun setPlaybackActive(preActive: Boolean) {
        if (playbackActive != preActive) {
            if (_binding == null) {
                playbackActive = preActive
            } else {
                CPLog.d("setPlaybackActive called: $preActive")
                playbackActive = preActive

                // Activation order: attach the player view, hand over the thumbnail surface, show
                // the controls, restart flow collection, then accept touches.
                if (preActive) {
                    viewBindingHolder?.let { holder ->
                        playerHost?.let { host -> host.getEpisodeListener().attachPlayerView(holder.binding.playerView) }
                    }

                    viewBindingHolder?.let { holder ->
                        playerHost?.let { host ->
                            val listener = host.getEpisodeListener()
                            val thumbnailView = holder.binding.thumbnailView
                            listener.playerHolder?.let { playerHolder ->
                                val loader = SimpleCacheImageLoader(listener.context)
                                playerHolder.thumbnailView = thumbnailView
                                playerHolder.player.initializeThumbnailDisplay(thumbnailView, loader)
                            }
                        }
                    }

                    viewBindingHolder?.binding?.let { b2 ->
                        b2.let {
                            it.centerControls.isGone = true
                            it.controlsContainer.isVisible = true
                            it.thumbnailOverlay.isGone = true
                        }
                    }

                    // Cancel any earlier collector first so at most one
                    // ShortDramaStartFlowCollection runs per page.
                    thumbnailJob?.let { JobCanceller.cancel(it) }
                    thumbnailJob = Coroutines.launch(FragmentScopes.scopeOf(viewLifecycleOwner), block = ShortDramaStartFlowCollection(this, null))

                    touchHelper?.let { helper ->
                        helper.view.isLongClickable = true
                        helper.view.setOnTouchListener(helper.touchListener)
                    }
                } else {
                    // Deactivation mirrors onDestroyView (q0), but keeps the view and also resets
                    // the controls so the next activation starts from a clean seek bar.
                    playerHost?.let { host ->
                        val listener = host.getEpisodeListener()
                        val playerView = binding.playerView
                        if (listener.playerView == playerView) {
                            listener.playerView = null
                        }
                        listener.playerHolder?.let { holder ->
                            val player = holder.player
                            if (holder.playerView === playerView) {
                                player.clearWarningCardView()
                                holder.playerView = null
                                player.setPlayerView(null)
                            }
                        }
                    }
                    detachThumbnail()
                    thumbnailJob?.let { JobCanceller.cancel(it) }
                    thumbnailJob = null

                    viewBindingHolder?.binding?.controlsContainer?.isGone = true
                    viewBindingHolder?.binding?.let {
                        it.btnSubtitleContainer.isEnabled = false
                        it.btnSubtitle.isEnabled = false
                        it.tvSubtitle.isEnabled = false
                        // Subtitle controls stay disabled and the seek bar is cleared until this
                        // page becomes active again.
                        it.seekBar.reset()
                    }

                    touchHelper?.let { helper ->
                        helper.view.isLongClickable = false
                        helper.view.setOnTouchListener(null)
                    }
                }
            }
        }
    }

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
            // Turning the helper off blocks gestures while the error or reload state is reset.
            touchHelper?.let {
                it.enabled = false
            }
        }
    }

    /**
     * Does nothing when the view model has no current program yet.
     */
    fun loadCurrentProgram() {
        (getViewModel().currentModelFlowAlt.stateFlow.value as GenericProgramModel?)?.let { currentModel ->
            playerHost?.playEpisode(currentModel.id)
        }
    }

    /**
     * When hidden, the progress text is left unchanged and only hidden.
     */
    fun showProgress(mills: Int, total: Int, toShow: Boolean) {
        if (toShow) {
            viewBindingHolder?.binding?.currentTimeOfDuration?.isVisible = true
            viewBindingHolder?.setProgress(mills, total)
        } else {
            viewBindingHolder?.binding?.currentTimeOfDuration?.isVisible = false
        }
    }

    fun updateThumbnailPosition(mills: Long, toShow: Boolean) {
        playerHost?.let { host ->
            val listener = host.getEpisodeListener()
            // Once the episode listener is released, thumbnail requests are ignored.
            if (!listener.isReleased()) {
                try {
                    if (toShow) {
                        if (listener.playerHolder?.player?.isThumbnailAvailable == true) {
                            viewBindingHolder?.binding?.thumbnailContainer?.isVisible = true
                            listener.playerHolder?.player?.showThumbnail(true)
                            // A negative position still shows the thumbnail but keeps its last
                            // frame.
                            if (mills >= 0) {
                                val position = TimeValue.Factory.fromMillis(mills)
                                listener.playerHolder?.let { holder ->
                                    holder.player.refreshThumbnail(Duration.convert(position, TimeUnit2.MILLISECONDS))
                                }
                            }
                        } else {
                            viewBindingHolder?.hideThumbnail()
                        }
                    } else {
                        viewBindingHolder?.hideThumbnail()
                        listener.playerHolder?.player?.showThumbnail(false)
                    }
                } catch (e: NullPointerException) {
                    CPLog.w("shortdrama player is null: $e")
                }
            }
        }
    }

    fun detachThumbnail() {
        CPLog.w("detachThumbnail")
        // Reads binding, so it may only be called while the view exists.
        playerHost?.let {
            it.getEpisodeListener().let { listener ->
                binding.let { b2 ->
                    listener.playerHolder?.let { wrapper ->
                        if (wrapper.thumbnailView === b2.thumbnailView) {
                            val boundPlayer = wrapper.player
                            boundPlayer.let { player ->
                                player.detachThumbnailDisplay()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Places the thumbnail container just above the time label. With anchor.top 900, margin 12 and
     * height 160, translationY is 900 - 12 - 160 = 728.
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
