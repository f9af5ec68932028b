/*
 * Holds the state of a short drama player screen as StateFlows and turns player callbacks into
 * that state. Loading starts in reset, which cancels earlier work and launches loadDramaData.
 * selectEpisode then switches episodes after cancelling every in-flight cache job, and
 * setCurrentPlayScenario resolves a PlaybackSession on the IO dispatcher. onPlaybackProgress runs
 * on each tick: it updates the seek bar, prefetches the next episode's play once playback reaches
 * ten seconds and that episode's scenario is cached as PLAYABLE, and picks the intro, recap or
 * credits prompt. A PlaybackCache keyed by user id and media id holds prefetched scenarios, plays
 * and media info, and onCleared releases jobs, cache, watch log collector and controller.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.LocaleUtils
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import com.zentevia.asiaplay.tool.CrashlyticUtils
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.vcms.model3.CPMediaInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.player.state.PlaybackProgress
import com.zentevia.asiaplay.player.model.SeasonItem
import com.zentevia.asiaplay.viewmodel.player.UserClientInfo

/**
 * ShortDramaViewModel
 *
 * Drives the short drama player screen: episode selection, play scenario resolution,
 * prewarming of the next episode, controls, speed and language pickers and credit prompts.
 */
class ShortDramaViewModel(
    private val repository: ShortDramaPlayerRepository,
    private var playerController: PlayerController?,
    private val playerWatchUseCase: PlayerWatchUseCase,
    private val userRepository: UserRepository,
    private val playbackRepository: PlaybackRepository,
    private val seeAllGridClickListener: SeeAllGridClickListener,
    private val scenarioUseCase: ScenarioUseCase,
    private val userSessionProvider: UserSessionProvider,
    private val playbackStartTracker: PlaybackStartTracker?,
    watchLogCollectorFactory: WatchLogCollectorFactory?
) : ViewModel() {

    /**
     * Turns a scope into a PlaybackCache; the cache below is built once, against viewModelScope.
     */
    private val playbackCacheFactory: (CoroutineScope) -> PlaybackCache = PlaybackCacheFactory()
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val playbackCache: PlaybackCache = playbackCacheFactory(viewModelScope)

    /**
     * Launched only when a controller was supplied; it keeps observing player events until
     * onCleared cancels it. It is declared before init, so it is already running when the watcher
     * is registered.
     */
    private var playerEventsJob: Job? = playerController?.let { controller ->
        viewModelScope.launch { observePlayerEvents(controller, this@ShortDramaViewModel) }
    }

    // WatchLog
    private var watchLogCollector: WatchLogCollector? =
        watchLogCollectorFactory?.create()?.also { collector ->
            collector.setOnPlayLogError { }
        }

    /**
     * Property initializers and init blocks run in declaration order, so playerEventsJob and
     * watchLogCollector are set by now. If there is no collector, no player manager or no watcher,
     * nothing is registered.
     */
    init {
        // Register the VCMS watcher with the player so its events are dispatched to it.
        val sharedWatcher = watchLogCollector?.playerWatcher
        if (sharedWatcher != null) {
            playerController?.playerManager?.let { manager ->
                manager.player.addPlayerWatchable(sharedWatcher)
                // The watcher is added to the player and also recorded in the manager's watchables
                // list.
                manager.watchables.add(sharedWatcher)
            }
        }
    }

    /**
     * onPlaybackProgress computes credit prompts only while this is false and no ad is playing.
     */
    private val _isLoggedIn = MutableStateFlow(false)

    // Timing
    private val _currentSeconds = MutableStateFlow(PlaybackProgress())
    val currentSeconds: StateFlow<PlaybackProgress> = _currentSeconds.asStateFlow()

    // Language / subtitle / audio
    private val _languageOptions = MutableStateFlow(TrackPickerState())
    val languageOptions: StateFlow<TrackPickerState> = _languageOptions.asStateFlow()

    // Series & episodes models
    private val _currentDramaPrograms = MutableStateFlow<DramaPrograms?>(null)
    val currentDramaPrograms: StateFlow<DramaPrograms?> = _currentDramaPrograms.asStateFlow()
    /**
     * Derived from the loaded programs. Null programs give an empty list, and
     * WhileSubscribed(5000) keeps the mapping active for five seconds after the last collector
     * leaves.
     */
    val seasonList: StateFlow<List<SeasonItem>> = _currentDramaPrograms
        .map { programs -> if (programs != null) buildSeasonList(programs) else emptyList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    private val _currentProgramModel = MutableStateFlow<GenericProgramModel?>(null)
    val currentProgramModel: StateFlow<GenericProgramModel?> = _currentProgramModel.asStateFlow()
    private val _nextProgramModel = MutableStateFlow<GenericProgramModel?>(null)
    val nextProgramModel: StateFlow<GenericProgramModel?> = _nextProgramModel.asStateFlow()

    private val _loadingState = MutableStateFlow(LoadingState(false, false))

    private val _currentEpisodeId = MutableStateFlow<String?>(null)
    val currentEpisodeId: StateFlow<String?> = _currentEpisodeId.asStateFlow()

    private val _selectedSeasonIndex = MutableStateFlow(0)
    val selectedSeasonIndex: StateFlow<Int> = _selectedSeasonIndex.asStateFlow()

    // Speed
    private val _speedRates = MutableStateFlow(SpeedOptionState())
    val speedRates: StateFlow<SpeedOptionState> = _speedRates.asStateFlow()

    private val _overlayState = MutableStateFlow<OverlayState>(OverlayState.Hidden)
    val overlayState: StateFlow<OverlayState> = _overlayState.asStateFlow()

    private val _speedState = MutableStateFlow<SpeedState>(SpeedState.Hidden)
    val speedState: StateFlow<SpeedState> = _speedState.asStateFlow()

    /**
     * A plain field, not a flow; reset puts it back to 1.
     */
    private var _currentSpeedRate: Float = 1f

    private val _lanPicked = MutableStateFlow(false)
    val lanPicked: StateFlow<Boolean> = _lanPicked.asStateFlow()
    private val _vcmsRequiredAudioLan = MutableStateFlow(false)
    val vcmsRequiredAudioLan: StateFlow<Boolean> = _vcmsRequiredAudioLan.asStateFlow()
    private val _currentSubTitle = MutableStateFlow<String?>(null)
    val currentSubTitle: StateFlow<String?> = _currentSubTitle.asStateFlow()

    // UI state
    private val _uiState = MutableStateFlow<ShortDramaUiState>(ShortDramaUiState.Idle)
    val uiState: StateFlow<ShortDramaUiState> = _uiState.asStateFlow()

    private val _playbackSession = MutableStateFlow<PlaybackSession?>(null)
    val playbackSession: StateFlow<PlaybackSession?> = _playbackSession.asStateFlow()

    // Seek bar
    private val _isSeekBarShowing = MutableStateFlow(false)

    private val _playbackProgress = MutableStateFlow<PlaybackProgressValue?>(null)
    val playbackProgress: StateFlow<PlaybackProgressValue?> = _playbackProgress.asStateFlow()

    // Controls
    private val _controlsState = MutableStateFlow<ControlsState>(ControlsState.Hidden)
    val controlsState: StateFlow<ControlsState> = _controlsState.asStateFlow()

    private val _isPickerShowing = MutableStateFlow(false)

    /**
     * Eagerly starts collecting at construction, so the value is current even before anyone
     * observes it.
     */
    val isControlsVisible: StateFlow<Boolean> = controlsState
        .map { state -> state !is ControlsState.Hidden }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True when the controls are in any non-hidden state (including Locked), when the seek bar
     * shows or when a picker shows.
     */
    val isOverlayVisible: StateFlow<Boolean> = combine(
        controlsState,
        _isSeekBarShowing.asStateFlow(),
        _isPickerShowing.asStateFlow()
    ) { controls, seekBarShowing, pickerShowing ->
        controls !is ControlsState.Hidden || seekBarShowing || pickerShowing
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _seekBarState = MutableStateFlow(SeekBarState())
    val seekBarState: StateFlow<SeekBarState> = _seekBarState.asStateFlow()

    // Error & episode navigation
    private val _episodeSwitchState = MutableStateFlow<EpisodeState>(EpisodeState.Loading)
    val episodeSwitchState: StateFlow<EpisodeState> = _episodeSwitchState.asStateFlow()

    // Tracks fetched from VCMS
    private val _vcmsSubTitleList = MutableStateFlow<List<SubtitleTrack>>(emptyList())
    private val _vcmsAudioList = MutableStateFlow<List<AudioTrack>>(emptyList())
    private val _currentSubTitleLan = MutableStateFlow<String?>(null)
    private val _selectedAudioLan = MutableStateFlow<String?>(null)

    private val _speedVisible = MutableStateFlow(false)
    val speedVisible: StateFlow<Boolean> = _speedVisible.asStateFlow()

    // Credit / skip prompts
    private val _skipMarkers = MutableStateFlow(SkipMarkers())
    private val _creditPrompt = MutableStateFlow<CreditPromptUiState>(CreditPromptUiState.Hidden)
    val creditPrompt: StateFlow<CreditPromptUiState> = _creditPrompt.asStateFlow()

    private val _playScenarioOutputModel = MutableStateFlow<GenericPlayScenarioOutput?>(null)
    val playScenarioOutputModel: StateFlow<GenericPlayScenarioOutput?> = _playScenarioOutputModel.asStateFlow()

    /**
     * Seek bar timing. It starts out not seeking, with an unknown duration and unset positions,
     * and onPlaybackProgress and resetPlaybackState replace it wholesale.
     */
    private var _playTime = PlaybackTiming(false, PlayerDuration.UNKNOWN, TimeValue.UNSET, TimeValue.UNSET)
    /**
     * Dismissal flags for the intro, recap and credits prompts. All start false and are cleared
     * again by resetUiState.
     */
    private var userActions: PlaybackUserActions = PlaybackUserActions(false, false, false)
    /**
     * Holds the credits countdownStart and isAutoNextEnabled that the credits countdown reads.
     */
    private var creditState: CreditState = CreditState()

    // One-shot player events
    private val _playerEvents = MutableSharedFlow<ShortDramaEvent>()
    /**
     * Created with no replay, so an event emitted while nobody collects is lost. While collectors
     * exist, emit suspends inside the launched coroutines until they receive it.
     */
    val playerEvents: SharedFlow<ShortDramaEvent> = _playerEvents.asSharedFlow()

    /**
     * Holds the loadDramaData jobs started by reset; cancelPendingJobs cancels and empties it
     * under a lock on the set.
     */
    private val _pendingJobs = LinkedHashSet<Job>()

    // Player state saved before the screen went to background
    private var savedPlayerState: LegacyPlayerState? = null
    private var lastKnownFlag: Boolean? = null
    // Auto-hide job for control bar
    private var controlsHideJob: Job? = null
    private var lastSeasonId: String? = null
    private var lastEpisodeId: String? = null
    private var selectedLanguage: String? = null

    // Episode whose next episode has already been prewarmed
    private var prewarmedEpisodeId: String? = null
    private var isSwitching = false
    private var prewarmJob: Job? = null
    /**
     * Incremented by cancelPrewarmAndReset, selectEpisode and onCleared.
     */
    private var requestVersion: Long = 0L
    private var lastMediaId: String? = null

    // Season index that contains the given episode, 0 if not found
    fun findEpisodeIndex(mediaId: String?): Int {
        if (mediaId == null) return 0
        val series = _currentDramaPrograms.value ?: return 0
        // Seasons are scanned in order, so the first season listing the id wins. For example, an
        // id found only in the second season's children returns 1.
        series.seasons.forEachIndexed { seasonIdx, season ->
            val children = season.children
            if (children != null && !children.isEmpty()) {
                for (episode in children) {
                    if (episode.id == mediaId) return seasonIdx
                }
            }
        }
        // An unknown id also returns 0, which looks the same as a match in the first season.
        return 0
    }

    /**
     * Finds the season whose id equals vp.seasonId and maps each of its children to an
     * EpisodeItem. With no programs, no matching season or null children, it returns an empty
     * list.
     */
    fun buildEpisodeList(vp: SeasonItem): List<EpisodeItem> {
        val series = _currentDramaPrograms.value ?: return emptyList()
        val currentId = _currentProgramModel.value?.id
        val item = series.seasons.firstOrNull { it.id == vp.seasonId } ?: return emptyList()
        return item.children?.map { ep ->
            val episodeId = ep.id ?: ""
            val epModel = series.findProgramByKey(episodeId)
            // radar is the title text of the first bottom-left tag, and badge is that same tag
            // object.
            val radar = ep.tagInfo?.bottomLeft?.firstOrNull()?.textStyle?.title
            val badge = ep.tagInfo?.bottomLeft?.firstOrNull()
            // The duration string is parsed with Duration.parseOrNull, for example "PT1M30S" gives
            // 90 seconds. Missing or unparsable values become 0, and the seconds are clamped to
            // the Int range before toInt so that large values saturate instead of wrapping.
            val epDuration = epModel?.playerInfo?.duration
                ?.let { Duration.parseOrNull(it) }
                ?.toLong(DurationUnit.SECONDS)
                ?.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())
                ?.toInt()
                ?: 0
            // The arguments are positional, so their order must follow EpisodeItem's constructor.
            // The entry is flagged as current when its id equals the current program's id.
            EpisodeItem(
                episodeId,
                ep.sequenceNumber,
                ep.title?.local ?: "",
                ep.posters?.medium?.photoUrl,
                epDuration.toLong(),
                radar,
                badge,
                episodeId == currentId,
                0f,
                ep.title?.eng,
                ep.type,
                ep.orientation
            )
        } ?: emptyList()
    }

    /**
     * Season numbers are 1-based by list position. A third season with no local title becomes
     * "Season 3", and null children give an episode count of 0.
     */
    fun buildSeasonList(t: DramaPrograms): ArrayList<SeasonItem> {
        val list = ArrayList<SeasonItem>()
        t.seasons.forEachIndexed { idx, program ->
            val number = idx + 1
            list.add(
                SeasonItem(
                    program.id ?: "",
                    number,
                    program.title?.local ?: "Season $number",
                    program.children?.size ?: 0
                )
            )
        }
        return list
    }

    // Takes the prefetched play out of the cache; expired plays are dropped
    fun getCachedPlay(program: GenericProgramModel): MyPlay? {
        val cache = playbackCache
        // A program without an id returns before the cache is touched.
        val mediaId = program.id ?: return null
        val userId: String = userSessionProvider.userClientInfo().userIdentifier ?: "guest"
        val key = PlaybackCache.PlayCacheKey(userId, mediaId)
        val playCache = cache.playCache
        // The read holds the play cache's lock; the removal that follows goes through the cache's
        // own remove.
        val cached = synchronized(playCache) { playCache.map[key] } as MyPlay?
        playCache.remove(key)
        if (cached == null) return null
        if (PlayValidator.isExpired(cached)) {
            playCache.remove(key)
            return null
        }
        return cached
    }

    /**
     * Starts at most one scenario resolution per user and media pair. The result is kept in
     * scenarioResults, which the prewarm check in onPlaybackProgress reads.
     */
    fun prefetchPlayScenario(mediaId: String, programType: String?, userId: String) {
        val key = PlaybackCache.PlayCacheKey(userId, mediaId)
        val cache = playbackCache
        val jobs = cache.scenarioJobs
        // Returns early when a result already exists or a job is already registered for this key.
        if (cache.scenarioResults.containsKey(key) || jobs.containsKey(key)) return
        // Created LAZY so the work does not begin until this deferred has won the registration
        // below.
        val deferred = cache.scope.async(cache.dispatcher, CoroutineStart.LAZY) {
            resolvePlayScenario(this@ShortDramaViewModel, mediaId, programType, userId)
        }
        // If another caller registered a job for the same key first, this deferred is cancelled
        // before it ever starts.
        if (jobs.putIfAbsent(key, deferred) != null) {
            deferred.cancel()
            return
        }
        // remove(key, deferred) removes the entry only if it still maps to this deferred, so a
        // newer job under the same key stays registered.
        deferred.invokeOnCompletion { jobs.remove(key, deferred) }
        // The job starts only after the completion handler is attached, so even a very fast
        // completion clears its entry.
        deferred.start()
    }

    /**
     * Builds a play request from the play, the viewer and the program, and hands it to the player.
     * Subtitle, audio language and any prefetched media info are resolved first.
     */
    fun preparePlayer(play: MyPlay, clientInfo: UserClientInfo?, program: GenericProgramModel) {
        val cpAsiaPlayRepository = repository

        val seriesId = _currentDramaPrograms.value?.seriesId
        val locale = Locale.getDefault()
        val userRegionCode = UserRegion.code
        // The region default is the stored subtitle for the user's region and locale. Without one,
        // the ID and SG region codes fall back to their LocaleUtils defaults, and other regions
        // get null.
        var regionSubtitle = ShortDramaUtils.getStoredSubtitleLanguage(userRegionCode, locale)
        if (regionSubtitle == null) {
            if (TextUtils.equals(userRegionCode, "ID")) {
                regionSubtitle = LocaleUtils.DEFAULT_SUBTITLE_ID
            } else if (TextUtils.equals(userRegionCode, "SG")) {
                regionSubtitle = LocaleUtils.DEFAULT_SUBTITLE_SG
            }
        }

        // Subtitle saved by the user; "none" when nothing was chosen
        val subtitleHelper = cpAsiaPlayRepository.subtitleHelper
        // Traced outcomes: subtitles on with "en" gives "en"; subtitles off gives "off"; a null or
        // "none" language, or no helper at all, gives "none".
        var savedSubtitleLanguage = "off"
        if (subtitleHelper != null) {
            val current = if (subtitleHelper.isSubtitleOn()) subtitleHelper.getSubtitleLanguage() else "off"
            if (current != null && !"none".equals(current, ignoreCase = true)) {
                if (!"off".equals(current, ignoreCase = true)) {
                    savedSubtitleLanguage = current
                }
            } else {
                savedSubtitleLanguage = "none"
            }
        } else {
            savedSubtitleLanguage = "none"
        }
        // The region default applies only when the saved value is "none". A user who turned
        // subtitles off keeps "off", and an explicit language keeps that language.
        val subtitleLanguage =
            if (!TextUtils.isEmpty(regionSubtitle) && TextUtils.equals("none", savedSubtitleLanguage) && regionSubtitle != null) {
                regionSubtitle
            } else {
                savedSubtitleLanguage
            }

        // A saved audio language is looked up only when a series id is known, keyed by the account
        // id and the series id.
        val audioLanguage: String? = if (seriesId == null) {
            null
        } else {
            cpAsiaPlayRepository.savedAudioLanguage(RecordTool.getUserAccountId(), seriesId) as String?
        }

        if (playbackStartTracker != null) {
            val mediaId = program.id
        }

        val userId = clientInfo?.userIdentifier ?: "guest"
        val programId = program.id
        // Prefetched media info is taken out of infoCache and removed, so each entry is used by
        // one prepare at most. Without a program id, null is passed instead.
        val mediaInfo: CPMediaInfo? = if (programId != null) {
            val key = PlaybackCache.PlayCacheKey(userId, programId)
            val infoCache = playbackCache.infoCache
            val info = synchronized(infoCache) { infoCache.map[key] } as CPMediaInfo?
            infoCache.remove(key)
            info
        } else {
            null
        }
        // Attaches the title, video id and program id to crash reports before the player is
        // prepared.
        CrashlyticUtils.setMovieInfo(program.title, play.zenteviaVideoId, program.id)
        val controller = playerController
        if (controller != null) {
            val videoId = play.zenteviaVideoId ?: ""
            val playToken = play.playToken ?: ""
            // TimeValue.fromSeconds(-1) is passed on as the int -1 in the start position slot of
            // the request.
            val startPosition = TimeValue.fromSeconds(-1)
            val deviceId = clientInfo?.deviceId
            val purchaseOrderId = play.purchaseOrderId
            val mediaId = program.id
            val programType = program.type
            val accountId = clientInfo?.userIdentifier
            val manager = controller.playerManager
            if (manager != null) {
                // The arguments are positional and the last one is null, so their order must
                // follow buildPlayRequest's parameters.
                val request = PlayerManager.buildPlayRequest(
                    mediaInfo,
                    videoId,
                    playToken,
                    startPosition.toLong(DurationUnit.SECONDS).toInt(),
                    deviceId,
                    purchaseOrderId,
                    mediaId,
                    programType,
                    accountId,
                    subtitleLanguage,
                    audioLanguage,
                    null
                )
                // Uses the application context so the request does not hold on to a screen
                // context.
                manager.player.preparePlayerInfo(manager.context.applicationContext, request)
            }
        }
    }

    /**
     * Reset flow state and load the drama that contains the given episode.
     */
    fun reset(episodeId: String?) {
        // Clears the start tracker's time and media id first, so the next playback start is
        // measured from scratch.
        val tracker = playbackStartTracker
        if (tracker != null) {
            tracker.startTime = 0L
            tracker.mediaId = null
        }
        // Cancellation runs before the state clear: the hide timer, pending loads and prewarm work
        // (which bumps requestVersion and clears the cache). This stops an older coroutine from
        // writing into the fresh state.
        controlsHideJob?.cancel()
        cancelPendingJobs()
        cancelPrewarmAndReset()
        resetPlaybackState()
        _currentDramaPrograms.value = null
        _currentProgramModel.value = null
        _nextProgramModel.value = null
        // Goes through the setter, which does nothing when the id is already null.
        setCurrentEpisodeId(null)
        _uiState.value = ShortDramaUiState.Idle
        _currentSeconds.value = PlaybackProgress()
        savedPlayerState = null
        _currentSpeedRate = 1f
        lastMediaId = null
        // The load job is tracked so that the next reset or onCleared can cancel it.
        val job = viewModelScope.launch { loadDramaData(this@ShortDramaViewModel, episodeId) }
        _pendingJobs.add(job)
    }

    /**
     * Returns true while no programs are loaded; otherwise it returns the programs' hasSeasons
     * flag.
     */
    fun hasNextEpisode(): Boolean = _currentDramaPrograms.value?.hasSeasons ?: true

    /**
     * Navigate to the next episode, depending on the current episode switch state.
     */
    fun navigateNextMedia(forward: Boolean) {
        // The switch state is read when the coroutine runs. Only Available uses forward;
        // Unavailable and Loading emit Empty. Error asks a signed-out user to log in through
        // uiState and sends Refresh for a signed-in user.
        viewModelScope.launch {
            when (val state = episodeSwitchState.value) {
                is EpisodeState.Available -> _playerEvents.emit(ShortDramaEvent.NavigateToMedia(state.episode, forward))
                is EpisodeState.Unavailable -> _playerEvents.emit(ShortDramaEvent.Empty())
                is EpisodeState.Loading -> _playerEvents.emit(ShortDramaEvent.Empty())
                is EpisodeState.Error -> {
                    if (!userSessionProvider.userClientInfo().signIn) {
                        _uiState.value = ShortDramaUiState.LoginRequired
                    } else {
                        _playerEvents.emit(ShortDramaEvent.Refresh)
                    }
                }
            }
        }
    }

    /**
     * Episode changed via page scrolling.
     */
    fun onPageSelectedMedia(episodeId: String) {
        // Maps the episode into a model and emits a forward navigation. An id not in the loaded
        // programs emits nothing.
        viewModelScope.launch {
            val model = currentDramaPrograms.value?.findProgramByKey(episodeId)
                ?.let { ProgramMapper.toModel(it, false) }
            if (model != null) {
                _playerEvents.emit(ShortDramaEvent.NavigateToMedia(model, true))
            }
        }
    }

    // ── WatchLog ─────────────────────────────────────────────────────────────

    fun reportWatchLog(isUserInterrupt: Boolean, y: ReportCallback) {
        // Returns silently without a controller or collector. Reports interrupted by the user are
        // also skipped while an ad plays.
        val ctrl = playerController ?: return
        val tracker = watchLogCollector ?: return
        if (ctrl.isAdPlaying() && isUserInterrupt) return

        val manager = ctrl.playerManager
        // Elapsed whole seconds from the player's tick clock, truncated: 65,900 ms gives 65.
        // Without a player manager it is 0.
        val elapsed = ((if (manager != null) manager.player.tickClockMillis else 0L) / 1000L).toInt()
        val playerAnalytics = ctrl.playerManager?.player?.playerAnalytics ?: PlayerAnalytics()
        // When the player has no analytics, a fresh PlayerAnalytics is used. A null or negative
        // second, for example -1, is reported as a null server second.
        val currentSecond = WatchLogCollector.obtainCurrentSecondForLogFromPlayerAnalytics(playerAnalytics) ?: -1
        val serverSec: Int? = if (currentSecond < 0) null else currentSecond

        val data = Bundle()
        y.report(tracker.userWatcher, elapsed, serverSec, data)
    }

    // ── Playback progress callback ──────────────────────────────────────────

    fun onPlaybackProgress(ii: PlaybackProgressValue) {
        // The raw progress is published on every tick, before any of the gating below.
        _playbackProgress.value = ii

        // Seek bar timing; progress is ignored while the user is seeking
        val currentState = _playTime
        // While the user is seeking, the stored timing stays unchanged and the UI gets no buffered
        // position. Otherwise duration and both positions follow the player.
        val update = if (currentState.isUserSeeking) {
            SeekUpdate(currentState, PlayerWatchUseCase.toUiState(currentState, null))
        } else {
            val updatedState = currentState.copy(
                duration = ii.duration,
                position = ii.currentPosition,
                displayPosition = ii.currentPosition
            )
            SeekUpdate(updatedState, PlayerWatchUseCase.toUiState(updatedState, TimeValue(ii.bufferedPosition)))
        }
        _playTime = update.timing
        _seekBarState.value = update.ui

        // ── Prewarm: prefetch next episode at ≥10 seconds ──────────────────
        val state = _playTime
        val duration = state.duration
        // Prewarm needs a known, non-zero duration and a position of at least ten whole seconds.
        // 9.9 s truncates to 9 and waits; 10.2 s truncates to 10 and passes.
        if (duration != PlayerDuration.UNKNOWN && duration != Duration.ZERO) {
            val position = state.position
            if (position != TimeValue.UNSET && position.toLong(DurationUnit.SECONDS) >= 10L) {
                val mediaId = _currentProgramModel.value?.id
                if (mediaId != null) {
                    // Only reset when mediaId actually changes, not on every progress tick.
                    val prevId = prewarmedEpisodeId
                    // Clears the marker when the current episode changed, so the new episode can
                    // prewarm its successor.
                    if (prevId != null && prevId != mediaId) prewarmedEpisodeId = null
                    // Once this episode's successor is prewarmed, later ticks skip the lookup
                    // entirely.
                    if (prewarmedEpisodeId != mediaId) {
                        val episodes = _currentDramaPrograms.value?.episodes
                        if (episodes != null) {
                            val currentIndex = episodes.indexOfFirst { it.id == mediaId }
                            // The last episode has no successor: with 5 episodes, index 4 fails 4
                            // + 1 < 5.
                            if (currentIndex >= 0 && currentIndex + 1 < episodes.size) {
                                val nextProgram = ProgramMapper.toModel(episodes[currentIndex + 1], false)
                                val nextMediaId = nextProgram.id
                                if (nextMediaId != null) {
                                    val userId: String = userSessionProvider.userClientInfo().userIdentifier ?: "guest"
                                    val key = PlaybackCache.PlayCacheKey(userId, nextMediaId)
                                    val cache = playbackCache
                                    // Check behavior gate before prefetching
                                    val prefetchBehavior: PricePlanScenarioBehaviorType? =
                                        cache.scenarioResults[key]?.output?.behaviorType
                                    // Prefetching happens only once the next episode's scenario is
                                    // cached as PLAYABLE. Until then the marker stays unset, so
                                    // every later tick checks again.
                                    if (prefetchBehavior != null && prefetchBehavior == PricePlanScenarioBehaviorType.PLAYABLE) {
                                        // The marker is set before the job is created, so later
                                        // ticks do not start a second prefetch.
                                        prewarmedEpisodeId = mediaId
                                        val jobs = cache.playJobs
                                        if (!jobs.containsKey(key)) {
                                            // Uses the same LAZY, putIfAbsent and
                                            // start-after-handler pattern as prefetchPlayScenario,
                                            // so only one play prefetch runs per key.
                                            val deferred = cache.scope.async(cache.dispatcher, CoroutineStart.LAZY) {
                                                prefetchPlay(this@ShortDramaViewModel, nextProgram, nextMediaId, key)
                                            }
                                            if (jobs.putIfAbsent(key, deferred) != null) {
                                                deferred.cancel()
                                            } else {
                                                deferred.invokeOnCompletion { jobs.remove(key, deferred) }
                                                deferred.start()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // ── Intro / recap / credits prompts ─────────────────────────────────
        val currentPosition = ii.currentPosition
        val controller = playerController
        if (controller != null) {
            val manager = controller.playerManager
            // While casting, the prompt is hidden and the rest of the tick is skipped; the prewarm
            // step above has already run.
            if (manager != null && manager.isCasting()) {
                _creditPrompt.value = CreditPromptUiState.Hidden
                return
            }
        }
        val markers = _skipMarkers.value
        val introStart = markers.introStart
        val introEnd = markers.introEnd
        val recapStart = markers.recapStart
        val recapEnd = markers.recapEnd
        val creditsStart = markers.creditsStart
        val creditsEnd = markers.creditsEnd
        val nextAvailable = _episodeSwitchState.value is EpisodeState.Available
        val actions = userActions
        val credit = creditState
        val isLoggedIn = _isLoggedIn.value
        val adPlaying = playerController?.isAdPlaying() == true
        hasNextEpisode()
        val autoNext = credit.isAutoNextEnabled
        // Prompts are computed only when not logged in and no ad is playing. Intro is checked
        // before recap, and recap before credits; each window is [start, end) and needs an end
        // above zero and no dismissal.
        val result = if (!isLoggedIn && !adPlaying) {
            val unset = TimeValue.UNSET
            if (introStart != unset && introEnd > Duration.ZERO && !actions.introDismissed &&
                currentPosition >= introStart && currentPosition < introEnd
            ) {
                CreditPromptResult(CreditPrompt.SkipIntro(introEnd), null)
            } else if (recapStart != unset && recapEnd > Duration.ZERO && !actions.recapDismissed &&
                currentPosition >= recapStart && currentPosition < recapEnd
            ) {
                CreditPromptResult(CreditPrompt.SkipRecap(recapEnd), null)
            } else if (creditsStart != unset && creditsEnd > Duration.ZERO && autoNext && !actions.creditsDismissed &&
                currentPosition >= creditsStart && currentPosition < creditsEnd
            ) {
                // Ten second countdown from the moment the credits were reached
                val countdownStart = credit.countdownStart
                // The countdown is anchored to the first tick inside the credits. If the credits
                // were reached at 1200 s, position 1203 s leaves 7 seconds, and 1210 s leaves 0,
                // which triggers AutoNext.
                val since = if (countdownStart == unset) currentPosition else countdownStart
                val remaining = 10 - (currentPosition - since).toLong(DurationUnit.SECONDS).toInt()
                // A new credit state is produced only on that first tick, so the anchor stays
                // fixed while the countdown runs.
                val newCreditState = if (countdownStart == unset) CreditState(currentPosition, autoNext) else null
                if (remaining <= 0) {
                    CreditPromptResult(CreditPrompt.AutoNext(), newCreditState)
                } else {
                    CreditPromptResult(CreditPrompt.Countdown(if (remaining < 1) 1 else remaining, nextAvailable), newCreditState)
                }
            } else {
                CreditPromptResult(CreditPrompt.Hidden, null)
            }
        } else {
            CreditPromptResult(CreditPrompt.Hidden, null)
        }
        // creditState is replaced only when a new state was produced.
        val newCredit = result.creditState
        if (newCredit != null) {
            creditState = newCredit
        }
        when (val prompt = result.prompt) {
            is CreditPrompt.Hidden -> _creditPrompt.value = CreditPromptUiState.Hidden
            is CreditPrompt.SkipIntro -> _creditPrompt.value = CreditPromptUiState.SkipIntro(prompt.end)
            is CreditPrompt.SkipRecap -> _creditPrompt.value = CreditPromptUiState.SkipRecap(prompt.end)
            is CreditPrompt.Countdown -> _creditPrompt.value = CreditPromptUiState.Countdown(prompt.seconds, prompt.hasNext)
            is CreditPrompt.AutoNext -> {
                // When playNext is false, the credits are marked dismissed so the countdown does
                // not come back for this episode. Otherwise navigation follows the current switch
                // state.
                val playNext = prompt.playNext
                _creditPrompt.value = CreditPromptUiState.Hidden
                if (!playNext) {
                    userActions = userActions.copy(creditsDismissed = true)
                    return
                }
                navigateNextMedia(true)
            }
        }
    }

    // ── Playback error callback ─────────────────────────────────────────────

    fun onPlaybackError(error: DramaError) {
        // Handled in a coroutine, so the callback returns before the error is processed.
        viewModelScope.launch {
            handlePlaybackError(this@ShortDramaViewModel, error)
        }
    }

    fun pausePlayback() {
        playerController?.playerManager?.player?.pause()
    }

    // ── Language/Audio options ──────────────────────────────────────────────

    /** Build language/audio options from VCMS lists. Called when lists change. */
    fun updateLanguageOptions() {
        // Reads the current tracks and selections from the flows and publishes a fresh picker
        // state on the main tab.
        val subtitleTracks = _vcmsSubTitleList.value
        val audioTracks = _vcmsAudioList.value
        val curSub = _currentSubTitleLan.value
        val curAudio = _selectedAudioLan.value

        // Falls back to the raw code when LocaleUtils cannot parse it.
        fun displayName(code: String): String =
            LocaleUtils.parseLocale(code)?.displayName ?: code

        // The subtitle list always starts with an "off" entry whose language code is null, so
        // subtitle tracks start at index 1.
        val subOptions = listOf(TrackOption("off", "關閉", null)) +
            subtitleTracks.map { track -> TrackOption(track.id, displayName(track.key), track.key) }
        val audioOptions = audioTracks.map { track -> TrackOption(track.id, displayName(track.key), track.key) }

        // With no current subtitle the index is 0, the off entry. Otherwise it is the matching
        // position, or -1 when nothing matches; audio falls back to 0 instead.
        val subIndex = if (curSub == null) 0
            else subOptions.indexOfFirst { opt -> opt.languageCode == curSub }
        val audioIndex = audioOptions.indexOfFirst { opt -> opt.languageCode == curAudio }
            .takeIf { it >= 0 } ?: 0

        _languageOptions.value = TrackPickerState(subOptions, subIndex, audioOptions, audioIndex, PickerTab.MAIN)
    }

    fun clearLanguageSelection() {
        _lanPicked.value = false
        _vcmsRequiredAudioLan.value = false
        _currentSubTitle.value = null
    }

    // ── Episode state helpers ────────────────────────────────────────────────

    fun resetUiState() {
        // Clears the dismissals, countdown, markers and prompt, so the next episode can show its
        // prompts again.
        userActions = PlaybackUserActions(false, false, false)
        creditState = CreditState()
        _skipMarkers.value = SkipMarkers()
        _creditPrompt.value = CreditPromptUiState.Hidden
    }

    /**
     * Used by reset and selectEpisode. It returns episodeSwitchState to Loading, so
     * navigateNextMedia emits Empty until the state is updated again.
     */
    fun resetPlaybackState() {
        _lanPicked.value = false
        _vcmsRequiredAudioLan.value = false
        _playTime = PlaybackTiming(false, PlayerDuration.UNKNOWN, TimeValue.UNSET, TimeValue.UNSET)
        _seekBarState.value = SeekBarState()
        _playbackProgress.value = null
        _isSeekBarShowing.value = false
        resetUiState()
        _vcmsSubTitleList.value = emptyList()
        _vcmsAudioList.value = emptyList()
        _speedVisible.value = false
        _episodeSwitchState.value = EpisodeState.Loading
        _playScenarioOutputModel.value = null
        _playbackSession.value = null
        clearLanguageSelection()
        if (lastKnownFlag != null) {
            lastKnownFlag = null
        }
    }

    /** Resumes or keeps paused the player according to the state saved before leaving the screen. */
    fun releasePlayerState() {
        // Acts only when the player's last request carries the current program's id as RESOURCE_ID
        // and the session is Ready. An ad plays regardless, a saved PAUSED pauses, and any other
        // saved state (including null) plays.
        val ctrl = playerController
        if (ctrl != null) {
            val lastResourceId = ctrl.playerManager?.player?.lastPlayRequest?.metaData?.getString("RESOURCE_ID")
            if (lastResourceId == currentProgramModel.value?.id) {
                if (playbackSession.value?.status == PlaybackStatus.Ready) {
                    if (ctrl.isAdPlaying()) {
                        ctrl.play()
                    } else if (savedPlayerState == LegacyPlayerState.PAUSED) {
                        ctrl.playerManager?.player?.pause()
                    } else {
                        ctrl.play()
                    }
                }
            }
        }
        // Cleared on every path, so a saved state is applied at most once.
        savedPlayerState = null
    }

    /**
     * Keeps a PAUSED or PLAYING snapshot that was already taken; it records the UI state only when
     * nothing, or NONE, is saved.
     */
    fun updatePlayState() {
        val state = savedPlayerState
        if (state != null && state != LegacyPlayerState.NONE) return
        savedPlayerState = when (uiState.value) {
            is ShortDramaUiState.Paused -> LegacyPlayerState.PAUSED
            is ShortDramaUiState.Playing -> LegacyPlayerState.PLAYING
            else -> LegacyPlayerState.NONE
        }
    }

    fun setCurrentEpisodeId(mediaId: String?) {
        // Setting the same id returns early.
        if (_currentEpisodeId.value == mediaId) return
        _currentEpisodeId.value = mediaId
    }

    /**
     * Applies a resolved play scenario. It records the program that will play and the scenario,
     * sends the click analytics for Hotpick requests, and then resolves the playback session.
     */
    fun setCurrentPlayScenario(scenario: GenericPlayScenarioOutput, requestFrom: String?) {
        val playProgram = scenario.playProgram ?: return
        val playProgramModel = ProgramMapper.myListSummaryToModel(playProgram)

        // Only apply if scenario matches the current item
        val currentId = currentProgramModel.value?.id
        val playProgramId = playProgramModel.id
        // A scenario for a different program is ignored once a current program exists; with no
        // current program, any scenario is accepted.
        if (currentId != null && currentId != playProgramId) return

        val resolvedModel: GenericProgramModel? = if (playProgramId != null) {
            // SEASON is looked up as a season, EPISODE and MOVIE by id, SERIES becomes the first
            // season, and any other type uses the parent program.
            val program = when {
                playProgramModel.type == "SEASON" -> _currentDramaPrograms.value?.findSeason(playProgramId)
                playProgramModel.type == "EPISODE" || playProgramModel.type == "MOVIE" ->
                    _currentDramaPrograms.value?.findById(playProgramId)
                playProgramModel.type == "SERIES" -> _currentDramaPrograms.value?.seasons?.firstOrNull()
                else -> _currentDramaPrograms.value?.parentProgram
            }
            program?.let { ProgramMapper.toModel(it, false) }
        } else {
            null
        }
        _nextProgramModel.value = resolvedModel
        _playScenarioOutputModel.value = scenario

        // The behavior type's name, or an empty string when there is none; it is sent as the
        // yes/no field of the event.
        val authString = scenario.behaviorType?.name ?: ""
        if (requestFrom == "Hotpick") {
            val analytics = AnalyticsEvent()
            analytics.setClickId(playProgramModel.id)
            analytics.setCurations(AnalyticsUtils.buildPurchaseEvent(playProgramModel))
            analytics.setItemCategory(AnalyticsUtils.getProgramType(playProgramModel))
            analytics.setItemCategory2(playProgramModel.orientation?.name)
            analytics.setYesNo(authString)
            analytics.setTab(requestFrom)
            analytics.sendEvent(CPApplication.appContext, "WatchNowClick")
        }

        // The session is resolved on the IO dispatcher. When no programs are loaded, the session
        // is left unchanged.
        viewModelScope.launch {
            val programs = _currentDramaPrograms.value
            if (programs != null) {
                _playbackSession.value = withContext(Dispatchers.IO) {
                    scenarioUseCase.resolve(programs, playProgramModel, scenario, userSessionProvider.userClientInfo())
                }
            }
        }
    }

    /**
     * Does nothing during an ad or while the controls are locked. Any earlier timer is cancelled,
     * so only the newest one can hide the controls.
     */
    fun showControls(startHideTimer: Boolean) {
        if (playerController?.isAdPlaying() == true) return
        if (_controlsState.value is ControlsState.Locked) return
        _controlsState.value = ControlsState.Visible
        controlsHideJob?.cancel()
        if (startHideTimer) {
            // After 2000 ms the controls and the overlay are hidden. Passing false keeps the
            // controls up until something else hides them.
            controlsHideJob = viewModelScope.launch {
                delay(2000L)
                hideControls()
                _overlayState.value = OverlayState.Hidden
            }
        }
    }

    /** Keeps the controls in a locked state with the given reason. */
    fun lockControls(reason: String?) {
        // Locked blocks showControls, and cancelling the timer keeps a pending hide from undoing
        // the lock; the lock ends when something sets another state, for example hideControls.
        _controlsState.value = ControlsState.Locked(reason)
        controlsHideJob?.cancel()
    }

    /**
     * Matches the rate by exact Float equality. Without a match the title is built from the rate,
     * so 1.5f gives "1.5X".
     */
    fun getSpeedOption(rate: Float): SpeedOption {
        val rates = _speedRates.value.rates
        if (rates != null) {
            val match = rates.firstOrNull { it.rate == rate }
            if (match != null) {
                return SpeedOption(match.title, match.rate)
            }
        }
        return SpeedOption("${rate}X", rate)
    }

    /**
     * Shows the title of the default rate, or "1x" when that rate has no entry. It hides the speed
     * control when speed is disabled, an ad plays or the player is casting.
     */
    fun updateSpeedState() {
        val speedOptions = _speedRates.value
        if (speedOptions.isEnabled) {
            val ctrl = playerController
            if (ctrl == null || !ctrl.isAdPlaying()) {
                if (playerController?.playerManager?.isCasting() == true) {
                    _speedState.value = SpeedState.Hidden
                    return
                }
                val defaultRate: Float = speedOptions.defaultRate
                val speedOption = speedOptions.rates.firstOrNull { it.rate == defaultRate }
                val title = speedOption?.title ?: "1x"
                _speedState.value = SpeedState.Visible(title)
                return
            }
        }
        _speedState.value = SpeedState.Hidden
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    override fun onCleared() {
        // Teardown mirrors cancelPrewarmAndReset and also stops event observation, the hide timer
        // and the watch log collector. The controller reference is dropped last, after the calls
        // that still use it.
        cancelPendingJobs()
        requestVersion++

        prewarmJob?.cancel()
        prewarmJob = null

        playerController?.playerManager?.player?.cancelPrewarm()

        playbackCache.clear()

        playerEventsJob?.cancel()
        playerEventsJob = null

        controlsHideJob?.cancel()
        controlsHideJob = null

        watchLogCollector?.release()
        watchLogCollector = null

        playerController = null
    }

    fun cancelPendingJobs() {
        // Cancels and clears under the set's lock.
        synchronized(_pendingJobs) {
            _pendingJobs.forEach { it.cancel() }
            _pendingJobs.clear()
        }
    }

    /**
     * Compared with selectEpisode, this also releases the player's owned prewarm and clears the
     * whole cache, not just its jobs.
     */
    fun cancelPrewarmAndReset() {
        requestVersion++
        prewarmJob?.cancel()
        prewarmJob = null
        playerController?.playerManager?.player?.cancelPrewarm()
        playerController?.playerManager?.player?.releaseOwnedPrewarm()
        playbackCache.clear()
        prewarmedEpisodeId = null
    }

    // ── selectEpisode ───────────────────────────────────────────────────────

    /**
     * Resolves the episode from the loaded programs before resetting state.
     * If the episode is not found, nothing happens.
     */
    fun selectEpisode(episodeId: String) {
        // An unknown episode returns before any state is touched.
        val series = _currentDramaPrograms.value ?: return
        val episode = series.findProgramByKey(episodeId) ?: return
        val model = ProgramMapper.toModel(episode, false)

        // Cancel all in-flight resolutions of the previous episode
        val cache = playbackCache
        val infoJobs = cache.infoJobs
        val playJobs = cache.playJobs
        val scenarioJobs = cache.scenarioJobs
        // Each pending scenario, play and info job is cancelled with a reason before its map is
        // cleared; results that are already cached are kept.
        scenarioJobs.values.forEach { it.cancel(CancellationException("episode switched")) }
        scenarioJobs.clear()
        playJobs.values.forEach { it.cancel(CancellationException("episode switched")) }
        playJobs.clear()
        infoJobs.values.forEach { it.cancel(CancellationException("episode switched")) }
        infoJobs.clear()
        requestVersion++

        prewarmJob?.cancel()
        prewarmJob = null
        playerController?.playerManager?.player?.cancelPrewarm()
        prewarmedEpisodeId = null
        // Playback is paused before the state reset, so the old episode is not left running while
        // the switch happens.
        pausePlayback()
        cancelPendingJobs()
        savedPlayerState = null
        resetPlaybackState()

        setCurrentEpisodeId(model.id)
        _currentProgramModel.value = model

        val nextProgram = _currentDramaPrograms.value?.findById(model.id)
        _nextProgramModel.value = nextProgram?.let { ProgramMapper.toModel(it, false) }

        // The UI enters Switching with a snapshot of the new episode.
        _uiState.value = ShortDramaUiState.Switching(ProgramSnapshot(model))
    }

    /**
     * For a series with seasons, the title gets the season's number as a prefix: season 2 and
     * "Pilot" give "S2 Pilot". Otherwise it returns just the local title, and "" when anything is
     * missing.
     */
    fun getEpisodeTitle(mediaId: String?): String {
        if (mediaId == null) return ""
        val series = _currentDramaPrograms.value ?: return ""
        val episode = series.findProgramByKey(mediaId) ?: return ""
        if (series.hasSeasons) {
            // Season format: "S1 Episode title"
            val season = series.findSeasonOf(mediaId)
            if (season != null) {
                return "S${season.sequenceNumber} ${episode.title?.local ?: ""}"
            }
            return episode.title?.local ?: ""
        }
        return episode.title?.local ?: ""
    }

    fun getEpisodeIndex(mediaId: String): Int {
        // Returns -1 when the id is absent or no programs are loaded.
        val episodes = _currentDramaPrograms.value?.episodes ?: emptyList()
        return episodes.indexOfFirst { it.id == mediaId }
    }

    /**
     * For a series container, the series id is returned instead of the model's own id.
     */
    fun getCurrentMediaId(): String? {
        val model = currentProgramModel.value ?: return null
        if (!ProgramMapper.isSeriesContainer(model)) return model.id
        return _currentDramaPrograms.value?.seriesId
    }

    /**
     * Cancels the timer too, so a pending hide cannot later reset the overlay.
     */
    fun hideControls() {
        _controlsState.value = ControlsState.Hidden
        controlsHideJob?.cancel()
    }
}
