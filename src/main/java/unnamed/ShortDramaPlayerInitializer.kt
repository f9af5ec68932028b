/*
 * Bridges a player's event stream into a short-drama view model. initializePlayerController
 * collects eventFlow with a private collector and suspends until the flow ends or the calling
 * coroutine is cancelled. The collector picks a branch by event type and writes the result into
 * the view model's state holders, appliers and player holder. The Ready branch does most of the
 * work: it publishes subtitle and audio options, applies stored language choices, derives recap,
 * intro and credits skip sections from the current program, arms the credits trigger and sends a
 * PlayerLaunch analytics event. Other events update progress, play or pause state and error
 * reporting, or launch view model handlers in viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import com.zentevia.asiaplay.player.state.PlaybackProgress

class ShortDramaPlayerInitializer(
    private val playerController: EpisodeListener,
    private val viewModel: ShortDramaViewModel
) {
    /**
     * Suspends the caller for as long as eventFlow keeps emitting; one collector instance handles
     * the events one after another, so a slow branch delays the next event.
     */
    suspend fun initializePlayerController() {
        playerController.eventFlow.collect(PlayerEventCollector(viewModel))
    }

    /**
     * Keeps nothing but the view model; every value it reads or changes lives there, so nothing
     * carries over in the collector between events.
     */
    private class PlayerEventCollector(
        private val viewModel: ShortDramaViewModel
    ) : FlowCollector<PlayerEvent> {
        /**
         * Several branches are empty, so those events are taken from the flow and have no effect.
         */
        override suspend fun emit(value: PlayerEvent) {
            when (value) {
                is PlayerEvent.Progress -> {
                    // Progress events are passed through, with the current, total and buffered
                    // positions mapped into one PlaybackProgress.
                    viewModel.onPlaybackProgress(
                        PlaybackProgress(
                            positionMs = value.currentPosition,
                            durationMs = value.duration,
                            bufferedPositionMs = value.bufferedPosition
                        )
                    )
                }
                is PlayerEvent.Ready -> {
                    // Tracks with a null language are dropped, and the code also serves as the
                    // label, so a track with language "en" becomes SubtitleOption("en", "en").
                    val nextSubtitleOptions = value.subtitleTracks.mapNotNull {
                        val lang = it.language
                        lang?.let { code -> SubtitleOption(code = code, label = code) }
                    }
                    val nextAudioOptions = value.audioTracks.mapNotNull {
                        val lang = it.language
                        lang?.let { code -> AudioOption(code = code, label = code) }
                    }
                    viewModel.subtitleOptionsState.value = nextSubtitleOptions
                    viewModel.audioOptionsState.value = nextAudioOptions
                    // The speed control is shown when at least one subtitle or audio option
                    // exists, and hidden only when both lists are empty.
                    viewModel.speedVisibleState.value = nextSubtitleOptions.isNotEmpty() || nextAudioOptions.isNotEmpty()

                    // Subtitle selection runs only when an applier is attached; without one the
                    // options are still published, but no track is chosen and the selected
                    // subtitle state is left unchanged.
                    val subtitleApplier = viewModel.subtitleApplier
                    if (subtitleApplier != null) {
                        // A track without a usable language code disables the preference lookup
                        val subtitleCandidates = if (nextSubtitleOptions.any { it.code.isEmpty() || it.code.equals("und", ignoreCase = true) }) {
                            emptyList()
                        } else {
                            nextSubtitleOptions
                        }
                        // An empty list, which also results when any option has an empty or "und"
                        // code, leaves the choice to the helper alone; its result is either a code
                        // or "off" or "none".
                        val subtitle = subtitleApplier.subtitleHelper.resolvePreferredSubtitle(subtitleCandidates.map { it.code })
                        // Both "off" and "none" clear the subtitle track by passing null; any
                        // other value goes to the controller as a language code.
                        if (subtitle != "off" && subtitle != "none") {
                            subtitleApplier.controller.selectSubtitle(subtitle)
                        } else {
                            subtitleApplier.controller.selectSubtitle(null)
                        }
                        // The selected state matches the controller call: null when subtitles are
                        // off, otherwise the same code.
                        viewModel.selectedSubtitleState.value = if (subtitle == "off" || subtitle == "none") null else subtitle
                    }

                    val audioApplier = viewModel.audioApplier
                    if (audioApplier != null) {
                        // The stored audio preference is keyed by both user and program, so the
                        // lookup below needs both to be known.
                        val programId = viewModel.currentProgramId()
                        val userId = viewModel.accountProvider.current().userId
                        // A track without a usable language code disables the preference lookup
                        val audioCandidates = if (nextAudioOptions.any { it.code.isEmpty() || it.code.equals("und", ignoreCase = true) }) {
                            emptyList()
                        } else {
                            nextAudioOptions
                        }
                        // Only the first stored language is used, and it must match a candidate
                        // ignoring case; with candidates ["ko", "en"], a stored "EN" gives "en"
                        // and a stored "ja" gives null.
                        val audio = if (programId != null && userId != null && audioCandidates.isNotEmpty()) {
                            val context = audioApplier.store.context
                            // The helper or its DAO may yield null, which leaves preferred null so
                            // that no audio track is chosen.
                            val dao = CommonLibRoomDatabaseHelper.getDatabase(context)?.userPreferAudioDao()
                            val preferred = dao?.getAudioLanguages(userId, programId)?.firstOrNull()
                            if (preferred != null) {
                                audioCandidates.firstOrNull { it.code.equals(preferred, ignoreCase = true) }?.code
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // When nothing matched, the player keeps its current audio track, while
                        // the selected audio state below is still set to null.
                        if (audio != null) {
                            audioApplier.controller.player?.cpPlayer?.setAudioTrackByLanguage(audio)
                        }
                        viewModel.selectedAudioState.value = audio
                    }

                    // Skip sections, the credits trigger and the launch event all need a current
                    // program; without one, only the controls and the Ready state below are
                    // updated.
                    val program = viewModel.currentModelFlow.value
                    if (program != null) {
                        // Both values come from one duration: seconds bound the recap and intro,
                        // milliseconds bound the credits, so a 59.5 s duration gives 59 and 59500.
                        val durationSeconds = value.duration.value.toLong(DurationUnit.SECONDS)
                        val totalMs = value.duration.value.toLong(DurationUnit.MILLISECONDS)
                        val unset = PlaybackTime.UNSET

                        // Recap and intro markers only count when they lie within the media duration
                        fun boundedPoint(seconds: Int): PlaybackTime =
                            PlaybackTime.fromSeconds(seconds)
                                .takeIf { SegmentUtils.isWithinDuration(it.value.toLong(DurationUnit.SECONDS), durationSeconds) }
                                ?: unset

                        // Unlike boundedPoint, this returns null instead of unset and does not
                        // compare against the duration; the credits are checked against totalMs
                        // further down.
                        fun nonNegativePoint(seconds: Int): PlaybackTime? =
                            PlaybackTime.fromSeconds(seconds)
                                .takeIf { it.value.toLong(DurationUnit.SECONDS) >= 0L }

                        // Missing recap or intro data falls back to unset, while missing credits
                        // data leaves creditsStart or creditsEnd null.
                        var recapStart = program.recap?.let { boundedPoint(it.startTime.toInt()) } ?: unset
                        var recapEnd = program.recap?.let { boundedPoint(it.endTime.toInt()) } ?: unset
                        var introStart = program.intro?.let { boundedPoint(it.startTime.toInt()) } ?: unset
                        var introEnd = program.intro?.let { boundedPoint(it.endTime.toInt()) } ?: unset
                        var creditsStart = program.credits?.let { nonNegativePoint(it.startTime.toInt()) }
                        var creditsEnd = program.credits?.let { nonNegativePoint(it.endTime.toInt()) }

                        // A section needs both ends; if either end was rejected, both are cleared
                        // so that no half section is published.
                        if (recapStart.value == unset.value || recapEnd.value == unset.value) {
                            recapEnd = unset
                            recapStart = unset
                        }
                        if (introStart.value == unset.value || introEnd.value == unset.value) {
                            introEnd = unset
                            introStart = unset
                        }
                        // Because of the safe calls, a null end does not equal unset here; null
                        // ends are handled by the next two checks.
                        if (creditsStart?.value == unset.value || creditsEnd?.value == unset.value) {
                            creditsStart = unset
                            creditsEnd = unset
                        }
                        // A null or negative start becomes null, which sends the code to the
                        // fallback branches below instead of the marker branch.
                        if (creditsStart == null || creditsStart.value.toLong(DurationUnit.MILLISECONDS) < 0L) {
                            creditsStart = null
                        }
                        if (creditsEnd == null || creditsEnd.value.toLong(DurationUnit.MILLISECONDS) < 0L) {
                            creditsEnd = null
                        }

                        val creditsFrom: PlaybackTime
                        val creditsTo: PlaybackTime
                        // Markers are used only when both ends survived the checks above.
                        if (creditsStart != null && creditsEnd != null) {
                            // Credits that start at or after the end, or end past it, are
                            // discarded. With totalMs = 60000, an end of 60 s is kept.
                            if (creditsStart.value.toLong(DurationUnit.MILLISECONDS) >= totalMs ||
                                creditsEnd.value.toLong(DurationUnit.MILLISECONDS) > totalMs
                            ) {
                                creditsFrom = unset
                                creditsTo = unset
                            } else {
                                creditsFrom = creditsStart
                                creditsTo = creditsEnd
                            }
                        } else if (totalMs > 10000L) {
                            // Without credits markers the last 10 seconds count as credits
                            creditsFrom = PlaybackTime.fromMillis(totalMs - 10000L)
                            // With totalMs = 95000 the fallback credits run from 85000 ms to 95000
                            // ms.
                            creditsTo = PlaybackTime.fromMillis(totalMs)
                        } else {
                            // Media of 10000 ms or less has no room for the fallback, so the
                            // credits stay unset.
                            creditsFrom = unset
                            creditsTo = unset
                        }

                        // Drop the recap when it overlaps the intro
                        if (introStart.value != unset.value && recapStart.value != unset.value &&
                            (introStart.value < recapStart.value && introEnd.value > recapStart.value ||
                                (recapStart.value < introStart.value && recapEnd.value > introStart.value ||
                                    recapStart.value == introStart.value))
                        ) {
                            // With an intro at 30–90 s and a recap at 10–40 s, the recap starts
                            // first and ends after the intro starts, so the recap is cleared and
                            // the intro kept; equal starts also drop the recap.
                            recapStart = unset
                            recapEnd = unset
                        }

                        // The trigger below reads the sections back from this state, so it is
                        // built from the same values the UI receives.
                        viewModel.skipSectionsState.value =
                            SkipSections(recapStart, recapEnd, introStart, introEnd, creditsFrom, creditsTo)

                        // Before any progress has arrived, the position counts as zero, so the
                        // trigger points at the credits start.
                        val position = viewModel.playbackProgressState.value?.positionMs ?: PlaybackTime(Duration.ZERO)
                        val sections = viewModel.skipSectionsState.value
                        val sectionCreditsStart = sections.creditsStart
                        val sectionCreditsEnd = sections.creditsEnd
                        // Arm the credits trigger only while the position is before the end of the credits
                        viewModel.creditsTrigger =
                            if (!(sectionCreditsStart.value != unset.value && sectionCreditsEnd.value > Duration.ZERO)) {
                                // With no credits start, or an end that is not positive, the
                                // trigger is disarmed at unset.
                                CreditsTrigger(unset, false)
                            } else if (position.value >= sectionCreditsEnd.value) {
                                // Once the position has reached the end of the credits, the
                                // trigger stays disarmed.
                                CreditsTrigger(unset, false)
                            } else if (position.value >= sectionCreditsStart.value) {
                                // If playback is already inside the credits, the trigger is set at
                                // the current position; credits at 85–95 s and a position of 88 s
                                // give a trigger at 88 s.
                                CreditsTrigger(position, true)
                            } else {
                                // Before the credits, the trigger waits at the credits start.
                                CreditsTrigger(sectionCreditsStart, true)
                            }

                        // The last media, season and episode ids are read once and then cleared,
                        // so they go only into this launch event; a later Ready event sends "item"
                        // and nulls unless they are set again.
                        val psn = viewModel.lastMediaId ?: "item"
                        viewModel.lastMediaId = null
                        val wdt = viewModel.lastSeasonId
                        viewModel.lastSeasonId = null
                        val crs = viewModel.lastEpisodeId
                        viewModel.lastEpisodeId = null
                        val playbackSpeed = value.playbackSpeed
                        // Truncated to whole seconds, so 88.9 s is sent as 88.
                        val watchCurrentSecond = position.value.toLong(DurationUnit.SECONDS).toInt()
                        val behaviorType = viewModel.playScenarioFlow.value?.behaviorType?.name ?: ""

                        // The builder gathers the fields and sends one "PlayerLaunch" event; a
                        // missing behavior type is sent as an empty string and a missing episode
                        // id as an empty curation list.
                        EventBundleBuilder().apply {
                            setItemId(program.id)
                            setItemName(AnalyticsUtils.getProgramTitle(program))
                            setItemVariant(AnalyticsUtils.getProgramType(program))
                            setItemCategory2(program.orientation?.name)
                            setValue(playbackSpeed)
                            setCurrentSecond(watchCurrentSecond)
                            setPosition(psn)
                            setWatchButton(behaviorType)
                            setWidgetTitle(wdt)
                            setCurations(crs?.let { listOf(it) } ?: listOf())
                            setLabel(AnalyticsUtils.getTagTypes(program))
                        }.sendEvent(CPApplication.applicationContext, "PlayerLaunch")
                    }

                    // This step and the next run on every Ready event, whether or not a program is
                    // set.
                    viewModel.showControls(true)
                    // This state holder carries the general playback UI state, not only errors;
                    // here it becomes Ready with the event's position, duration and buffered
                    // values.
                    viewModel.playbackErrorState.value = PlaybackUiState.Ready(
                        PlaybackProgress(value.position, value.duration, value.buffered)
                    )
                }
                is PlayerEvent.Reset -> {
                    // A reset clears any pending play request held by the view model.
                    viewModel.pendingPlayRequest = null
                }
                is PlayerEvent.StateChanged -> {
                    when (value.state) {
                        PlayBackAndPlayState.NONE,
                        PlayBackAndPlayState.READY,
                        PlayBackAndPlayState.BUFFERING,
                        PlayBackAndPlayState.END -> {
                        }
                        PlayBackAndPlayState.IDLE -> {
                            // Only IDLE has an effect: it replaces the watch log state with a new
                            // WatchLogReset, and the other states are ignored.
                            viewModel.watchLogState.value = WatchLogReset()
                        }
                    }
                }
                is PlayerEvent.PlayWhenReadyChanged -> {
                    val uiState = viewModel.playbackErrorState
                    val controller = viewModel.playerHolder
                    // Play and pause changes apply only when a media task exists and the player is
                    // READY or BUFFERING; otherwise the UI state stays as it was.
                    if (controller != null && (controller.player?.cpPlayer?.hasMediaTask() ?: false)) {
                        val isActive = controller.player?.cpPlayer?.let {
                            it.playBackAndPlayState == PlayBackAndPlayState.READY ||
                                it.playBackAndPlayState == PlayBackAndPlayState.BUFFERING
                        } ?: false
                        if (isActive) {
                            if (value.playWhenReady) {
                                uiState.value = PlaybackUiState.Playing(
                                    controller.currentProgress(),
                                    viewModel.overlayVisibleFlow.value
                                )
                            } else {
                                // Pausing also hides the controls.
                                uiState.value = PlaybackUiState.Paused(controller.currentProgress())
                                viewModel.showControls(false)
                            }
                        }
                    }
                }
                is PlayerEvent.Buffering -> {
                }
                is PlayerEvent.Stalled -> {
                }
                is PlayerEvent.Alert -> {
                    // Warnings are only reported; they leave the playback state as it is.
                    AppConfigSource.report(
                        errorCode = value.errorCode,
                        throwable = value.throwable,
                        isWarning = true
                    )
                }
                is PlayerEvent.Failed -> {
                    // A failure turns autoPlayState on before the error goes to the view model,
                    // and is then reported as an error rather than a warning.
                    viewModel.autoPlayState.value = true
                    viewModel.onPlaybackError(
                        DramaError.MediaPlayerError(value.errorCode, value.throwable)
                    )
                    AppConfigSource.report(
                        errorCode = value.errorCode,
                        throwable = value.throwable,
                        isWarning = false
                    )
                }
                is PlayerEvent.Seeked -> {
                    val controller = viewModel.playerHolder
                    if (controller != null) {
                        // The Seeked event carries only a position, so the duration and buffered
                        // values are read from the player in whole seconds, falling back to 0 when
                        // the player is absent.
                        val duration = MediaDuration.fromSeconds(controller.player?.durationSeconds() ?: 0)
                        val buffered = PlaybackTime.fromSeconds(
                            controller.player?.cpPlayer?.bufferedPositionSecond?.toInt() ?: 0
                        )
                        viewModel.onPlaybackProgress(
                            PlaybackProgress(
                                positionMs = value.position,
                                durationMs = duration,
                                bufferedPositionMs = buffered
                            )
                        )
                    }
                }
                is PlayerEvent.Completed -> {
                    // Completion resets the UI to Idle; the handler is launched in viewModelScope
                    // only when a program is current, so the collector does not wait for it.
                    viewModel.playbackErrorState.value = PlaybackUiState.Idle
                    if (viewModel.currentModelFlow.value != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.handlePlaybackCompleted()
                        }
                    }
                }
                is PlayerEvent.Loading -> {
                }
                is PlayerEvent.Prepared -> {
                    // The flag is set before the handler is launched; Prewarmed sets it to true
                    // and Prepared clears it.
                    viewModel.prewarmingState.value = false
                    viewModel.viewModelScope.launch {
                        viewModel.handlePrepared()
                    }
                }
                is PlayerEvent.Started -> {
                }
                is PlayerEvent.Prewarmed -> {
                    viewModel.prewarmingState.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.handlePrewarmed()
                    }
                }
                is PlayerEvent.ControlsChanged -> {
                    val uiState = viewModel.playbackErrorState
                    val controller = viewModel.playerHolder
                    // Uses the same guard as PlayWhenReadyChanged: visible controls mean Playing
                    // with the overlay flag false, and hidden controls mean Paused followed by
                    // onControlsHidden.
                    if (controller != null && (controller.player?.cpPlayer?.hasMediaTask() ?: false)) {
                        val isActive = controller.player?.cpPlayer?.let {
                            it.playBackAndPlayState == PlayBackAndPlayState.READY ||
                                it.playBackAndPlayState == PlayBackAndPlayState.BUFFERING
                        } ?: false
                        if (isActive) {
                            if (value.visible) {
                                uiState.value = PlaybackUiState.Playing(controller.currentProgress(), false)
                            } else {
                                uiState.value = PlaybackUiState.Paused(controller.currentProgress())
                                viewModel.onControlsHidden()
                            }
                        }
                    }
                }
                is PlayerEvent.Recovering -> {
                }
                is PlayerEvent.Retrying -> {
                }
                is PlayerEvent.Stopped -> {
                }
                is PlayerEvent.Skipped -> {
                }
                is PlayerEvent.Flushed -> {
                }
                is PlayerEvent.Seeking -> {
                }
                is PlayerEvent.Released -> {
                }
                is PlayerEvent.Unknown -> {
                }
            }
        }
    }
}
