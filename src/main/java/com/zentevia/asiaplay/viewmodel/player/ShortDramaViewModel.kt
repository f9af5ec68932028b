package com.zentevia.asiaplay.viewmodel.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.adapter.EpisodePageInfo
import com.zentevia.asiaplay.cloud.api.PlayScenarioApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.ComingSoonStatusType
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.model.player.findMediaProgram
import com.zentevia.asiaplay.commonlib.util.LocaleUtils
import com.zentevia.asiaplay.player.data.repository.AudioPreferenceRepositoryImpl
import com.zentevia.asiaplay.player.domain.usecase.AudioTrackUseCase
import com.zentevia.asiaplay.player.domain.usecase.SubtitleUseCase
import com.zentevia.asiaplay.player.domain.usecase.CreditState
import com.zentevia.asiaplay.player.domain.usecase.SkipActionResult
import com.zentevia.asiaplay.player.domain.usecase.SkipControlUIState
import com.zentevia.asiaplay.player.domain.usecase.SkipControlUseCase
import com.zentevia.asiaplay.player.domain.usecase.SkipControlUserActionsState
import com.zentevia.asiaplay.player.domain.usecase.VideoSegmentTimesData
import com.zentevia.asiaplay.player.manager.AudioTrack
import com.zentevia.asiaplay.player.manager.SubtitleTrack
import com.zentevia.asiaplay.player.model.SubtitleAudioUiState
import com.zentevia.asiaplay.player.model.TrackOption
import com.zentevia.asiaplay.player.PlayingTrackRecord
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource
import com.zentevia.asiaplay.player.domain.usecase.UserPlayScenarioUseCase
import com.zentevia.asiaplay.player.model.EpisodeItem
import com.zentevia.asiaplay.player.model.EpisodePickerUiState
import com.zentevia.asiaplay.player.model.EpisodeTab
import com.zentevia.asiaplay.player.model.SeasonItem
import com.zentevia.asiaplay.player.manager.PlayerCallbackEventState
import com.zentevia.asiaplay.player.manager.PlayerManager
import com.zentevia.asiaplay.player.state.ContentInfo
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import com.zentevia.asiaplay.player.state.PlayScenarioUIStates
import com.zentevia.asiaplay.player.state.PlaybackProgress
import com.zentevia.asiaplay.player.state.PlayerUiState
import com.zentevia.asiaplay.player.util.PlayPosition
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DramaError
import unnamed.PlaybackEvent
import unnamed.SpeedText

/**
 * The short-drama player's state: the drama's episodes (from [repository]), the episode on
 * screen, its play scenario (what blocks it for this member) and the player's own state, fed by
 * [playerManager]'s events through [initializePlayerController]. An episode the scenario lets
 * play gets a play token and is loaded into [playerManager].
 */
class ShortDramaViewModel(
    private val repository: ShortDramaPlayerRepository,
    private val playerManager: PlayerManager,
    internal val playScenarioUseCase: UserPlayScenarioUseCase,
    private val userClientInfoProvider: () -> UserClientInfo,
) : ViewModel() {

    /** The member, device and rights the scenario is judged for, read when asked. */
    internal val userClientInfo: UserClientInfo
        get() = userClientInfoProvider()

    private val _playerUiState = MutableStateFlow<PlayerUiState>(PlayerUiState.Initial)
    val playerUiState: StateFlow<PlayerUiState> = _playerUiState.asStateFlow()

    /**
     * The player's state as the activity reacts to it: an episode loaded, its token taken, loading,
     * playing or paused, an episode or the drama at its end, an error.
     */
    val playScenarioFlowState: Flow<PlaybackEvent> = playerUiState.map { state ->
        when (state) {
            PlayerUiState.Initial -> PlaybackEvent.Idle
            PlayerUiState.Loading -> PlaybackEvent.Buffering
            is PlayerUiState.EpisodeSelected -> PlaybackEvent.Loaded(state.contentInfo)
            is PlayerUiState.PlayDataReady -> PlaybackEvent.MyPlayLoaded(state.contentInfo, state.playToken)
            is PlayerUiState.MediaReady -> PlaybackEvent.Paused
            is PlayerUiState.Playing -> PlaybackEvent.Playing
            is PlayerUiState.Paused -> PlaybackEvent.Paused
            PlayerUiState.Completed -> PlaybackEvent.Stopped
            PlayerUiState.DramaEnd -> PlaybackEvent.Completed
            is PlayerUiState.Error -> PlaybackEvent.Error(state.error)
        }
    }.distinctUntilChanged()

    /** The watch record of the episode whose play token was taken. */
    val analyticsState = MutableStateFlow<PlayingTrackRecord?>(null)

    private val _dramaProgramsOut = MutableStateFlow<DramaPrograms?>(null)
    /** The drama (its seasons and episodes) once loaded. */
    val dramaProgramsOut: StateFlow<DramaPrograms?> = _dramaProgramsOut.asStateFlow()

    /** The drama's episode pages, in play order. */
    val episodes: Flow<List<EpisodePageInfo>> = EpisodePageInfoFlow(dramaProgramsOut)

    private val _currentProgramFlow = MutableStateFlow<GenericProgramModel?>(null)
    /** The episode on screen. */
    val currentProgramFlow: StateFlow<GenericProgramModel?> = _currentProgramFlow.asStateFlow()

    private val _playScenarioOutput = MutableStateFlow<GenericPlayScenarioOutput?>(null)
    /** The play scenario answered for the episode on screen. */
    val playScenarioOutput: StateFlow<GenericPlayScenarioOutput?> = _playScenarioOutput.asStateFlow()

    private val _playScenarioUiStates = MutableStateFlow<PlayScenarioUIStates?>(null)
    /** What the scenario means for the member: the block shown over the episode, if any. */
    val playScenarioUiStates: StateFlow<PlayScenarioUIStates?> = _playScenarioUiStates.asStateFlow()

    private val _selectedSeasonIndex = MutableStateFlow(0)

    /**
     * The episode picker: the drama's seasons, the episodes of the season chosen (the one playing
     * marked) and their tabs of [EPISODES_PER_PAGE].
     */
    val episodePickerState: StateFlow<EpisodePickerUiState> =
        combine(dramaProgramsOut, currentProgramFlow, _selectedSeasonIndex) { drama, current, seasonIndex ->
            if (drama == null) return@combine EpisodePickerUiState(isLoading = true)
            val seasons = drama.seasons.mapIndexed { index, season ->
                SeasonItem(season.id ?: "", index + 1, season.title?.local ?: "Season ${index + 1}", season.children?.size ?: 0)
            }
            val episodes = drama.seasons.getOrNull(seasonIndex)?.children.orEmpty().map { episode ->
                EpisodeItem(
                    episode.id ?: "", episode.sequenceNumber, episode.title?.local ?: "", episode.posters?.medium?.photoUrl,
                    0L, null, null, episode.id == current?.id, 0f, episode.title?.eng, episode.type, episode.orientation
                )
            }
            EpisodePickerUiState(
                seasons = seasons,
                selectedSeasonIndex = seasonIndex,
                episodeTabs = EpisodeTab.buildTabs(episodes.size, EPISODES_PER_PAGE),
                episodes = episodes,
                currentEpisodeId = current?.id,
                episodesPerPage = EPISODES_PER_PAGE
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, EpisodePickerUiState(isLoading = true))

    /** The picker shows the episodes of the season at [index]. */
    fun selectSeason(index: Int) {
        _selectedSeasonIndex.value = index
    }

    private var programId: String? = null
    private var episodeJob: Job? = null

    init {
        viewModelScope.launch { initializePlayerController(playerManager) }
    }

    /**
     * Loads the drama of [programId] and plays the episode it names: the episode itself, else the
     * drama's first episode.
     */
    fun loadDramaPrograms(programId: String) {
        this.programId = programId
        _playerUiState.value = PlayerUiState.Loading
        viewModelScope.launch {
            val result = repository.queryDramaProgramResult(programId)
            if (result == null) {
                _playerUiState.value = PlayerUiState.Error(DramaError.MediaPlayerError(null, null))
                return@launch
            }
            val drama = DramaPrograms.create(result)
            _dramaProgramsOut.value = drama
            val episodes = drama.toEpisodePageInfos()
            val first = episodes.firstOrNull { it.id == programId } ?: episodes.firstOrNull()
            if (first != null) {
                onPageSelectedMedia(first.id)
            }
        }
    }

    /** Index of the episode page of [episodeId] in [episodes], -1 when the drama has none. */
    fun getEpisodeIndex(episodeId: String): Int =
        dramaProgramsOut.value?.toEpisodePageInfos()?.indexOfFirst { it.id == episodeId } ?: -1

    /** The page of [episodeId] came on screen: the episode before it stops and this one loads. */
    fun onPageSelectedMedia(episodeId: String) {
        val drama = dramaProgramsOut.value ?: return
        val media = drama.findMediaProgram(episodeId) ?: return
        val program = media.toGenericProgramModel()
        episodeJob?.cancel()
        playerManager.stop(true)
        _currentProgramFlow.value = program
        _playerUiState.value = PlayerUiState.EpisodeSelected(ContentInfo(program))
        episodeJob = viewModelScope.launch { playEpisode(drama, program, episodeId) }
    }

    private suspend fun playEpisode(drama: DramaPrograms, program: GenericProgramModel, episodeId: String) {
        val scenario = withContext(Dispatchers.IO) {
            PlayScenarioApi.fetchPlayScenario(repository.application, episodeId, null, null)
        }
        val output = (scenario as? CommonApiResultCompact.Success)?.data
        _playScenarioOutput.value = output
        if (output == null) {
            _playScenarioUiStates.value = null
            _playerUiState.value = PlayerUiState.Error(DramaError.MediaPlayerError(null, null))
            return
        }
        val states = output?.let { setCurrentPlayScenarioUiStates(drama, program, it) }
        _playScenarioUiStates.value = states
        // A blocked episode (sign in, pay, coming soon, unavailable) shows its block and stays
        // unloaded.
        if (states?.mediaBlockUIStatus != MediaBlockUIStatus.None) {
            _playerUiState.value = PlayerUiState.Initial
            return
        }
        _playerUiState.value = PlayerUiState.Loading
        val main = drama.series.id?.let { id -> GenericProgramModel().apply { this.id = id; type = drama.series.type } }
            ?: program
        val playToken = try {
            repository.getPlayToken(main, episodeId, null, "")
        } catch (e: ShortDramaPlayerRepository.PlayTokenException) {
            CPLog.e(TAG, e)
            _playerUiState.value = PlayerUiState.Error(
                if (e.errorType == PlayTokenDataSource.PlayTokenErrorType.DEVICE_LIMIT_EXCEEDED) {
                    DramaError.DeviceLimitExceeded(null)
                } else {
                    DramaError.MediaPlayerError(e.errorCode, e)
                }
            )
            return
        }
        _playerUiState.value = PlayerUiState.PlayDataReady(ContentInfo(program), playToken)
        val client = userClientInfo
        playerManager.loadVideo(
            videoId = playToken.zenteviaVideoId ?: "",
            vcmsToken = playToken.vcmsAccessToken ?: "",
            positionHintIn = PlayPosition.fromSeconds(playToken.timeElapsed),
            userDeviceId = client.deviceId,
            userOrderId = playToken.purchaseOrderId,
            resourceId = episodeId,
            resourceType = program.type,
            accountId = client.userIdentifier,
        )
    }

    /** Follows the player's events: ready, playing or paused, progress, completion, errors. */
    internal fun handlePlayerState(playerState: PlayerCallbackEventState) {
        val current = _playerUiState.value
        when (playerState) {
            // The player may already be playing when it reports the episode ready.
            is PlayerCallbackEventState.ContentReadyToPlay -> if (current !is PlayerUiState.Playing) {
                _playerUiState.value = PlayerUiState.MediaReady(
                    PlaybackProgress(playerState.currentPosition, playerState.videoDuration, playerState.bufferPosition)
                )
            }
            is PlayerCallbackEventState.ContentIsPlayingChanged -> {
                val progress = playerManager.toPlaybackProgress()
                if (playerState.isPlaying) {
                    val controlsVisible = (current as? PlayerUiState.Playing)?.isControlsVisible ?: false
                    _playerUiState.value = PlayerUiState.Playing(progress, controlsVisible)
                } else if (current is PlayerUiState.Playing) {
                    _playerUiState.value = PlayerUiState.Paused(progress)
                }
            }
            is PlayerCallbackEventState.ContentProgress -> {
                val progress = PlaybackProgress(playerState.currentPosition, playerState.totalDuration, playerState.bufferPosition)
                updateSkipControl(progress)
                when (current) {
                    is PlayerUiState.Playing -> _playerUiState.value = current.copy(progress = progress)
                    is PlayerUiState.Paused -> _playerUiState.value = current.copy(progress = progress)
                    else -> Unit
                }
            }
            // The last episode ends the drama; any other goes on to the next one.
            PlayerCallbackEventState.ContentCompleted -> {
                val pages = dramaProgramsOut.value?.toEpisodePageInfos().orEmpty()
                val isLast = pages.lastOrNull()?.id == currentProgramFlow.value?.id
                _playerUiState.value = if (isLast) PlayerUiState.DramaEnd else PlayerUiState.Completed
                if (!isLast) navigateNextMedia()
            }
            is PlayerCallbackEventState.ContentPlayerErrorState -> _playerUiState.value =
                PlayerUiState.Error(DramaError.MediaPlayerError(playerState.errorCode, playerState.throwable))
            else -> Unit
        }
    }

    /** Plays the episode after the one on screen, if the drama has one. */
    fun navigateNextMedia() {
        val pages = dramaProgramsOut.value?.toEpisodePageInfos() ?: return
        val index = pages.indexOfFirst { it.id == currentProgramFlow.value?.id }
        pages.getOrNull(index + 1)?.let { onPageSelectedMedia(it.id) }
    }

    private val _speedText = MutableStateFlow<SpeedText>(SpeedText.Hidden)
    /** The speed label: hidden while there are no speeds to choose, else the speed chosen. */
    val speedText: StateFlow<SpeedText> = _speedText.asStateFlow()

    /** The speed the episodes play at. */
    var playSpeedRate = 1.0f
        private set

    /** The speeds offered: the label shows the chosen one's title, or hides when there are none. */
    fun onPlaySpeedRates(rates: List<GqlPlaySpeedRate>?) {
        _speedText.value = if (rates.isNullOrEmpty()) SpeedText.Hidden
        else SpeedText.Shown(rates.firstOrNull { it.rate == playSpeedRate }?.title ?: "${playSpeedRate}x")
    }

    /** The player plays at [speed], and the label shows it. */
    fun setPlaybackSpeed(speed: GqlPlaySpeedRate) {
        playSpeedRate = speed.rate
        playerManager.setPlaybackSpeed(speed.rate)
        _speedText.value = SpeedText.Shown(speed.title ?: "${speed.rate}x")
    }

    fun pausePlayer() = playerManager.pause()

    fun resumePlayer() = playerManager.play()

    fun seekForward() = playerManager.seekBy(SEEK_STEP_MILLIS)

    fun seekBackward() = playerManager.seekBy(-SEEK_STEP_MILLIS)

    /** The player seeks to [millis], as the episode page's seek bar is dropped there. */
    fun seekTo(millis: Long) = playerManager.seekToPosition(PlayPosition.fromMillis(millis))

    /** An error shown is taken away. */
    fun clearError() {
        if (_playerUiState.value is PlayerUiState.Error) {
            _playerUiState.value = PlayerUiState.Initial
        }
    }

    /** Loads the episode on screen again, or the drama when none was loaded. */
    fun reload() {
        val episodeId = currentProgramFlow.value?.id
        if (episodeId != null && dramaProgramsOut.value != null) {
            onPageSelectedMedia(episodeId)
        } else {
            programId?.let { loadDramaPrograms(it) }
        }
    }

    private val _playScenarioFlow = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 8)
    /** What the activity shows once, as it happens: the coming-soon notice's toasts. */
    val playScenarioFlow: SharedFlow<PlayerEvent> = _playScenarioFlow.asSharedFlow()

    /**
     * The coming-soon block's button: sets the member's notice on the title the block shows, or
     * cancels the one set. A toast tells how it went, and the block shows the notice as it now is.
     */
    fun toggleNotifyMe() {
        val block = playScenarioUiStates.value?.mediaBlockUIStatus as? MediaBlockUIStatus.ComingSoonBlock ?: return
        val info = block.comingSoonInfo ?: return
        viewModelScope.launch {
            if (info.isNotifyMe) {
                val cancelled = cancelNotifyMeResult(info)
                _playScenarioFlow.emit(PlayerEvent.ShowCancelNotifyMeToast(cancelled))
                val drama = dramaProgramsOut.value ?: return@launch
                val program = currentProgramFlow.value ?: return@launch
                val output = playScenarioOutput.value ?: return@launch
                if (cancelled) _playScenarioUiStates.value = cancelNotifyMeNewStatus(drama, program, output)
            } else {
                val status = createNotifyMeResponseState(info)
                _playScenarioFlow.emit(PlayerEvent.ShowAddNotifyMeToast(status))
                if (status == ComingSoonStatusType.SUCCESS) {
                    createNotifyMeNewStatus()?.let { _playScenarioUiStates.value = it }
                }
            }
        }
    }

    private val subtitleUseCase by lazy { SubtitleUseCase(repository.subtitleHelper, playerManager) }
    private val audioTrackUseCase by lazy {
        AudioTrackUseCase(AudioPreferenceRepositoryImpl(repository.application), playerManager)
    }

    /**
     * The subtitle/audio picker: the episode's subtitles (off first) and audio tracks, the ones in
     * use marked.
     */
    val trackPickerState = MutableStateFlow(SubtitleAudioUiState())

    /** The picker opens: it lists the tracks of the episode playing. */
    fun loadSubtitleAudio() {
        val kit = playerManager.playerKit
        val subtitles = subtitleUseCase.filterValidTracks(
            kit?.subtitleTracks.orEmpty().map { SubtitleTrack(it.id.orEmpty(), it.language.orEmpty()) })
        val audios = audioTrackUseCase.filterValidTracks(
            kit?.audioTracks.orEmpty().map { AudioTrack(it.id.orEmpty(), it.language.orEmpty()) })
        fun option(id: String, language: String) =
            TrackOption(id, LocaleUtils.parseLocale(language)?.displayName ?: language, language)
        val subtitleOptions = listOf(TrackOption.createOff()) + subtitles.map { option(it.id, it.language) }
        val audioOptions = audios.map { option(it.id, it.language) }
        val helper = repository.subtitleHelper
        val subtitleLanguage = if (helper.isSubtitleShown()) helper.getSubtitleLanguage() else null
        val audioLanguage = audioTrackUseCase.findPreferredTrackLanguage(audios, dramaProgramsOut.value?.series?.id, userClientInfo.userIdentifier)
        trackPickerState.value = trackPickerState.value.copy(
            subtitles = subtitleOptions,
            selectedSubtitleIndex = subtitleOptions.indexOfFirst { it.languageCode == subtitleLanguage }.coerceAtLeast(0),
            audioTracks = audioOptions,
            selectedAudioIndex = audioOptions.indexOfFirst { it.languageCode == audioLanguage }.coerceAtLeast(0),
        )
    }

    /**
     * A track picked in the picker plays: a subtitle (or off) through [SubtitleUseCase], an audio
     * track through [AudioTrackUseCase], which keeps it for the drama and member.
     */
    fun selectTrack(option: TrackOption) {
        val state = trackPickerState.value
        val subtitleIndex = state.subtitles.indexOf(option)
        if (subtitleIndex >= 0) {
            subtitleUseCase.selectLanguage(option.languageCode ?: "off")
            trackPickerState.value = state.copy(selectedSubtitleIndex = subtitleIndex)
        } else {
            val language = option.languageCode ?: return
            audioTrackUseCase.selectAudioTrack(language, dramaProgramsOut.value?.series?.id, userClientInfo.userIdentifier)
            trackPickerState.value = state.copy(selectedAudioIndex = state.audioTracks.indexOf(option))
        }
    }

    private val skipControlUseCase = SkipControlUseCase()
    private var skipEpisodeId: String? = null
    private var skipSegmentTimes = VideoSegmentTimesData()
    private var skipUserActions = SkipControlUserActionsState()
    private var skipCreditState = CreditState()

    private val _skipControlState = MutableStateFlow<SkipControlUIState>(SkipControlUIState.Hidden)
    /** The skip control of the episode on screen: skip intro, skip recap or the credits' countdown. */
    val skipControlState: StateFlow<SkipControlUIState> = _skipControlState.asStateFlow()

    /**
     * The episode's [progress] decides the skip control (its intro, recap and credits segments);
     * a new episode starts with none skipped. The countdown's end plays the next episode.
     */
    private fun updateSkipControl(progress: PlaybackProgress) {
        val episode = currentProgramFlow.value
        if (episode?.id != skipEpisodeId) {
            skipEpisodeId = episode?.id
            val reset = skipControlUseCase.reset()
            skipUserActions = reset.userActions
            skipSegmentTimes = skipControlUseCase.resolveSegmentTimes(episode, progress.duration)
            skipCreditState = skipControlUseCase.resolveCreditState(progress.currentPosition, skipSegmentTimes)
        }
        val pages = dramaProgramsOut.value?.toEpisodePageInfos().orEmpty()
        val result = skipControlUseCase.calculateSkipControl(
            progress.currentPosition, skipSegmentTimes, skipUserActions, skipCreditState,
            isPipMode = false, isAdPlaying = playerManager.isPlayingAd,
            hasNextEpisode = pages.lastOrNull()?.id != episode?.id, isTVSeries = true
        )
        result.updatedCreditState?.let { skipCreditState = it }
        _skipControlState.value = result.state
        if (result.state is SkipControlUIState.CountdownFinished) {
            skipUserActions = skipControlUseCase.keepWatchingCredits(skipUserActions)
            navigateNextMedia()
        }
    }

    /** The intro is skipped: the episode goes on from its end. */
    fun skipIntro() = applySkip(skipControlUseCase.skipIntro(skipSegmentTimes, skipUserActions))

    /** The recap is skipped: the episode goes on from its end. */
    fun skipRecap() = applySkip(skipControlUseCase.skipRecap(skipSegmentTimes, skipUserActions))

    /** The credits play on: the countdown goes away and the next episode waits for the end. */
    fun keepWatchingCredits() {
        skipUserActions = skipControlUseCase.keepWatchingCredits(skipUserActions)
        _skipControlState.value = SkipControlUIState.Hidden
    }

    private fun applySkip(result: Pair<SkipActionResult, SkipControlUserActionsState>) {
        skipUserActions = result.second
        (result.first as? SkipActionResult.SeekTo)?.let { playerManager.seekToPosition(it.position) }
        _skipControlState.value = SkipControlUIState.Hidden
    }

    private companion object {
        const val TAG = "[Drama] ShortDramaViewModel"

        /** The 10 s the forward and backward actions jump. */
        const val SEEK_STEP_MILLIS = 10_000L

        /** The episodes a tab of the picker holds. */
        const val EPISODES_PER_PAGE = 40
    }
}
