/*
 * Binds a short-drama episode page's views to its view model's streams while the page's view is at
 * least STARTED. One coroutine on the view lifecycle scope re-runs a block each time the view
 * reaches STARTED. That block launches nine child collectors, one per view-model stream: player
 * events, seek bar, overlay, episode state, control enablement, fullscreen loading, subscription
 * ribbon, overlay dimming and playback status. Six of them re-read the binding holder and the
 * playbackActive flag on every value and drop it when either fails. Several collectors call back
 * into the view model through releasePlayer, finishPlayback and showPlaybackError, and the ribbon
 * and overlay collectors share the blockOverlay view.
 */
package unnamed

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Flow/StateFlow 收集

internal fun ShortDramaEpisodePageFragment.startFlowCollection() {
        // Uses viewLifecycleOwner rather than the fragment itself so the work is tied to the
        // current view, which a fragment can create and destroy several times while it lives.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every child collector when the view drops below STARTED
            // and relaunches them on the next STARTED, so each collector resumes from its flow's
            // latest value. The playbackActive check below is read only at each restart. If it is
            // false then, nothing is collected until the next stop and start, even if the flag
            // turns true in between.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //頁面非播放中時不收集
                if (!playbackActive) return@repeatOnLifecycle

                // Player events drive the titles, control refresh, the play/pause icon and error
                // handling. An event is dropped when there is no binding holder, or when playback
                // is not active at the moment it arrives.
                launch {
                    viewModel.playerEvents.collectLatest { e ->
                        viewBindingHolder?.takeIf { playbackActive }?.let { holder ->
                            val b = holder.binding
                            // Selected and EpisodeChanged both write the same drama title and the
                            // episode title, which is looked up by the event's episode id.
                            when (e) {
                                is PlayerEvent.Selected -> {
                                    // The drama title becomes an empty string when dramaPrograms
                                    // holds no value or no local title. Setting isSelected is what
                                    // lets a TextView with marquee ellipsizing start scrolling.
                                    b.dramaTitleText.apply {
                                        text = viewModel.dramaPrograms.value?.title?.local.orEmpty()
                                        isSelected = true
                                    }
                                    b.episodeTitleText.apply {
                                        text = viewModel.getEpisodeTitle(e.playData.episode.id)
                                        isSelected = true
                                    }
                                }
                                is PlayerEvent.EpisodeChanged -> {
                                    // Controls are refreshed and thumbnails reset before the block
                                    // overlay is hidden, so a new episode starts with current
                                    // controls and nothing covering the player.
                                    holder.refreshControls()
                                    resetThumbnailUi()
                                    b.blockOverlay.visibility = View.GONE
                                    viewBindingHolder?.let { holder ->
                                        val hasNextEpisode = viewModel.hasNextEpisode()
                                        // The next-episode button shows only when the view model
                                        // reports a following episode. On the last episode, for
                                        // example, it is hidden.
                                        holder.binding.nextEpisodeButton.visibility = if (!hasNextEpisode) {
                                            View.GONE
                                        } else {
                                            View.VISIBLE
                                        }
                                    }
                                    b.dramaTitleText.apply {
                                        text = viewModel.dramaPrograms.value?.title?.local.orEmpty()
                                        isSelected = true
                                    }
                                    b.episodeTitleText.apply {
                                        text = viewModel.getEpisodeTitle(e.playData.episode.id)
                                        isSelected = true
                                    }
                                }
                                is PlayerEvent.Pause -> {
                                    holder.refreshControls()
                                    resetThumbnailUi()
                                    // Pause and Play both refresh the controls first and then set
                                    // the play/pause button to the matching state.
                                    holder.updatePlayPauseButton(PlayPauseState.PAUSE)
                                }
                                is PlayerEvent.Ready -> {
                                    resetThumbnailUi()
                                    // Ready clears the thumbnail UI and hides the block overlay,
                                    // as EpisodeChanged does, reading the holder again at this
                                    // point.
                                    viewBindingHolder?.binding?.blockOverlay?.visibility = View.GONE
                                }
                                is PlayerEvent.Play -> {
                                    holder.refreshControls()
                                    holder.updatePlayPauseButton(PlayPauseState.PLAY)
                                }
                                is PlayerEvent.Buffering -> {
                                    b.loadingView.visibility = View.VISIBLE
                                    resetThumbnailUi()
                                }
                                is PlayerEvent.Error -> {
                                    // Controls are refreshed for every error before the cause is
                                    // handled. This includes Released, whose branch does nothing
                                    // else.
                                    holder.refreshControls()
                                    when (val cause = e.cause) {
                                        is DramaError.MediaPlayerError -> {
                                            // Both message paths need a Context to look up
                                            // strings. When the fragment is detached and context
                                            // is null, no error message is shown.
                                            context?.let { ctx ->
                                                viewModel.showPlaybackError(ctx.resources.getString(R.string.Player_error_default_msg))
                                            }
                                        }
                                        is DramaError.PlayLogError2 -> {
                                            // Several codes share one message. Codes mapped via
                                            // errCode get the code appended to the text. p006 to
                                            // p009 pass the code into the format string. Unknown
                                            // codes get the default message with the code.
                                            context?.let { ctx ->
                                                val code = cause.errorCode
                                                // 依錯誤代碼決定訊息，部分訊息後方附上錯誤代碼
                                                val msg: String = when (code) {
                                                    "network-drmasset-0001" -> ctx.getString(R.string.watcherrormsg_contacus).errCode(code)
                                                    "network-api-0001" -> ctx.getString(R.string.watcherrormsg_checkbyself).errCode(code)
                                                    "network-api-0002" -> ctx.getString(R.string.watcherrormsg_checkbyself).errCode(code)
                                                    "network-api-0003" -> ctx.getString(R.string.watcherrormsg_contacus).errCode(code)
                                                    "network-api-0004" -> ctx.getString(R.string.watcherrormsg_contacus).errCode(code)
                                                    "p002" -> ctx.getString(R.string.play_warning_subtitle_error)
                                                    "p003" -> ctx.getString(R.string.play_warning_territory_error)
                                                    "p004" -> ctx.getString(R.string.play_warning_network_error)
                                                    "p006" -> ctx.getString(R.string.play_warning_other_error, code)
                                                    "p007" -> ctx.getString(R.string.play_warning_other_error, code)
                                                    "p008" -> ctx.getString(R.string.play_warning_other_error, code)
                                                    "p009" -> ctx.getString(R.string.play_warning_other_error, code)
                                                    "p010" -> ctx.getString(R.string.Player_playtoken_lost)
                                                    "rendering-drm-0001" -> ctx.getString(R.string.watcherrormsg_contacus).errCode(code)
                                                    "rendering-asset-0001" -> ctx.getString(R.string.watcherrormsg_reinstall).errCode(code)
                                                    "rendering-asset-0002" -> ctx.getString(R.string.watcherrormsg_reinstall).errCode(code)
                                                    "network-asset-0001" -> ctx.getString(R.string.watcherrormsg_checkbyself).errCode(code)
                                                    "network-asset-0002" -> ctx.getString(R.string.watcherrormsg_checkbyself).errCode(code)
                                                    //未介接到的其它錯誤狀況
                                                    else -> null
                                                } ?: ctx.resources.getString(R.string.Player_error_default_with_code_msg, code)
                                                // For example, "network-api-0002" yields the
                                                // check-by-yourself text with errCode applied.
                                                // "p007" is passed as the format argument of the
                                                // other-error text. An unlisted code falls through
                                                // the null branch to the default text formatted with
                                                // that code.
                                                viewModel.showPlaybackError(msg)
                                            }
                                        }
                                        is DramaError.Released -> {}
                                        is DramaError.DeviceLimitExceeded -> {
                                            // Device-limit and general playback failures finish
                                            // playback with false, the same argument used when
                                            // playback ends normally.
                                            viewModel.finishPlayback(false)
                                        }
                                        is DramaError.PlaybackFailed -> {
                                            viewModel.finishPlayback(false)
                                        }
                                    }
                                }
                                is PlayerEvent.Ended -> {
                                    resetThumbnailUi()
                                    // Thumbnail UI is reset before playback is finished.
                                    viewModel.finishPlayback(false)
                                }
                                is PlayerEvent.Idle -> {
                                    holder.refreshControls()
                                    // Idle and Stopped are handled alike: refresh controls, then
                                    // release the player.
                                    viewModel.releasePlayer()
                                }
                                is PlayerEvent.Stopped -> {
                                    holder.refreshControls()
                                    viewModel.releasePlayer()
                                }
                            }
                        }
                    }
                }

                launch {
                    // Each of the three PlaybackState3 cases maps to exactly one seek bar call:
                    // reset, progress update, or completed.
                    viewModel.seekBarState.collectLatest { playbackState ->
                        viewBindingHolder?.takeIf { playbackActive }?.let { holder ->
                            val b = holder.binding
                            when (val state = playbackState.playerSeekBarState) {
                                is PlaybackState3.Idle -> {
                                    b.seekBar.reset()
                                }
                                is PlaybackState3.Progress -> {
                                    // Durations are converted to whole milliseconds and narrowed
                                    // to Int, so a 90-second duration becomes 90000. A missing
                                    // buffer position is passed as -1.
                                    b.seekBar.updateProgress(
                                        state.durationMs.toLong(DurationUnit.MILLISECONDS).toInt(),
                                        state.bufferPosition?.toLong(DurationUnit.MILLISECONDS)?.toInt() ?: -1,
                                        state.playPositionMs.toLong(DurationUnit.MILLISECONDS).toInt()
                                    )
                                }
                                is PlaybackState3.Completed -> {
                                    b.seekBar.showCompleted()
                                }
                            }
                        }
                    }
                }

                launch {
                    // Overlay state draws either the darkened message overlay or the plain overlay
                    // with its play button. This collector checks playbackActive before it reads
                    // the holder.
                    viewModel.overlayState.collectLatest { overlay ->
                        if (!playbackActive) return@collectLatest
                        when (overlay) {
                            is OverlayState.Message -> {
                                viewBindingHolder?.binding?.let { b ->
                                    b.overlayLayout.visibility = View.VISIBLE
                                    b.overlayPlayButton.visibility = View.VISIBLE
                                }
                                // The Message branch first shows the overlay and play button. The
                                // second holder block then sets the text, hides the play button,
                                // darkens the background and shows the block overlay, so the end
                                // result is a visible message with no play button.
                                val msg = overlay.message
                                viewBindingHolder?.let { holder ->
                                    val b = holder.binding
                                    b.overlayMessageText.apply {
                                        text = msg
                                        visibility = View.VISIBLE
                                    }
                                    b.overlayMessageLayout.visibility = View.VISIBLE
                                    b.overlayPlayButton.visibility = View.GONE
                                    b.overlayLayout.setBackgroundColor(
                                        ResourcesCompat.getColor(
                                            b.root.resources,
                                            R.color.black_transparent_b3000000,
                                            null
                                        )
                                    )
                                    // blockOverlay stays visible while the state is Message,
                                    // because the ribbon collector's NoneBlock branch leaves it
                                    // alone then. Controls are shown and touches blocked. In this
                                    // file only a Restored playback status sets touchBlocked back
                                    // to false.
                                    b.blockOverlay.visibility = View.VISIBLE
                                    holder.showControls()
                                    touchHelper?.touchBlocked = true
                                }
                            }
                            else -> {
                                // Non-message states show the overlay only when visible is true,
                                // hiding the play button when hideButton is set. Otherwise the
                                // overlay is hidden.
                                viewBindingHolder?.takeIf { overlay.visible }?.let { holder ->
                                    holder.binding.let { b ->
                                        b.overlayLayout.visibility = View.VISIBLE
                                        b.overlayPlayButton.visibility = if (overlay.hideButton) View.GONE else View.VISIBLE
                                    }
                                } ?: run {
                                    viewBindingHolder?.binding?.let { b ->
                                        b.overlayLayout.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }

                launch {
                    // All episode state views are hidden first, so only the views of the current
                    // state remain. Content therefore leaves them all hidden.
                    viewModel.episodeState.collectLatest { state ->
                        viewBindingHolder?.takeIf { playbackActive }?.let { holder ->
                            val b = holder.binding
                            holder.hideEpisodeStateViews()
                            when (state) {
                                is ShortDramaEpisodeState.Loading -> {
                                    b.episodeLoadingView.visibility = View.VISIBLE
                                    b.episodeStateLayout.visibility = View.VISIBLE
                                }
                                is ShortDramaEpisodeState.Error -> {
                                    b.episodeErrorView.visibility = View.VISIBLE
                                    b.episodeStateLayout.visibility = View.VISIBLE
                                }
                                is ShortDramaEpisodeState.NextEpisode -> {
                                    b.nextEpisodeLayout.visibility = View.VISIBLE
                                    b.nextEpisodeIcon.visibility = if (state.showIcon) View.VISIBLE else View.GONE
                                    b.episodeStateLayout.visibility = View.VISIBLE
                                    // The play-next label is formatted with the next episode
                                    // number. A value of 5, for example, fills the string's
                                    // placeholder with 5.
                                    b.playNextButton.text = resources.getString(
                                        R.string.Player_Button_PlayNext,
                                        state.nextEpisodeNumber
                                    )

                                }
                                is ShortDramaEpisodeState.Content -> {
                                    // Do nothing
                                }
                            }
                            // updateControlsUi runs after every episode state change, including
                            // Content.
                            updateControlsUi()
                        }
                    }
                }

                launch {
                    // The episode control layout is shown and enabled together. A false value
                    // hides the layout and disables the layout, its icon and its text.
                    viewModel.controlsEnabled.collectLatest { enable ->
                        viewBindingHolder?.takeIf { playbackActive }?.let { holder ->
                            holder.binding.let { b ->
                                b.episodeControlLayout.visibility = if (enable) View.VISIBLE else View.GONE
                            }
                            holder.binding.let { b ->
                                b.episodeControlLayout.isEnabled = enable
                                b.episodeControlIcon.isEnabled = enable
                                b.episodeControlText.isEnabled = enable
                            }
                        }
                    }
                }

                launch {
                    // Only true values act: the overlay and episode state views are hidden, after
                    // a playbackActive check. False does nothing, so those views stay hidden until
                    // another collector shows them again.
                    viewModel.fullscreenLoading.collectLatest { isFullscreenLoading ->
                        if (isFullscreenLoading) {
                            if (!playbackActive) return@collectLatest
                            viewBindingHolder?.let {
                                it.binding.overlayLayout.visibility = View.GONE
                            }
                            viewBindingHolder?.hideEpisodeStateViews()
                        }
                    }
                }

                launch {
                    // Ribbon state sets the subscription ribbon and, through contentBlock, decides
                    // whether the player is released. Unlike the collectors above, it does not
                    // check playbackActive.
                    viewModel.ribbonState.collectLatest { ribbon ->
                        viewBindingHolder?.let { holder ->
                            val b = holder.binding
                            b.subscriptionRibbon.let { layout ->
                                ribbon?.let {
                                    if (it.visible) {
                                        layout.visibility = View.VISIBLE
                                        // Guests get the sign-up hint and the guest icon; everyone
                                        // else gets the subscribe hint and the premium icon.
                                        if (it.guest) {
                                            layout.setComment(resources.getString(R.string.portraitplayer_hint_signup))
                                            layout.setIcon(R.drawable.ic_ribbon_guest_group)
                                        } else {
                                            layout.setComment(resources.getString(R.string.portraitplayer_hint_subscribe))
                                            layout.setIcon(R.drawable.ic_ribbon_premium_diamond)
                                        }
                                    } else {
                                        binding.subscriptionRibbon.visibility = View.GONE
                                    }
                                    // Every blocking case releases the player, refreshes controls
                                    // through a freshly read holder, and shows the controls. Only
                                    // NoneBlock may hide the block overlay.
                                    when (it.contentBlock) {
                                        ContentBlock.SignInBlock -> {
                                            viewModel.releasePlayer()
                                            viewBindingHolder?.refreshControls()
                                            holder.showControls()
                                        }
                                        ContentBlock.PayRequiredBlock -> {
                                            viewModel.releasePlayer()
                                            viewBindingHolder?.refreshControls()
                                            holder.showControls()
                                        }
                                        ContentBlock.UnavailableBlock,
                                        is ContentBlock.ComingSoonBlock,
                                        ContentBlock.NotSupportedBlock -> {
                                            viewModel.releasePlayer()
                                            viewBindingHolder?.refreshControls()
                                            holder.showControls()
                                        }
                                        ContentBlock.NoneBlock -> {
                                            // 訊息疊加層顯示中時保留遮罩
                                            if (viewModel.overlayState.value !is OverlayState.Message) {
                                                b.blockOverlay.visibility = View.GONE
                                            }
                                        }
                                    }
                                } ?: run {
                                    // A null ribbon hides both the ribbon and the block overlay,
                                    // without the overlay-state check that NoneBlock makes.
                                    binding.subscriptionRibbon.visibility = View.GONE
                                    b.blockOverlay.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                launch {
                    // A nonzero level fades the overlay to 0.4 alpha over 150 ms, and zero fades
                    // it back to full. A level of 2, for example, gives 0.4. Each new value starts
                    // a new animation from the view's current alpha.
                    viewModel.overlayDimLevel.collectLatest { blinking ->
                        viewBindingHolder?.let { holder ->
                            holder.binding.overlayLayout
                                .animate()
                                .alpha(if (blinking != 0) 0.4f else 1f)
                                .setDuration(150)
                                .start()
                        }
                    }
                }

                launch {
                    // Playback status is handled with no holder or playbackActive check, since it
                    // only calls the view model and the null-safe touch helper.
                    viewModel.playbackStatus.collectLatest { status ->
                        when (status) {
                            is PlaybackStatus.Failed -> {
                                // A device-limit failure finishes playback with false; every other
                                // failure finishes with true.
                                if (status.error is DramaError.DeviceLimitExceeded) {
                                    viewModel.finishPlayback(false)
                                } else {
                                    viewModel.finishPlayback(true)
                                }
                            }
                            is PlaybackStatus.Interrupted -> {
                                // An interruption releases the player and blocks touches, and
                                // Restored unblocks them. Any other status is ignored.
                                viewModel.releasePlayer()
                                touchHelper?.touchBlocked = true
                            }
                            is PlaybackStatus.Restored -> {
                                touchHelper?.touchBlocked = false
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
