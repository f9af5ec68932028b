/*
 * Runs live TV channel playback as one event loop: every input, whether a UI call, player
 * callback, preview timer tick, idle monitor event, quota change or background load result, goes
 * through submit into one unlimited channel and is handled one at a time on the main dispatcher.
 * handleInput handles dialog and authorization-claim events itself and passes the rest to the
 * companion's reducer functions, which return a ReduceResult: the next machine state, the next
 * dialog queue and a list of commands. It then publishes the new state, runs the commands through
 * executeCommand, publishes the dialog queue and completes any reply that a suspending host call
 * is waiting on. Commands that load data run on IO and report back through submit as new events.
 * Session, load, switch and check counters are bumped on each restart so that results tagged with
 * older values are ignored.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap
import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The four lambda sources are read only when needed: deviceInfoSource and previewSecondsSource
 * when an authorization is prepared, and accountSource and playerConfigSource while an
 * authorization outcome is being resolved. A change in any of them therefore affects the next
 * check, not one already in flight.
 */
class LiveTvPlaybackViewModel(
    val playerController: LiveTvPlayerFactory,
    private val channelRepository: ChannelProgramLoader,
    private val previewTimeTracker: ExpiryTimer,
    private val inactivityMonitor: LiveTvIdleMonitor,
    private val userRightsChangeProvider: QuotaResetTracker,
    val accessHost: ChannelListLoader,
    private val holdSource: ImageCompanionProvider,
    private val watchLogActionPort: WatchLogActionPort,
    private val playerLogger: RegionResolver,
    private val deviceInfoSource: () -> UserState,
    private val previewSecondsSource: () -> Int,
    private val accountSource: () -> AccountInfo,
    private val playerConfigSource: () -> PlayerConfig
) : ViewModel(), LiveTvPlaybackController, PlaybackDialogHost {

    /**
     * The input loop, the source collectors, the progress publisher and the channel-switch timer
     * all run on this dispatcher, so reducing and command execution happen one envelope after
     * another on the main thread. progressJob and switchJob rely on that and are not locked.
     */
    private val inputDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
    /**
     * Loader commands launch on this dispatcher and hand their results back through submit, so
     * network work never blocks the input loop.
     */
    private val queryDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * elapsedRealtime is monotonic, so enqueue timestamps and the latencies derived from them do
     * not jump when the wall clock is changed.
     */
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }

    /**
     * Guards pendingProgress and makes each submit atomic: the decision to merge or enqueue and
     * the enqueue itself happen under one lock, because submit is called from IO coroutines as
     * well as from the main thread.
     */
    private val lock = Any()
    /**
     * Raised in enqueue before the send and lowered when the loop takes an envelope or when the
     * send fails, so it counts envelopes still waiting; peakInputCount keeps the highest value
     * seen and coalescedProgressCount counts progress updates merged into an envelope that was
     * already queued.
     */
    private val pendingInputCount = AtomicInteger(0)
    private val peakInputCount = AtomicInteger(0)
    private val inputSequence = AtomicLong(0L)
    private val coalescedProgressCount = AtomicLong(0L)
    private val inputLatencyStats = LatencyStats()
    private val commandLatencyStats = LatencyStats()
    /**
     * Records, for each acquireDialog reply that actually completes, the time from enqueueing the
     * request to answering it.
     */
    private val dialogLatencyStats = LatencyStats()

    // Progress updates for the same key are merged into one queued envelope
    private var pendingProgress: PendingProgress? = null

    /**
     * Because the capacity is unlimited, trySend fails only once the channel is closed or
     * cancelled. When onCleared cancels the channel, envelopes still queued are dropped and reach
     * this handler, so callers suspended on a reply do not wait forever.
     */
    private val inputChannel = Channel<InputEnvelope>(
        capacity = Channel.UNLIMITED,
        onUndeliveredElement = { envelope ->
            if (envelope is InputEnvelope.Event) {
                // Only event envelopes can carry a reply, so progress envelopes are dropped
                // without notice.
                envelope.input.failPending(CancellationException())
            }
        }
    )

    /**
     * Only handleInput replaces this value, at the end of each reduction. The public state starts
     * with session id 0, so the first OpenOrRebind cannot match an existing session and always
     * starts a new one.
     */
    private val sessionState = MutableStateFlow(
        LiveTvPlaybackMachineState(
            ChannelPlayerState(
                0L,
                null,
                emptyList(),
                ChannelListState.Idle,
                GroupChannelsState.None,
                null,
                null,
                AccessCheckState.None,
                LiveTvHostMode.Stopped,
                PlaybackPhase.Idle,
                PlayIntent.None,
                AdState.None,
                EntitlementState.Unknown.INSTANCE,
                LiveTvPreviewState.None,
                InactivityState.None,
                PlaybackRestrictions(false, false, false),
                null,
                null
            ),
            null,
            null,
            null,
            0L,
            0L,
            1L,
            emptySet(),
            0L,
            0L,
            false,
            null,
            null,
            false
        )
    )
    /**
     * Pending dialogs in order. An entry's hostId records which host has claimed it; null means it
     * is free to claim.
     */
    private val dialogQueueState = MutableStateFlow(LiveTvEffectQueueState())
    /**
     * Latest raw position and speed reported by the player for a playback key;
     * displayedProgressState is the copy shown to the UI and is updated from this one by
     * progressJob. Both reset to position 0 and speed 1.0 whenever the playback key changes.
     */
    private val progressState = MutableStateFlow(PlaybackProgress(null, 0L, 1.0f))
    private val displayedProgressState = MutableStateFlow(PlaybackProgress(null, 0L, 1.0f))

    /**
     * Publishes progressState into displayedProgressState. A new one is started only when none is
     * active, and it is cancelled on a key change so an old key's position cannot be published
     * after the reset.
     */
    private var progressJob: Job? = null
    /**
     * Debounce timer for a channel switch; each new switch cancels the previous timer before
     * scheduling its own commit.
     */
    private var switchJob: Job? = null
    /**
     * Player creation is attempted once, from attachPlayerView or open, whichever runs first.
     */
    private var playerCreated = false

    /**
     * Eager sharing keeps value current even with no collectors, and distinctUntilChanged
     * suppresses re-emission when only internal counters of the machine state changed.
     */
    override val state: StateFlow<ChannelPlayerState> = sessionState
        .map { it.publicState }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, sessionState.value.publicState)

    /**
     * Read-only view of the dialog queue that hosts observe; it is changed only through the
     * acquire, mark, dismiss and release calls below.
     */
    override val dialogQueue: StateFlow<LiveTvEffectQueueState> = dialogQueueState.asStateFlow()

    /**
     * Whichever source emitted last decides the overlay, so a state change and a progress change
     * can each replace the other's overlay; it starts Hidden.
     */
    private val progressOverlay: StateFlow<ProgressOverlay> = merge(
        sessionState.map { it.toProgressOverlay() },
        displayedProgressState.map { it.toProgressOverlay() }
    )
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ProgressOverlay.Hidden)

    /**
     * What the page's media session shows: the current channel's phase at the displayed position
     * and speed; next and previous channel work while there is more than one channel to step to.
     */
    val mediaSessionState: StateFlow<MediaSessionPlaybackState> = combine(state, displayedProgressState) { playback, progress ->
        val skipping = playback.navigableChannels().size > 1
        // Progress recorded for another key is shown as 0. For example, right after a channel
        // switch, before the reset has run, a leftover position of 120 s for the old channel is
        // reported as 0.
        val position = if (progress.key != null && progress.key == playback.playbackKey()) progress.position else 0L
        // Idle, Loading and AccessChecking map to Inactive because the player has not been started
        // yet; Paused and Stopped carry no speed, while Buffering, Playing and Error pass the last
        // reported speed.
        when (val phase = playback.phase) {
            PlaybackPhase.Idle, PlaybackPhase.Loading, PlaybackPhase.AccessChecking -> MediaSessionPlaybackState.Inactive.INSTANCE
            PlaybackPhase.Preparing, PlaybackPhase.Buffering -> MediaSessionPlaybackState.Buffering(position, progress.speed, skipping)
            PlaybackPhase.Playing -> MediaSessionPlaybackState.Playing(position, progress.speed, skipping)
            PlaybackPhase.Paused -> MediaSessionPlaybackState.Paused(position, skipping)
            PlaybackPhase.Stopped -> MediaSessionPlaybackState.Stopped(position, skipping)
            is PlaybackPhase.Failed -> MediaSessionPlaybackState.Error(phase.error, position, progress.speed, skipping)
        }
    }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, MediaSessionPlaybackState.Inactive.INSTANCE)

    /**
     * Five coroutines on the input dispatcher: one consumer loop and four collectors that only
     * convert outside events into inputs and submit them, so every state change goes through the
     * same queue.
     */
    init {
        viewModelScope.launch(inputDispatcher) {
            // The loop ends when onCleared cancels the channel; until then it takes envelopes in
            // the order they were sent.
            for (envelope in inputChannel) {
                // Decremented on receipt, not after handling, so the count reflects envelopes
                // still queued.
                pendingInputCount.decrementAndGet()
                when (envelope) {
                    is InputEnvelope.Event -> handleInput(envelope.input, envelope.enqueuedAt)
                    is InputEnvelope.Progress -> {
                        // The latest update is read under the lock because submitProgress may be
                        // replacing it on another thread at the same moment.
                        val update = synchronized(lock) {
                            // The slot is cleared only if it still holds this envelope's record.
                            // If a different key's record has replaced it, that newer record is
                            // left alone. Once cleared, later updates for the same key start a new
                            // envelope instead of changing one already taken.
                            if (pendingProgress === envelope.pending) {
                                pendingProgress = null
                            }
                            envelope.pending.latest
                        }
                        // A merged progress envelope is handled exactly like a single player
                        // Progress event, using the newest position.
                        handleInput(LiveTvPlaybackEvents.Player(update), envelope.enqueuedAt)
                    }
                }
            }
        }
        viewModelScope.launch(inputDispatcher) {
            playerController.events.collect { submit(LiveTvPlaybackEvents.Player(it)) }
        }
        viewModelScope.launch(inputDispatcher) {
            // Preview timer events enter as NewAdmiralListener inputs and are handled by
            // onPreviewEvent.
            previewTimeTracker.eventStream.collect { submit(LiveTvPlaybackEvents.NewAdmiralListener(it)) }
        }
        viewModelScope.launch(inputDispatcher) {
            inactivityMonitor.eventFlow.collect { submit(LiveTvPlaybackEvents.IdleMonitor(it)) }
        }
        viewModelScope.launch(inputDispatcher) {
            // Each emission of quotaState becomes a UserRightsChanged input, which restarts the
            // access check for the current channel.
            userRightsChangeProvider.quotaState.collect { submit(LiveTvPlaybackEvents.UserRightsChanged(it)) }
        }
    }

    /**
     * Returns false only when the input channel is closed, in which case any reply the input
     * carries is failed with a CancellationException instead of being left pending.
     */
    fun submit(input: LiveTvPlaybackEvents): Boolean {
        val accepted: Boolean
        synchronized(lock) {
            // Only player progress updates are merged; every other input, including other player
            // events, is queued as its own envelope.
            val progress = (input as? LiveTvPlaybackEvents.Player)?.event as? LiveTvResponse.Progress
            if (progress != null) {
                accepted = submitProgress(progress)
            } else {
                // Any other input ends merging, so a progress update arriving after it gets a
                // fresh envelope. For example, Progress(k, 10 s), then Pause, then Progress(k, 11
                // s) makes three envelopes, and the 11 s value can never be handled before the
                // pause.
                pendingProgress = null
                accepted = enqueue(InputEnvelope.Event(input, clock()))
            }
        }
        return accepted
    }

    /**
     * Merges consecutive updates for one key into one queued envelope. For example, 10 s, 11 s and
     * 12 s for key K arriving before the loop runs produce one envelope delivering 12 s, and
     * coalescedProgressCount grows by 2. An update for a different key starts a new envelope.
     */
    private fun submitProgress(update: LiveTvResponse.Progress): Boolean {
        val pending = pendingProgress
        if (pending != null && pending.key == update.key) {
            pending.latest = update
            coalescedProgressCount.incrementAndGet()
            return true
        }
        val created = PendingProgress(update)
        pendingProgress = created
        val accepted = enqueue(InputEnvelope.Progress(created, clock()))
        // On a failed send the slot is cleared only if it still holds the record just created, so
        // a closed channel leaves no record behind for later updates to merge into.
        if (!accepted && pendingProgress === created) {
            pendingProgress = null
        }
        return accepted
    }

    override fun dismissDialog(id: Long, hostId: String) {
        submit(LiveTvPlaybackEvents.AckEffect(id, hostId))
    }

    /**
     * PreviewInfo.Pending is a placeholder; handleInput replaces it with the real preview
     * information before reducing, but only when the outcome matches the current claim. Outcomes
     * that do not match are dropped by the reducer anyway.
     */
    override fun onAccessOutcome(outcome: AccessOutcome) {
        submit(LiveTvPlaybackEvents.AuthorizationCompleted(outcome, PreviewInfo.Pending))
    }

    /**
     * Unclaims every queued dialog held by this host so another host can acquire it.
     */
    override fun releaseDialogs(hostId: String) {
        submit(LiveTvPlaybackEvents.ReleaseEffectClaims(hostId))
    }

    /**
     * A claimed check goes back to AwaitingHost with its generation raised, so an outcome from the
     * released claim no longer matches.
     */
    override fun releaseAccessCheck(hostId: String) {
        submit(LiveTvPlaybackEvents.ReleaseAuthorizationClaims(hostId))
    }

    override fun confirmPlaybackError(id: Long, hostId: String) {
        submit(LiveTvPlaybackEvents.PlaybackErrorConfirmed(id, hostId))
    }

    override fun confirmPlayLogError(id: Long, hostId: String) {
        submit(LiveTvPlaybackEvents.PlayLogErrorConfirmed(id, hostId))
    }

    /**
     * Suspends until the loop reduces the request. The reply is the claim when an access check is
     * AwaitingHost with this request id, and null otherwise. It fails with CancellationException
     * if the channel is already closed or is cancelled before the request is handled.
     */
    override suspend fun claimAccessCheck(hostId: String, checkId: Long): AccessClaim? {
        val result = CompletableDeferred<AccessClaim?>()
        submit(LiveTvPlaybackEvents.ClaimAuthorization(hostId, checkId, result))
        return result.await()
    }

    /**
     * Returns true only for the first call on a subscription or purchase prompt that is the queue
     * head and claimed by this host. The id is then recorded as executed, so a repeat call returns
     * false and a later acquire drops the prompt instead of claiming it again.
     */
    override suspend fun markDialogHandled(hostId: String, id: Long): Boolean {
        val result = CompletableDeferred<Boolean>()
        submit(LiveTvPlaybackEvents.BeginEffectExecution(hostId, id, result))
        return result.await()
    }

    /**
     * Returns the head dialog after claiming it for this host, or null when the queue is empty or
     * the head is already claimed.
     */
    override suspend fun acquireDialog(hostId: String): DialogEntry? {
        val result = CompletableDeferred<DialogEntry?>()
        submit(LiveTvPlaybackEvents.HandlePosterDatasetRetrieved(hostId, result))
        return result.await()
    }

    /**
     * The channel is cancelled first so no further input is reduced and queued replies are failed.
     * After that, each external release runs in its own try block, so a failure in one does not
     * skip the others.
     */
    override fun onCleared() {
        inputChannel.cancel(CancellationException("LiveTvPlaybackViewModel was cleared"))
        synchronized(lock) {
            pendingProgress = null
        }
        progressJob?.cancel()
        progressJob = null
        switchJob?.cancel()
        switchJob = null
        // The preview recorder handle is taken from the last published machine state, because no
        // reduction will run after the channel is cancelled.
        val previewSession = sessionState.value.previewRecorderHandle
        if (previewSession != null) {
            try {
                // Releasing by handle generation drops the recorder registered for this session's
                // preview.
                previewTimeTracker.release(previewSession.generation)
            } catch (e: Exception) {
                // cleanup continues even if this step fails
            }
        }
        try {
            playerController.release()
        } catch (e: Exception) {
            // cleanup continues even if this step fails
        }
        try {
            val monitor = inactivityMonitor
            // The closed flag makes this teardown run once. It is also the flag that
            // EnableIdleMonitor and the record commands check, so a closed monitor ignores any
            // command still in flight.
            if (!monitor.closed) {
                monitor.closed = true
                monitor.idleJob?.cancel()
                monitor.idleJob = null
                monitor.activeMonitor = null
                monitor.scope.cancel()
            }
        } catch (e: Exception) {
            // cleanup continues even if this step fails
        }
        // Empties the pending list so observing hosts stop showing any dialog.
        dialogQueueState.value = LiveTvEffectQueueState.withPending(dialogQueueState.value, emptyList())
    }

    /**
     * Creates the player holder on first use unless the controller is already released, then binds
     * the view to both the holder and its player. After a release the view is not attached.
     */
    fun attachPlayerView(playerView: CPPlayerView) {
        val controller = playerController
        // open uses the same guard, so whichever of the two runs first creates the holder and the
        // other only sees playerCreated set.
        if (!playerCreated) {
            if (!controller.released && controller.playerHolder == null) {
                controller.playerHolder = controller.playerFactory.create(controller.contextSource.get())
            }
            playerCreated = true
        }
        if (controller.released) {
            return
        }
        val holder = controller.playerHolder ?: return
        holder.playerView = playerView
        holder.player.setPlayerView(playerView)
    }

    /**
     * Ensures the player exists, then hands the request to the reducer, which either rebinds the
     * current session or starts a new one.
     */
    fun open(args: LiveTvPlaybackArgs) {
        if (!playerCreated) {
            val controller = playerController
            if (!controller.released && controller.playerHolder == null) {
                controller.playerHolder = controller.playerFactory.create(controller.contextSource.get())
            }
            playerCreated = true
        }
        submit(
            LiveTvPlaybackEvents.OpenOrRebind(
                ChannelRequest(args.channelId, args.groupId, args.contentType, args.entryId, args.referrer, args.referrerSection)
            )
        )
    }

    /**
     * Clamped to 0 so a start stamp later than the clock can never record a negative latency.
     */
    private fun elapsedSince(start: Long): Long {
        val elapsed = clock() - start
        if (elapsed < 0L) {
            return 0L
        }
        return elapsed
    }

    /**
     * Counts the envelope before sending it. Counting after the send could let the loop receive
     * and decrement first, so the count would briefly drop below zero.
     */
    private fun enqueue(envelope: InputEnvelope): Boolean {
        val queued = pendingInputCount.incrementAndGet()
        var peak = peakInputCount.get()
        // Compare-and-set loop: it retries only while this thread's count is higher than the
        // stored peak, so concurrent enqueues cannot lower the peak. For example, if the stored
        // peak is 3 and two threads reach counts 4 and 5, the stored value ends at 5 whichever
        // thread writes first.
        while (queued > peak && !peakInputCount.compareAndSet(peak, queued)) {
            peak = peakInputCount.get()
        }
        // trySend never suspends; with unlimited capacity it fails only after the channel is
        // closed, and then the count is undone and the caller's reply is failed.
        if (inputChannel.trySend(envelope).isFailure) {
            pendingInputCount.decrementAndGet()
            val error = CancellationException("Playback input channel is closed")
            if (envelope is InputEnvelope.Event) {
                envelope.input.failPending(error)
            }
            return false
        }
        return true
    }

    /**
     * Handles one input in a fixed order: resolve preview information, reduce to a ReduceResult,
     * update progress, publish the state, answer a claim, run commands, publish dialogs, then
     * answer the remaining replies.
     */
    private fun handleInput(input: LiveTvPlaybackEvents, enqueuedAt: Long) {
        var resolved = input
        val current = sessionState.value
        val currentDialogs = dialogQueueState.value
        // Reading the account, player config and preview recorder is done here, outside the pure
        // reducer, and only for outcomes that match the current claim, so stale outcomes never
        // touch these sources.
        if (input is LiveTvPlaybackEvents.AuthorizationCompleted) {
            val outcome = input.outcome
            val claim = matchingClaim(current, outcome)
            if (claim != null) {
                when (outcome.result) {
                    is AccessResult.Granted -> {
                        // If reading either source throws, the result is Unavailable, which the
                        // reducer treats as a generic access failure.
                        val preview: PreviewInfo = try {
                            PreviewInfo.Granted(accountSource(), playerConfigSource())
                        } catch (e: Exception) {
                            PreviewInfo.Unavailable
                        }
                        resolved = LiveTvPlaybackEvents.AuthorizationCompleted(input.outcome, preview)
                    }
                    is AccessResult.Preview -> {
                        // Remaining seconds come from the recorder registered under the claim's
                        // preview session. When the check has no preview session, no recorder is
                        // registered, or the lookup throws, the value is null.
                        val seconds: Int? = try {
                            val check = claim.check
                            val previewSession = check.previewSessionId
                            if (previewSession != null) {
                                val channelId = check.key.channelId
                                previewTimeTracker.holder.getRecorder(previewSession.generation)?.getRemainingSeconds(channelId)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                        // Positive seconds lead to a preview start. For example, 0 s becomes
                        // NoPreview(0), which the reducer shows as an expired preview that needs
                        // sign-in or payment, while null becomes NoPreview(null), which the
                        // reducer treats as a generic access failure.
                        resolved = if (seconds != null && seconds > 0) {
                            val preview: PreviewInfo = try {
                                PreviewInfo.Preview(accountSource(), playerConfigSource(), seconds)
                            } catch (e: Exception) {
                                PreviewInfo.Unavailable
                            }
                            LiveTvPlaybackEvents.AuthorizationCompleted(input.outcome, preview)
                        } else {
                            LiveTvPlaybackEvents.AuthorizationCompleted(input.outcome, PreviewInfo.NoPreview(seconds))
                        }
                    }
                    else -> {}
                }
            }
        }
        // Dialog and claim inputs are handled here before the closed check, so hosts can still
        // acquire, confirm and release dialogs after the player has closed. reduceActive throws if
        // it ever receives one of them.
        val result: ReduceResult = when (resolved) {
            is LiveTvPlaybackEvents.HandlePosterDatasetRetrieved -> {
                val hostId = resolved.hostId
                val handledIds = current.executedEventIds
                val pending = currentDialogs.pending
                // Only the head of the queue is ever claimed; later entries wait until the head is
                // dismissed or dropped.
                val head = pending.firstOrNull()
                val acquisition = if (head == null) {
                    LiveTvEffectClaimTransition(currentDialogs, null)
                } else if (head.hostId != null) {
                    LiveTvEffectClaimTransition(currentDialogs, null)
                } else {
                    val dialog = head.dialog
                    // The condition reads as: not a subscription or purchase prompt, or not yet
                    // executed. Such a head is claimed for this host. A prompt that was already
                    // executed, released and then acquired again is removed from the queue and no
                    // dialog is returned, so it cannot run twice.
                    if (dialog !is DialogRequest.SubscriptionPrompt && dialog !is DialogRequest.PurchasePrompt || !handledIds.contains(head.id)) {
                        val claimed = head.copy(hostId = hostId)
                        LiveTvEffectClaimTransition(LiveTvEffectQueueState.withPending(currentDialogs, listOf(claimed) + pending.drop(1)), claimed)
                    } else {
                        LiveTvEffectClaimTransition(LiveTvEffectQueueState.withPending(currentDialogs, pending.drop(1)), null)
                    }
                }
                ReduceResult(current, acquisition.state, dialog = acquisition.claimed)
            }
            is LiveTvPlaybackEvents.ReleaseEffectClaims -> {
                val hostId = resolved.hostId
                // Every entry this host claimed is freed, not just the head, so a host that goes
                // away leaves nothing stuck in its name.
                val pending = currentDialogs.pending.map { if (it.hostId == hostId) it.copy(hostId = null) else it }
                ReduceResult(current, LiveTvEffectQueueState.withPending(currentDialogs, pending))
            }
            is LiveTvPlaybackEvents.AckEffect -> {
                // dismiss receives both the host and the event id, so removal is left to the
                // queue's own rule for who may dismiss which entry.
                ReduceResult(current, currentDialogs.dismiss(resolved.hostId, resolved.eventId))
            }
            is LiveTvPlaybackEvents.BeginEffectExecution -> {
                val id = resolved.eventId
                val head = currentDialogs.pending.firstOrNull()
                // All three must hold: the id is the head, this host claimed it, and it is a
                // subscription or purchase prompt not yet executed. Any other dialog type returns
                // false and changes nothing.
                val handled = if (head != null && head.id == id && head.hostId == resolved.hostId) {
                    val dialog = head.dialog
                    (dialog is DialogRequest.SubscriptionPrompt || dialog is DialogRequest.PurchasePrompt) &&
                        !current.executedEventIds.contains(id)
                } else {
                    false
                }
                // The executed id stays in the set for the rest of the view model's life; the
                // acquire path checks it to drop a prompt that comes back.
                val next = if (handled) current.copy(executedEventIds = current.executedEventIds + id) else current
                ReduceResult(next, currentDialogs, handled = handled)
            }
            is LiveTvPlaybackEvents.PlaybackErrorConfirmed -> {
                val hostId = resolved.hostId
                val id = resolved.eventId
                val head = currentDialogs.pending.firstOrNull()
                val error = head?.dialog as? DialogRequest.PlaybackError
                // Ignored unless the confirmed entry is the claimed head and a playback error. An
                // error raised with closeOnConfirm set ends the player; otherwise only that dialog
                // is dismissed.
                if (head != null && head.id == id && head.hostId == hostId && error != null) {
                    // closeOnConfirm is set when the channel list holds at most one channel, so
                    // the user cannot move on to another channel.
                    if (error.closeOnConfirm) {
                        closePlayer(current, currentDialogs)
                    } else {
                        ReduceResult(current, currentDialogs.dismiss(hostId, id))
                    }
                } else {
                    ReduceResult(current, currentDialogs)
                }
            }
            is LiveTvPlaybackEvents.PlayLogErrorConfirmed -> {
                val head = currentDialogs.pending.firstOrNull()
                // A confirmed play-log error always closes the player, without dismissing first;
                // closePlayer appends a ClosePlayer dialog to the queue.
                if (head != null && head.id == resolved.eventId && head.hostId == resolved.hostId && head.dialog is DialogRequest.PlayLogError) {
                    closePlayer(current, currentDialogs)
                } else {
                    ReduceResult(current, currentDialogs)
                }
            }
            is LiveTvPlaybackEvents.ClaimAuthorization -> {
                // Claims succeed only from AwaitingHost. Requested, an existing Claimed or None
                // all answer null, so only one host holds a check at a time.
                val playback = current.publicState
                val awaiting = playback.accessCheck as? AccessCheckState.AwaitingHost
                if (awaiting == null) {
                    ReduceResult(current, currentDialogs)
                } else {
                    val generation = awaiting.generation
                    val check = awaiting.check
                    if (check.key.requestId != resolved.requestId) {
                        ReduceResult(current, currentDialogs)
                    } else {
                        // The claim keeps the AwaitingHost generation; matchingClaim later
                        // compares the outcome's generation with it.
                        val claim = AccessClaim(check, generation)
                        val next = current.copy(
                            publicState = playback.copy(accessCheck = AccessCheckState.Claimed(check, resolved.hostId, generation))
                        )
                        ReduceResult(next, currentDialogs, claim = claim)
                    }
                }
            }
            is LiveTvPlaybackEvents.ReleaseAuthorizationClaims -> {
                val claimed = current.publicState.accessCheck as? AccessCheckState.Claimed
                if (claimed == null) {
                    ReduceResult(current, currentDialogs)
                } else if (claimed.hostId != resolved.hostId) {
                    ReduceResult(current, currentDialogs)
                } else {
                    // The generation goes up by one on release. For example, a claim at generation
                    // 1 that is released becomes AwaitingHost at generation 2; a host re-claiming
                    // gets generation 2, and an outcome still tagged with generation 1 fails
                    // matchingClaim and is dropped.
                    val next = current.copy(
                        publicState = current.publicState.copy(
                            accessCheck = AccessCheckState.AwaitingHost(claimed.check, claimed.generation + 1L)
                        )
                    )
                    ReduceResult(next, currentDialogs)
                }
            }
            else -> {
                // Once closePlayer has set closed, every other input leaves state and dialogs
                // unchanged and issues no commands.
                if (current.closed) {
                    ReduceResult(current, currentDialogs)
                } else {
                    reduceActive(current, currentDialogs, resolved)
                }
            }
        }
        val nextDialogs = result.dialogs
        val nextState = result.state
        // Progress is tied to the playback key. Comparing the keys before and after the reduction
        // catches session starts, channel switches and stops alike.
        val previousKey = current.publicState.playbackKey()
        val nextKey = nextState.publicState.playbackKey()
        if (previousKey != nextKey) {
            val progress = PlaybackProgress(nextKey, 0L, 1.0f)
            progressJob?.cancel(null)
            progressJob = null
            progressState.value = progress
            displayedProgressState.value = progress
        } else if (!current.closed) {
            val update = (resolved as? LiveTvPlaybackEvents.Player)?.event as? LiveTvResponse.Progress
            if (update != null) {
                val key = update.key
                // An update for a key the new state no longer plays is dropped.
                if (key == nextKey) {
                    progressState.value = PlaybackProgress(key, update.position, update.speed)
                    val job = progressJob
                    // While a publish job is active, new raw values are only stored; the job reads
                    // progressState when it runs, so it shows the newest value at that moment, not
                    // necessarily the one that started it.
                    if (job == null || !job.isActive) {
                        progressJob = viewModelScope.launch(inputDispatcher) {
                            displayedProgressState.value = progressState.value
                        }
                    }
                }
            }
        }
        // Data-class equality avoids emitting identical states.
        if (nextState != current) {
            sessionState.value = nextState
        }
        // The claim reply is completed after the new state is published, so a host resuming from
        // claimAccessCheck already observes the Claimed state.
        if (input is LiveTvPlaybackEvents.ClaimAuthorization) {
            input.reply.complete(result.claim)
        }
        // Commands run in the order the reducer listed them. A command that throws is reported
        // back as the failure result it would have produced, so the machine does not stay waiting
        // in Loading or Preparing.
        for (command in result.commands) {
            try {
                executeCommand(command)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Report the failure back as the result the command would have produced
                when (command) {
                    is LiveTvPlaybackCommand.LoadInitialChannel -> submit(
                        LiveTvPlaybackEvents.InitialChannelLoad(
                            command.sessionId,
                            command.generation,
                            command.programId,
                            ChannelResult.Failure(PlaybackErrorType.InitializationFailed)
                        )
                    )
                    is LiveTvPlaybackCommand.LoadCategoryChannels -> submit(
                        LiveTvPlaybackEvents.CategoryChannelsLoaded(
                            command.categoryId,
                            command.generation,
                            ChannelListResult.Failure(PlaybackErrorType.NetworkApi)
                        )
                    )
                    is LiveTvPlaybackCommand.PrepareAuthorization -> submit(
                        LiveTvPlaybackEvents.AuthorizationPreparationFailed(command.channelId, command.sessionId, command.requestId)
                    )
                    is LiveTvPlaybackCommand.StartController -> {
                        val request = command.request
                        // The identity is built with the same arguments as the listener key in
                        // StartController, so the synthesized failure matches the session the
                        // reducer is preparing and becomes a play-log player error.
                        submit(LiveTvPlaybackEvents.GrantVirtualAccessCommand(PlaybackIdentity(request.sessionId, request.channelId, request.channelId)))
                    }
                    else -> {}
                }
            }
        }
        // Dialogs are published after the commands run, so a host reacting to a new dialog sees
        // player commands such as StopController already issued.
        if (nextDialogs != currentDialogs) {
            dialogQueueState.value = nextDialogs
        }
        // complete returns false when the reply was already completed or cancelled, so only
        // replies actually delivered are counted in the latency stats.
        if (input is LiveTvPlaybackEvents.HandlePosterDatasetRetrieved && input.reply.complete(result.dialog)) {
            dialogLatencyStats.record(elapsedSince(enqueuedAt))
        }
        if (input is LiveTvPlaybackEvents.BeginEffectExecution) {
            input.reply.complete(result.handled)
        }
        // PipEntryRejected and PipCloseRequested callers are released only after the Pause or Stop commands
        // above have run.
        if (input is LiveTvPlaybackEvents.PipEntryRejected) {
            input.reply.complete(Unit)
        }
        if (input is LiveTvPlaybackEvents.PipCloseRequested) {
            input.reply.complete(Unit)
        }
    }

    /**
     * Runs synchronously on the input dispatcher; player, timer and monitor work finish before the
     * next command, while loads only launch a coroutine and report through submit later.
     */
    private fun executeCommand(command: LiveTvPlaybackCommand) {
        val dispatcher = queryDispatcher
        val controller = playerController
        val tracker = previewTimeTracker
        val monitor = inactivityMonitor
        val logger = playerLogger
        when (command) {
            is LiveTvPlaybackCommand.LoadInitialChannel -> {
                // The result comes back tagged with the session and generation of the request, and
                // the reducer drops it if either has moved on since.
                viewModelScope.launch(dispatcher) {
                    val result: ChannelResult = try {
                        channelRepository.getChannelProgram(command.programId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ChannelResult.Failure(PlaybackErrorType.InitializationFailed)
                    }
                    // Failures are converted into a Failure result instead of being thrown, so the
                    // reducer always gets an answer for the request.
                    submit(LiveTvPlaybackEvents.InitialChannelLoad(command.sessionId, command.generation, command.programId, result))
                }
            }
            is LiveTvPlaybackCommand.LoadAllChannels -> {
                viewModelScope.launch(dispatcher) {
                    val result: ChannelListResult = try {
                        val channelApi = channelRepository.repository
                        // On success the whole list is delivered; any exception other than
                        // cancellation becomes a network failure result.
                        val channels = withContext(Dispatchers.IO) { channelApi.queryAllChannelList() }
                        ChannelListResult.Success(channels)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ChannelListResult.Failure(PlaybackErrorType.NetworkApi)
                    }
                    submit(LiveTvPlaybackEvents.AllChannelsLoaded(command.sessionId, command.generation, result))
                }
            }
            is LiveTvPlaybackCommand.LoadCategoryChannels -> {
                // Tagged with the category id and the generation, which must both match the
                // GroupChannelsState.Loading entry for the result to be applied.
                viewModelScope.launch(dispatcher) {
                    val result: ChannelListResult = try {
                        channelRepository.fetchChannelList(command.categoryId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ChannelListResult.Failure(PlaybackErrorType.NetworkApi)
                    }
                    submit(LiveTvPlaybackEvents.CategoryChannelsLoaded(command.categoryId, command.generation, result))
                }
            }
            is LiveTvPlaybackCommand.PrepareAuthorization -> {
                // Both sources are read now, so the device and preview length reflect the moment
                // the check is prepared.
                val device = deviceInfoSource()
                val previewSeconds = previewSecondsSource()
                var previewSession: RecorderHandle? = null
                // With a positive preview length, any running preview timer is stopped and a new
                // recorder replaces the registry's current one. A length of 0 or less prepares the
                // check without a preview session.
                if (previewSeconds > 0) {
                    tracker.job?.cancel()
                    tracker.job = null
                    tracker.target = null
                    val registry = tracker.holder
                    registry.current = null
                    val recorder = registry.factory.create(previewSeconds)
                    // Handles are taken in sequence: with nextHandle at 4, this recorder gets
                    // handle 4 and the next one will get 5, so a stale handle never refers to a
                    // new recorder.
                    val id = registry.nextHandle
                    registry.nextHandle = 1L + id
                    registry.current = PreviewRecorderHolder.OwnedRecorder(id, recorder)
                    previewSession = RecorderHandle(id)
                }
                val key = LiveTvAuthorizationIdentity(command.channelId, command.requestId, command.sessionId)
                val check = AccessCheck(key, command.channel, device, previewSession)
                // The prepared check is queued as a new input and is handled after the current one
                // finishes; it then has to match the still-pending Requested check to be used.
                submit(LiveTvPlaybackEvents.AuthorizationPrepared(check, previewSession))
            }
            is LiveTvPlaybackCommand.ReleasePreviewRecorder -> {
                // Release is by handle, so only the recorder registered under that handle is
                // dropped.
                tracker.release(command.handle)
            }
            is LiveTvPlaybackCommand.StartController -> {
                // Skips everything when the controller is released or has no holder yet; the
                // reducer is not told, so the phase stays Preparing.
                val request = command.request
                val assetId = request.assetId
                val config = request.watchLogConfig
                val watchLogEnabled = config.watchLogEnabled
                if (controller.released) {
                    return
                }
                val holder = controller.playerHolder ?: return
                val player = holder.player
                val key = PlaybackIdentity(request.sessionId, request.channelId, request.channelId)
                val listener = PlayerEventRelay(controller, key, holder)
                // The previous listener is removed before the new relay is added, so events from
                // an old session are not relayed a second time under the new key.
                player.removeListener()
                player.addListener(listener)
                holder.playerListener = listener
                val binder = controller.watchLogBinder
                val onPlayLogError = PlayLogErrorRelay(controller, key)
                // The previous watch-log collector is detached from the holder before a new one is
                // built for this request.
                binder.detach(holder)
                val environment = binder.environment
                val context = environment.context
                val territory = environment.territory
                val siteUrl = environment.siteUrl
                // The collector is built for this request's user, play type and environment;
                // whether it records depends on the request's watch-log setting.
                val builder = WatchLogCollector.WatchLogCollectorBuilder()
                val applicationContext = context.applicationContext
                val versionedBuilder = builder.setContext(applicationContext)
                    .setAppVersion("3.0.149")
                val userId = request.userId
                val userBuilder = versionedBuilder.setUserId(userId)
                val playType = request.contentType
                val collector = userBuilder.setPlayType(playType)
                    .setTerritory(territory).setVCMSEnvironmentSiteURL(siteUrl).enableWatchLogCollector(watchLogEnabled).isDebug(false)
                    .setEnvironmentTerritory(null).create()
                // Play type, play info and user are set again after create, and the relay receives
                // play-log errors reported for this playback key.
                collector.updatePlayType(playType)
                collector.updateMyPlayInfo(request.playSessionId, request.playToken, assetId)
                collector.updateUserId(userId)
                collector.enableWatchLogCollector(watchLogEnabled)
                collector.onPlayLogError = onPlayLogError
                // The watcher is registered with the player and tracked in holder.watchables, and
                // the binder keeps both the collector and the watcher for the next detach.
                val playerWatcher = collector.playerWatcher
                player.addPlayerWatchable(playerWatcher)
                holder.watchables.add(playerWatcher)
                binder.collector = collector
                binder.watcher = playerWatcher
                val appIdentifier = config.appIdentifier
                // The member's own watch log runs only when the config allows it and names the app.
                // Otherwise it is explicitly stopped, so a previous channel's watcher does not carry
                // over.
                if (config.hp2Enabled && appIdentifier != null && !appIdentifier.isBlank()) {
                    holder.startWatchLog(appIdentifier, controller.loginChecker)
                } else {
                    holder.stopWatchLog()
                }
                // A fresh IMA track listener is created from the request each time a playback
                // starts.
                player.setCpIMATrackListener(controller.imaTrackerFactory.create(request))
                // The preview flag travels to the player in the request's extras bundle.
                val bundle = Bundle()
                bundle.putBoolean("is_preview", request.isPreview)
                val playRequest = ZenteViaPlayerKitWrap.createPlayRequest(
                    null,
                    assetId,
                    request.streamUrl,
                    0,
                    request.accountId,
                    request.licenseUrl,
                    request.channelId,
                    request.contentType,
                    request.userId,
                    null,
                    null,
                    bundle
                )
                // Preparing is started with the holder context's application context; the reducer
                // then waits for player events keyed to this session.
                player.preparePlayerInfo(holder.context.applicationContext, playRequest)
            }
            // Play, Pause and Stop are skipped after release, and silently do nothing when there
            // is no holder yet.
            LiveTvPlaybackCommand.PlayController.INSTANCE -> {
                if (controller.released) {
                    return
                }
                controller.playerHolder?.player?.play()
            }
            LiveTvPlaybackCommand.PauseController.INSTANCE -> {
                if (controller.released) {
                    return
                }
                controller.playerHolder?.player?.pause()
            }
            is LiveTvPlaybackCommand.StopController -> {
                if (controller.released) {
                    return
                }
                controller.playerHolder?.player?.stop(true)
            }
            is LiveTvPlaybackCommand.EnablePreviewTick -> {
                // Preview tick commands carry a handle generation; it is wrapped so the same
                // lookups as the rest of the preview code can be used.
                val previewId = RecorderHandle(command.handle)
                val key = command.identity
                val scope = tracker.scope
                val registry = tracker.holder
                // Nothing starts unless a recorder is still registered under this handle and the
                // identity's preview id is that handle written in decimal, for example handle 3
                // and preview id "3".
                if (registry.getRecorder(previewId.generation) != null) {
                    val keyPreviewId = key.previewId
                    if (keyPreviewId != null && keyPreviewId == previewId.generation.toString()) {
                        val session = tracker.target
                        // A target that differs in handle or identity starts a fresh timer with a
                        // new timer generation.
                        if (session == null || session.handle != previewId.generation || session.identity != key) {
                            tracker.job?.cancel()
                            tracker.job = null
                            val started = ExpiryTimer.TimerTarget(previewId.generation, key, ExpiryTimer.Phase.Running, ++tracker.generation)
                            tracker.target = started
                            // UNDISPATCHED runs runTimer at once, up to its first suspension,
                            // before this command returns.
                            tracker.job = scope.launch(start = CoroutineStart.UNDISPATCHED) { tracker.runTimer(started) }
                            return
                        }
                        // The same target, when paused, resumes with a new timer generation; when
                        // it is already running, nothing changes.
                        if (session.phase == ExpiryTimer.Phase.Paused) {
                            val latest = tracker.target
                            if (latest != null && latest.handle == previewId.generation &&
                                latest.phase == ExpiryTimer.Phase.Paused && registry.getRecorder(previewId.generation) != null
                            ) {
                                val resumed = latest.copy(phase = ExpiryTimer.Phase.Running, timerGeneration = ++tracker.generation)
                                tracker.target = resumed
                                tracker.job = scope.launch(start = CoroutineStart.UNDISPATCHED) { tracker.runTimer(resumed) }
                                return
                            }
                        }
                    }
                }
            }
            is LiveTvPlaybackCommand.DisablePreviewTick -> {
                // Only a running timer for this handle is paused. The target is kept as Paused so
                // a later EnablePreviewTick resumes the same countdown.
                val session = tracker.target
                if (session != null && session.handle == command.handle && session.phase == ExpiryTimer.Phase.Running) {
                    tracker.job?.cancel()
                    tracker.job = null
                    tracker.target = session.copy(phase = ExpiryTimer.Phase.Paused)
                }
            }
            is LiveTvPlaybackCommand.EnableIdleMonitor -> {
                val key = command.identity
                val config = command.config
                if (!monitor.closed) {
                    // A timeout or warning of 0 or less turns monitoring off for this identity
                    // instead of arming it.
                    if (config.idleTimeoutSeconds <= 0 || config.warningTimeoutSeconds <= 0) {
                        monitor.releaseIfActive(key)
                        return
                    }
                    val active = monitor.activeMonitor
                    // Re-arming happens only when the identity or config changes, so repeated
                    // enables for the same session keep the current countdown. A new monitor waits
                    // for the first playback progress before counting.
                    if (active == null || active.identity != key || active.config != config) {
                        monitor.idleJob?.cancel()
                        monitor.idleJob = null
                        monitor.activeMonitor = LiveTvIdleMonitor.ActiveMonitor(key, config, LiveTvIdleMonitor.IdleState.WaitingForProgress, null)
                    }
                }
            }
            is LiveTvPlaybackCommand.DisableIdleMonitor -> {
                monitor.releaseIfActive(command.identity)
            }
            is LiveTvPlaybackCommand.RecordIdlePlaybackProgress -> {
                // Only the first progress after arming starts the monitor; later progress is
                // ignored while it runs.
                val active = monitor.activeMonitor
                if (active != null && !monitor.closed && active.identity == command.identity && active.phase == LiveTvIdleMonitor.IdleState.WaitingForProgress) {
                    monitor.startMonitor(active)
                }
            }
            is LiveTvPlaybackCommand.RecordIdleUserInteraction -> {
                val active = monitor.activeMonitor
                // User activity restarts the countdown in any phase except Warning, which is why a
                // dismissed prompt disables and re-enables the monitor first.
                if (active != null && !monitor.closed && active.identity == command.identity && active.phase != LiveTvIdleMonitor.IdleState.Warning) {
                    monitor.startMonitor(active)
                }
            }
            // Reference-counted hold: the lock is acquired only on the 0 to 1 step, and each later
            // command only raises the count.
            LiveTvPlaybackCommand.TrackMediaSessionControl.INSTANCE -> {
                val hold = holdSource.value as RefCountedHold
                if (hold.count == 0) {
                    hold.lock.acquire()
                }
                hold.count++
            }
            is LiveTvPlaybackCommand.SendWatchLogAction -> {
                // Position is read in whole seconds from the holder; when the controller is
                // released or has no holder, no action is reported.
                val snapshot: PlayerSnapshot? = if (controller.released) {
                    null
                } else {
                    val holder = controller.playerHolder
                    if (holder != null) {
                        val player = holder.player
                        val playingAd = player.isPlayingAd()
                        val tickClockMillis = player.getTickClockMillis()
                        val position = holder.getCurrentPositionSeconds().toLong()
                        PlayerSnapshot(position, tickClockMillis, playingAd)
                    } else {
                        null
                    }
                }
                if (snapshot != null) {
                    watchLogActionPort.report(command.action, snapshot, command.contentOnly)
                }
            }
            is LiveTvPlaybackCommand.ScheduleChannelSwitchCommit -> {
                // Debounce: each new schedule cancels the previous timer. Pressing Next three
                // times within 300 ms fires only the last commit, and the reducer also drops any
                // commit whose generation is out of date.
                switchJob?.cancel(null)
                switchJob = viewModelScope.launch(inputDispatcher) {
                    delay(300L)
                    submit(LiveTvPlaybackEvents.CommitChannelSwitch(command.generation, command.channelId))
                }
            }
            is LiveTvPlaybackCommand.TrackChannelPageClosed -> {
                // The close event carries the snapshot taken when the switch or close was decided.
                command.snapshot.toAnalyticsEvent().track(logger.tracker, "PlayerClosed")
            }
            is LiveTvPlaybackCommand.TrackChannelPageLaunch -> {
                // Launch events also carry the content title, category and source taken from the
                // launch report.
                val report = command.snapshot
                val event = report.toAnalyticsEvent()
                event.setItemName(report.contentTitle)
                val category = report.category
                event.setItemCategory(category)
                event.putParam("source", report.source)
                event.track(logger.tracker, "PlayerLaunch")
            }
            // Stamped with wall-clock time in milliseconds under the channel switch label.
            LiveTvPlaybackCommand.StartChannelSwitchMeasurement.INSTANCE -> {
                val trace = logger.loadTrace
                trace.label = "loadToPlayChannel"
                trace.startedAt = System.currentTimeMillis()
            }
            is LiveTvPlaybackCommand.EndChannelSwitchMeasurement -> {
                // Clears the measurement only when one is running, so a second end call, or an end
                // with no start, changes nothing.
                val trace = logger.loadTrace
                if (trace.label.length != 0 && trace.startedAt != 0L) {
                    trace.label = ""
                    trace.startedAt = 0L
                }
            }
        }
    }

    /**
     * Pure reducer helpers: each one takes the machine state and dialog queue and returns a
     * ReduceResult without touching the view model's fields. Every side effect is expressed as a
     * returned command.
     */
    companion object {

        /**
         * Stops the player after resetSession, so the preview and idle teardown commands come
         * before StopController.
         */
        private fun stopPlayback(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            playback: ChannelPlayerState
        ): ReduceResult {
            return resetSession(state, dialogs, playback, listOf(LiveTvPlaybackCommand.StopController()))
        }

        /**
         * Bumps the category generation so older category results are ignored. For example,
         * generation 4 becomes Loading(5, groupId) and issues LoadCategoryChannels with generation
         * 5.
         */
        private fun loadGroupChannels(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, groupId: String?): ReduceResult {
            val requestId = state.categoryLoadGeneration + 1L
            return ReduceResult(
                state.copy(
                    publicState = state.publicState.copy(groupChannels = GroupChannelsState.Loading(requestId, groupId)),
                    categoryLoadGeneration = requestId
                ),
                dialogs,
                listOf(LiveTvPlaybackCommand.LoadCategoryChannels(requestId, groupId))
            )
        }

        /**
         * Moves the pending selection by offset through the navigable channels and schedules a
         * debounced commit. Both counters are raised even when the target is not in the list.
         */
        private fun switchChannelBy(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, offset: Int): ReduceResult {
            val playback = state.publicState
            val channels = playback.navigableChannels()
            // An empty list or a channel-switch lock makes this a no-op, without raising any
            // counter.
            if (!channels.isEmpty() && !playback.restrictions.channelSwitchLocked) {
                // Stepping starts from the pending selection, so repeated presses before the
                // commit move further instead of restarting from the playing channel.
                val target = playback.selectedChannel ?: playback.currentChannel
                val index = channels.indexOfFirst { it.id == target?.id }
                val switched = state.copy(
                    acceptedChannelSelectionCount = state.acceptedChannelSelectionCount + 1L,
                    channelSwitchGeneration = state.channelSwitchGeneration + 1L
                )
                val generation = switched.channelSwitchGeneration
                // A target missing from the list only re-schedules a commit for itself, leaving
                // the selection unchanged; with no target id, nothing is scheduled.
                if (index < 0) {
                    val targetId = target?.id
                    val commands: List<LiveTvPlaybackCommand>? = if (targetId != null) {
                        listOf(LiveTvPlaybackCommand.ScheduleChannelSwitchCommit(generation, targetId))
                    } else {
                        null
                    }
                    return ReduceResult(switched, dialogs, commands ?: emptyList())
                }
                // Adding the size first keeps a step of -1 from going below zero. For example,
                // with 5 channels, index 0 and offset -1 gives (5 - 1) % 5 = 4, and index 4 with
                // offset +1 gives 10 % 5 = 0.
                val next = channels[(channels.size + (index + offset)) % channels.size]
                // A channel without an id ends the step: counters are raised but nothing is
                // selected or scheduled.
                val nextId = next.id ?: return ReduceResult(switched, dialogs)
                return ReduceResult(
                    switched.copy(publicState = playback.copy(selectedChannel = next)),
                    dialogs,
                    listOf(LiveTvPlaybackCommand.ScheduleChannelSwitchCommit(generation, nextId))
                )
            }
            return ReduceResult(state, dialogs)
        }

        /**
         * Commits the debounced selection: it is ignored when its generation is out of date or
         * when the selected id differs from the scheduled one, and otherwise starts a new session
         * for the channel.
         */
        private fun confirmChannelSwitch(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            input: LiveTvPlaybackEvents.CommitChannelSwitch
        ): ReduceResult {
            val playback = state.publicState
            if (input.generation != state.channelSwitchGeneration) {
                return ReduceResult(state, dialogs)
            }
            val current = playback.currentChannel
            val target = playback.selectedChannel ?: current
            val channelId = target?.id
            if (target != null && channelId != null && !channelId.isBlank() && channelId == input.channelId) {
                val commands = buildList<LiveTvPlaybackCommand> {
                    // A close event for the previous channel is sent only when its launch was
                    // reported, which hasMediaRequest records.
                    if (state.hasMediaRequest) {
                        val report = playback.launchReport()
                        if (report != null) {
                            add(LiveTvPlaybackCommand.TrackChannelPageClosed(report))
                        }
                    }
                    add(LiveTvPlaybackCommand.StartChannelSwitchMeasurement.INSTANCE)
                }
                val previousRequest = playback.request
                // Group and referrer carry over from the previous request, content type is set to
                // "channel" and the entry id is dropped.
                val request = if (previousRequest != null) {
                    ChannelRequest(channelId, previousRequest.groupId, "channel", null, previousRequest.referrer, previousRequest.referrerSection)
                } else {
                    ChannelRequest(channelId, null, "channel", null, null, null)
                }
                // Selecting the channel already playing only updates the request and clears the
                // selection; the running session is not restarted.
                if (current?.id == channelId) {
                    val next = state.copy(publicState = playback.copy(request = request, selectedChannel = null))
                    return ReduceResult(next, dialogs, commands)
                }
                // A new session id makes events still arriving from the old player fail matches
                // and be ignored.
                val sessionId = playback.sessionId + 1L
                val checkId = state.nextAuthorizationRequestId
                val key = LiveTvAuthorizationIdentity(channelId, checkId, sessionId)
                val nextPlayback = playback.copy(
                    sessionId = sessionId,
                    request = request,
                    currentChannel = target,
                    selectedChannel = null,
                    accessCheck = AccessCheckState.Requested(key),
                    phase = PlaybackPhase.Loading,
                    playIntent = PlayIntent.None,
                    adState = AdState.None,
                    entitlement = EntitlementState.Checking(channelId),
                    preview = LiveTvPreviewState.None,
                    inactivity = InactivityState.None,
                    contentInfo = null,
                    lastAccessStamp = null
                ).normalized()
                // The update releases the preview and idle state of the old session, and
                // hasMediaRequest goes back to false until the new channel's launch is reported.
                val update = updateSession(
                    state.copy(nextAuthorizationRequestId = checkId + 1L, hasMediaRequest = false),
                    nextPlayback,
                    null,
                    IdleConfigUpdate.Unchanged,
                    TimingOwnershipUpdate.Release
                )
                // Pending dialogs are cleared. Command order is: close report and measurement
                // start, teardown from updateSession, StopController, then PrepareAuthorization
                // for the new session.
                return ReduceResult(
                    update.state,
                    LiveTvEffectQueueState.withPending(dialogs, emptyList()),
                    commands + update.commands + listOf(
                        LiveTvPlaybackCommand.StopController(),
                        LiveTvPlaybackCommand.PrepareAuthorization(sessionId, checkId, channelId, target)
                    )
                )
            }
            return ReduceResult(state, dialogs)
        }

        /**
         * Closing sets closed, which turns later non-dialog inputs into no-ops, and raises the
         * switch generation so any pending commit is out of date. It appends a ClosePlayer dialog
         * and sends StopController after the preview and idle teardown.
         */
        private fun closePlayer(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState): ReduceResult {
            var reports: List<LiveTvPlaybackCommand> = emptyList()
            if (state.hasMediaRequest) {
                val report = state.publicState.launchReport()
                reports = if (report != null) listOf(LiveTvPlaybackCommand.TrackChannelPageClosed(report)) else emptyList()
            }
            val playback = state.publicState.copy(
                selectedChannel = null,
                accessCheck = AccessCheckState.None,
                phase = PlaybackPhase.Stopped,
                playIntent = PlayIntent.None,
                adState = AdState.None,
                entitlement = EntitlementState.Unknown.INSTANCE,
                preview = LiveTvPreviewState.None,
                inactivity = InactivityState.None
            ).normalized()
            val update = updateSession(
                state.copy(channelSwitchGeneration = state.channelSwitchGeneration + 1L, closed = true),
                playback,
                null,
                IdleConfigUpdate.Unchanged,
                TimingOwnershipUpdate.Release
            )
            return ReduceResult(
                update.state,
                dialogs.enqueue(DialogRequest.ClosePlayer),
                reports + update.commands + LiveTvPlaybackCommand.StopController()
            )
        }

        /**
         * Applies only to an active phase of the matching session; the intent also becomes Paused,
         * unlike a pause forced by the host being hidden.
         */
        private fun onPaused(playback: ChannelPlayerState, key: PlaybackIdentity): PlaybackTransition {
            if (playback.matches(key) && playback.phase.isActive()) {
                return PlaybackTransition(
                    playback.copy(
                        phase = PlaybackPhase.Paused,
                        playIntent = PlayIntent.Paused,
                        inactivity = playback.inactivity.paused()
                    ).normalized()
                )
            }
            return PlaybackTransition(playback)
        }

        /**
         * A play event while the host is hidden keeps the phase Paused with the intent Playing and
         * pauses the player. During an ad the phase stays Paused with no command. Otherwise
         * playback becomes Playing and a Ready preview starts Counting.
         */
        private fun onPlaying(playback: ChannelPlayerState, key: PlaybackIdentity): PlaybackTransition {
            val matches = playback.matches(key)
            val mode = playback.displayMode
            val inactivity = playback.inactivity
            if (matches && playback.phase.isActive()) {
                // Intent stays Playing, so playback resumes automatically when the host becomes
                // visible again.
                if (!mode.isVisible()) {
                    val next = playback.copy(
                        phase = PlaybackPhase.Paused,
                        playIntent = PlayIntent.Playing,
                        inactivity = inactivity.paused()
                    ).normalized()
                    return PlaybackTransition(next, listOf(LiveTvPlaybackCommand.PauseController.INSTANCE))
                }
                if (playback.adState is AdState.Playing) {
                    val next = playback.copy(
                        phase = PlaybackPhase.Paused,
                        playIntent = PlayIntent.Playing,
                        inactivity = inactivity.paused()
                    ).normalized()
                    return PlaybackTransition(next)
                }
                // Only Ready changes. Counting and Expired previews are kept as they are, so a
                // second play event does not restart the preview.
                val preview = when (val currentPreview = playback.preview) {
                    LiveTvPreviewState.None -> currentPreview
                    is LiveTvPreviewState.Ready -> LiveTvPreviewState.Counting(
                        currentPreview.channelId,
                        currentPreview.remainingSeconds,
                        currentPreview.expiryAccess
                    )
                    is LiveTvPreviewState.Counting, is LiveTvPreviewState.Expired -> currentPreview
                }
                val next = playback.copy(
                    phase = PlaybackPhase.Playing,
                    playIntent = PlayIntent.Playing,
                    preview = preview,
                    inactivity = inactivity.resumed(mode.isInteractive())
                ).normalized()
                return PlaybackTransition(next)
            }
            return PlaybackTransition(playback)
        }

        /**
         * Handles the host changing display mode. Becoming visible with a deferred start launches
         * the player; otherwise the player is paused when hidden or resumed when visible.
         */
        private fun onDisplayModeChanged(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, mode: LiveTvHostMode): ReduceResult {
            val playback = state.publicState
            val previousMode = playback.displayMode
            val inactivity = playback.inactivity
            val intent = playback.playIntent
            val phase = playback.phase
            // The same mode reported again changes nothing.
            if (previousMode == mode) {
                return ReduceResult(state, dialogs)
            }
            val updated = playback.copy(displayMode = mode)
            val deferred = state.deferredStart
            var commands: List<LiveTvPlaybackCommand> = emptyList()
            // A deferred start launches only if the state is still Preparing for the same session
            // and channel. updateSession is called with no deferred start, so it is cleared either
            // way.
            if (mode.isVisible() && deferred != null) {
                val request = deferred.request
                val launch = updated.phase == PlaybackPhase.Preparing &&
                    request.sessionId == updated.sessionId &&
                    request.channelId == updated.currentChannel?.id
                val update = updateSession(state, updated.normalized(), null, IdleConfigUpdate.Unchanged, TimingOwnershipUpdate.Unchanged)
                val next = update.state.copy(hasMediaRequest = state.hasMediaRequest || launch)
                return ReduceResult(next, dialogs, update.commands + (if (launch) launchCommands(updated, request) else commands))
            }
            // With a deferred start pending the player has not started, so there is nothing to
            // pause or resume.
            val activeWithoutDeferred = deferred == null && phase.isActive()
            val pausedKey = state.pipUserPausedIdentity
            // Returning to Resumed after the user paused in picture-in-picture plays again when
            // external control is allowed, and clears the user pause mark.
            val resumeExternal = mode == LiveTvHostMode.Resumed && pausedKey != null && canControlExternally(playback, pausedKey)
            val transition = if (mode.isVisible()) {
                // The idle countdown resumes only in an interactive mode while the content itself,
                // not an ad, is playing with a Playing intent.
                val autoResume = mode.isInteractive() && phase == PlaybackPhase.Playing &&
                    intent == PlayIntent.Playing && playback.adState !is AdState.Playing
                val next = updated.copy(inactivity = inactivity.resumed(autoResume)).normalized()
                if (resumeExternal) {
                    commands = listOf(LiveTvPlaybackCommand.PlayController.INSTANCE)
                } else if (activeWithoutDeferred && !previousMode.isVisible() && intent == PlayIntent.Paused) {
                    // Coming back from a hidden mode with a Paused intent and an active player
                    // sends Play.
                    commands = listOf(LiveTvPlaybackCommand.PlayController.INSTANCE)
                }
                PlaybackTransition(next, commands)
            } else {
                // When hidden, an active phase becomes Paused, and the player is told to pause
                // unless the intent is already Paused.
                val next = updated.copy(
                    phase = if (activeWithoutDeferred) PlaybackPhase.Paused else phase,
                    inactivity = inactivity.paused()
                ).normalized()
                val pauseCommands = if (activeWithoutDeferred && intent != PlayIntent.Paused) listOf(LiveTvPlaybackCommand.PauseController.INSTANCE) else commands
                PlaybackTransition(next, pauseCommands)
            }
            // The user pause mark is cleared only on the resume path.
            val next = if (resumeExternal) state.copy(pipUserPausedIdentity = null) else state
            return applyTransition(next, dialogs, transition)
        }

        /**
         * Idle monitor events apply only to the current session and channel, to a non-preview
         * identity, and while an idle config is set; anything else is ignored.
         */
        private fun onInactivityEvent(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, event: CountdownState): ReduceResult {
            val playback = state.publicState
            val key = event.identity
            if (key.sessionId == playback.sessionId) {
                if (key.channelId == playback.currentChannel?.id && key.previewId == null && state.idleMonitorConfig != null) {
                    val transition = when (event) {
                        is CountdownState.Warning -> {
                            // Warning begins the prompt only from Monitoring; a warning in any
                            // other inactivity state is ignored.
                            val monitoring = playback.inactivity as? InactivityState.Monitoring
                                ?: return ReduceResult(state, dialogs)
                            PlaybackTransition(
                                playback.copy(inactivity = InactivityState.Prompting(monitoring.channelId, event.remainingSeconds))
                            )
                        }
                        is CountdownState.Remaining -> {
                            // Remaining updates the seconds shown by an open prompt and is ignored
                            // when no prompt is open.
                            val prompting = playback.inactivity as? InactivityState.Prompting
                                ?: return ReduceResult(state, dialogs)
                            val channelId = prompting.channelId
                            PlaybackTransition(
                                playback.copy(inactivity = InactivityState.Prompting(channelId, event.remainingSeconds))
                            )
                        }
                        is CountdownState.TimedOut -> {
                            // TimedOut stops playback only while monitoring or prompting, then
                            // releases timing ownership and queues a ClosePlayer dialog.
                            val inactivity = playback.inactivity
                            if (inactivity !is InactivityState.Monitoring && inactivity !is InactivityState.Prompting) {
                                return ReduceResult(state, dialogs)
                            }
                            val next = playback.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                adState = AdState.None,
                                preview = LiveTvPreviewState.None,
                                inactivity = InactivityState.TimedOut(event.identity.channelId)
                            ).normalized()
                            PlaybackTransition(
                                next,
                                listOf(LiveTvPlaybackCommand.StopController()),
                                listOf(DialogRequest.ClosePlayer),
                                timingOwnershipUpdate = TimingOwnershipUpdate.Release
                            )
                        }
                        else -> return ReduceResult(state, dialogs)
                    }
                    return applyTransition(state, dialogs, transition)
                }
            }
            return ReduceResult(state, dialogs)
        }

        /**
         * A failed channel load always enqueues an error dialog that closes the player on confirm,
         * and does not run updateSession.
         */
        private fun failLoad(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, error: PlaybackErrorType): ReduceResult {
            val failure = PlaybackError.Load(error)
            return ReduceResult(
                state.copy(
                    publicState = state.publicState.copy(
                        accessCheck = AccessCheckState.None,
                        phase = PlaybackPhase.Failed(failure),
                        playIntent = PlayIntent.None,
                        entitlement = EntitlementState.Unknown.INSTANCE
                    )
                ),
                dialogs.enqueue(DialogRequest.PlaybackError(failure, true))
            )
        }

        /**
         * Close also reports the media-session control and a close click; these two commands come
         * before closePlayer's commands.
         */
        private fun onNavigation(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, action: NavigationAction): ReduceResult {
            when (action) {
                NavigationAction.Close -> {
                    val result = closePlayer(state, dialogs)
                    val report = LiveTvPlaybackCommand.SendWatchLogAction(ClickAction.ClickClose, false)
                    return result.copy(commands = listOf(LiveTvPlaybackCommand.TrackMediaSessionControl.INSTANCE, report) + result.commands)
                }
                // Next and Previous are ignored in picture-in-picture; otherwise they step by one
                // channel and count as user activity for the idle monitor.
                NavigationAction.Next, NavigationAction.Previous -> {
                    if (state.publicState.displayMode == LiveTvHostMode.PictureInPicture) {
                        return ReduceResult(state, dialogs)
                    }
                    val result = switchChannelBy(state, dialogs, if (action == NavigationAction.Next) 1 else -1)
                    val report = LiveTvPlaybackCommand.SendWatchLogAction(ClickAction.WatchNext, true)
                    return result.copy(
                        commands = listOf(LiveTvPlaybackCommand.TrackMediaSessionControl.INSTANCE, report) + userActivityCommands(state) + result.commands
                    )
                }
            }
        }

        /**
         * Pauses for a picture-in-picture pause request without changing the intent; the player is
         * told to pause only when the intent is Playing.
         */
        private fun onPauseInPip(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, key: PlaybackIdentity): ReduceResult {
            val playback = state.publicState
            if (playback.displayMode == LiveTvHostMode.PictureInPicture && playback.matches(key) && playback.phase.isActive()) {
                val next = playback.copy(
                    phase = PlaybackPhase.Paused,
                    inactivity = playback.inactivity.paused()
                ).normalized()
                // When the intent is already Paused, no command is sent because the player is not
                // playing.
                val commands = if (playback.playIntent == PlayIntent.Playing) listOf(LiveTvPlaybackCommand.PauseController.INSTANCE) else emptyList()
                return applyTransition(state, dialogs, PlaybackTransition(next, commands))
            }
            return ReduceResult(state, dialogs)
        }

        /**
         * App hidden: a picture-in-picture playback that is playing is paused and its key
         * remembered, unless this key was already paused by the screen or by the user. App
         * visible: the remembered key is cleared and playback resumes if external control is still
         * allowed.
         */
        private fun onAppVisibilityChanged(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, visible: Boolean): ReduceResult {
            val playback = state.publicState
            val pausedKey = state.pipScreenOffPausedIdentity
            if (!visible) {
                val key = playback.playbackKey() ?: return ReduceResult(state, dialogs)
                // Either mark skips the automatic pause, so a user pause is not later undone by a
                // screen-on resume.
                if (pausedKey != key && state.pipUserPausedIdentity != key) {
                    if (playback.playIntent == PlayIntent.Playing && canControlExternally(playback, key)) {
                        return ReduceResult(state.copy(pipScreenOffPausedIdentity = key), dialogs, listOf(LiveTvPlaybackCommand.PauseController.INSTANCE))
                    }
                    return ReduceResult(state, dialogs)
                }
                return ReduceResult(state, dialogs)
            }
            if (pausedKey == null) {
                return ReduceResult(state, dialogs)
            }
            // The mark is cleared even when control is no longer allowed, so a later show does not
            // resume a stale key.
            val next = state.copy(pipScreenOffPausedIdentity = null)
            val play: LiveTvPlaybackCommand? = if (canControlExternally(playback, pausedKey)) LiveTvPlaybackCommand.PlayController.INSTANCE else null
            return ReduceResult(next, dialogs, if (play != null) listOf(play) else emptyList())
        }

        /**
         * External play and pause apply only in picture-in-picture for the matching, active and
         * playable channel, and only when they change the intent. Pause records the user pause
         * mark and Play clears it.
         */
        private fun onExternalControl(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            input: LiveTvPlaybackEvents.PipTransportAction
        ): ReduceResult {
            val playback = state.publicState
            val key = input.identity
            val action = input.action
            val allowed = canControlExternally(playback, key)
            val intent = playback.playIntent
            if (!allowed) {
                return ReduceResult(state, dialogs)
            }
            // A Play while already playing, or a Pause while already paused, produces no command
            // and no state change.
            val command: LiveTvPlaybackCommand? = when (action) {
                ExternalControlAction.Play -> if (intent == PlayIntent.Paused) LiveTvPlaybackCommand.PlayController.INSTANCE else null
                ExternalControlAction.Pause -> if (intent == PlayIntent.Playing) LiveTvPlaybackCommand.PauseController.INSTANCE else null
            }
            if (command == null) {
                return ReduceResult(state, dialogs)
            }
            val next = when (action) {
                ExternalControlAction.Play -> state.copy(pipUserPausedIdentity = null)
                ExternalControlAction.Pause -> state.copy(pipUserPausedIdentity = input.identity)
            }
            return ReduceResult(next, dialogs, listOf(command) + userActivityCommands(state))
        }

        /**
         * Visible: the launch report and StartController are issued now. Hidden: a DeferredStart
         * is stored and launched when the host becomes visible. hasMediaRequest becomes true once
         * a launch has been reported.
         */
        private fun startPlayer(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            playback: ChannelPlayerState,
            request: PlayerRequest,
            policy: StartPolicy
        ): ReduceResult {
            val launchReported = state.hasMediaRequest
            val visible = playback.displayMode.isVisible()
            // Starting is deferred until the player becomes visible
            val deferred = if (visible) null else DeferredStart(request)
            // Only a visible host gets launch commands here; a hidden host gets them later from
            // onDisplayModeChanged.
            val commands = if (visible) launchCommands(playback, request) else emptyList()
            when (policy) {
                // The preview policy stores the state directly without updateSession, so the
                // preview recorder handle and idle config are kept and no teardown commands are
                // issued.
                StartPolicy.RetainPreview -> {
                    return ReduceResult(
                        state.copy(publicState = playback, deferredStart = deferred, hasMediaRequest = launchReported || visible),
                        dialogs,
                        commands
                    )
                }
                // A full grant releases any preview recorder through updateSession, with its
                // disable and release commands placed before the launch.
                StartPolicy.DropPreview -> {
                    val update = updateSession(
                        state.copy(hasMediaRequest = launchReported || visible),
                        playback,
                        deferred,
                        IdleConfigUpdate.Unchanged,
                        TimingOwnershipUpdate.Release
                    )
                    return ReduceResult(update.state, dialogs, update.commands + commands)
                }
            }
        }

        /**
         * Every branch first checks that the event's key matches the current session and that the
         * phase is active, so late events from a replaced player change nothing.
         */
        private fun onPlayerEvent(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, event: LiveTvResponse): ReduceResult {
            val playback = state.publicState
            val transition: PlaybackTransition = when (event) {
                is LiveTvResponse.ContentReady -> {
                    val key = event.key
                    val info = event.info
                    // Content details are stored, and an idle config is set only when both the
                    // timeout and the countdown are positive.
                    if (playback.matches(key) && playback.phase.isActive()) {
                        val timeout = info.inactivityTimeout
                        val countdown = info.inactivityCountdown
                        var config: LiveTvIdleConfig? = LiveTvIdleConfig(timeout, countdown)
                        // For example, a timeout of 600 with a countdown of 0 disables idle
                        // monitoring and leaves inactivity None.
                        if (timeout <= 0 || countdown <= 0) {
                            config = null
                        }
                        val inactivity = if (config != null) InactivityState.Armed(key.channelId) else InactivityState.None
                        val next = playback.copy(inactivity = inactivity, contentInfo = info.details).normalized()
                        PlaybackTransition(
                            next,
                            listOf(LiveTvPlaybackCommand.EndChannelSwitchMeasurement(ChannelSwitchResult.CONTENT_READY)),
                            idleConfigUpdate = IdleConfigUpdate.Changed(config)
                        )
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.Playing -> onPlaying(playback, event.key)
                is LiveTvResponse.IsPlayingChanged -> {
                    if (event.isPlaying) onPlaying(playback, event.key) else onPaused(playback, event.key)
                }
                is LiveTvResponse.Completed -> {
                    if (playback.matches(event.key) && playback.phase.isActive()) {
                        val next = playback.copy(
                            phase = PlaybackPhase.Stopped,
                            playIntent = PlayIntent.None,
                            adState = AdState.None,
                            preview = LiveTvPreviewState.None,
                            inactivity = InactivityState.None
                        ).normalized()
                        PlaybackTransition(next, listOf(LiveTvPlaybackCommand.StopController()), timingOwnershipUpdate = TimingOwnershipUpdate.Release)
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.Error -> {
                    val error = event.error
                    if (playback.matches(event.key) && playback.phase.isActive()) {
                        val failure = PlaybackError.Player(error)
                        // An ignorable error still fails playback and stops the player, but queues
                        // no dialog.
                        val errorDialogs: List<DialogRequest> = when (error.kind) {
                            PlayerErrorKind.Ignorable -> emptyList()
                            PlayerErrorKind.Source, PlayerErrorKind.Renderer, PlayerErrorKind.PlayLog -> {
                                // With at most one channel there is nowhere else to go, so
                                // confirming the error closes the player.
                                val closeOnConfirm = playback.channels.size <= 1
                                listOf(DialogRequest.PlaybackError(failure, closeOnConfirm))
                            }
                        }
                        val next = playback.copy(
                            phase = PlaybackPhase.Failed(failure),
                            playIntent = PlayIntent.None,
                            adState = AdState.None,
                            preview = LiveTvPreviewState.None,
                            inactivity = InactivityState.None
                        ).normalized()
                        PlaybackTransition(
                            next,
                            listOf(LiveTvPlaybackCommand.EndChannelSwitchMeasurement(ChannelSwitchResult.CONTENT_ERROR), LiveTvPlaybackCommand.StopController()),
                            errorDialogs,
                            timingOwnershipUpdate = TimingOwnershipUpdate.Release
                        )
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.AdLoaded -> {
                    val key = event.key
                    val matches = playback.matches(key)
                    val mode = playback.displayMode
                    val phase = playback.phase
                    if (matches && phase.isActive()) {
                        // The first ad load records which session and channel the ad belongs to;
                        // later loads keep the existing ad state.
                        val adState = when (val currentAd = playback.adState) {
                            AdState.None -> AdState.Loaded(key.sessionId, key.channelId)
                            is AdState.Loaded, is AdState.Playing -> currentAd
                        }
                        // When the host is hidden, the phase becomes Paused and the player is
                        // paused.
                        val visible = mode.isVisible()
                        val next = playback.copy(
                            phase = if (!visible) PlaybackPhase.Paused else phase,
                            adState = adState,
                            inactivity = playback.inactivity.resumed(mode.isInteractive())
                        ).normalized()
                        val commands = buildList<LiveTvPlaybackCommand> {
                            add(LiveTvPlaybackCommand.EndChannelSwitchMeasurement(ChannelSwitchResult.AD_READY))
                            if (!visible) {
                                add(LiveTvPlaybackCommand.PauseController.INSTANCE)
                            }
                        }
                        PlaybackTransition(next, commands)
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.AdStarted -> {
                    val key = event.key
                    if (playback.matches(key) && playback.phase.isActive()) {
                        val commands = if (!playback.displayMode.isVisible()) listOf(LiveTvPlaybackCommand.PauseController.INSTANCE) else emptyList()
                        val next = playback.copy(
                            phase = PlaybackPhase.Paused,
                            adState = AdState.Playing(key.sessionId, key.channelId),
                            inactivity = playback.inactivity.paused()
                        ).normalized()
                        PlaybackTransition(next, commands)
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.PlayWhenReadyChanged -> {
                    val playing = event.playWhenReady
                    val matches = playback.matches(event.key)
                    val inactivity = playback.inactivity
                    val mode = playback.displayMode
                    // The intent follows the player's play-when-ready flag; a request to play
                    // while hidden is paused again and the idle countdown paused.
                    if (matches && playback.phase.isActive()) {
                        val next = playback.copy(
                            playIntent = if (playing) PlayIntent.Playing else PlayIntent.Paused,
                            inactivity = if (playing && !mode.isVisible()) inactivity.paused() else inactivity
                        ).normalized()
                        val commands = if (playing && !mode.isVisible()) listOf(LiveTvPlaybackCommand.PauseController.INSTANCE) else emptyList()
                        PlaybackTransition(next, commands)
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.AdEnded -> {
                    val matches = playback.matches(event.key)
                    val mode = playback.displayMode
                    if (matches && playback.phase.isActive()) {
                        // An ad end without a recorded ad changes nothing.
                        if (playback.adState == AdState.None) {
                            PlaybackTransition(playback)
                        } else {
                            // Content resumes as Playing when visible, or Paused with a pause
                            // command when hidden.
                            val visible = mode.isVisible()
                            val next = playback.copy(
                                phase = if (visible) PlaybackPhase.Playing else PlaybackPhase.Paused,
                                adState = AdState.None,
                                inactivity = playback.inactivity.resumed(mode.isInteractive())
                            ).normalized()
                            val commands = if (!visible) listOf(LiveTvPlaybackCommand.PauseController.INSTANCE) else emptyList()
                            PlaybackTransition(next, commands)
                        }
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.BitrateChanged, is LiveTvResponse.TimelineChanged -> PlaybackTransition(state.publicState)
                is LiveTvResponse.Progress -> {
                    if (!playback.matches(event.key)) {
                        PlaybackTransition(playback)
                    } else {
                        // Progress only feeds the idle monitor; displayed position is handled in
                        // handleInput. Nothing is sent when no inactivity session exists.
                        val session = state.inactivitySession()
                        if (session == null) {
                            PlaybackTransition(playback)
                        } else {
                            PlaybackTransition(playback, listOf(LiveTvPlaybackCommand.RecordIdlePlaybackProgress(session.key, event.position)))
                        }
                    }
                }
                is LiveTvResponse.StateChanged -> {
                    val key = event.key
                    if (playback.matches(key) && playback.phase.isActive()) {
                        // Ready and None leave state alone, Idle and End count as a pause, and
                        // Buffering is shown only when no ad is playing.
                        when (event.state) {
                            PlayerPlaybackState.None, PlayerPlaybackState.Ready -> PlaybackTransition(playback)
                            PlayerPlaybackState.Idle, PlayerPlaybackState.End -> onPaused(playback, key)
                            PlayerPlaybackState.Buffering -> {
                                if (playback.adState is AdState.Playing) {
                                    PlaybackTransition(playback)
                                } else {
                                    val next = playback.copy(
                                        phase = PlaybackPhase.Buffering,
                                        inactivity = playback.inactivity.paused()
                                    ).normalized()
                                    PlaybackTransition(next)
                                }
                            }
                        }
                    } else {
                        PlaybackTransition(playback)
                    }
                }
                is LiveTvResponse.PlayLogError -> {
                    if (playback.matches(event.key) && playback.phase.isActive()) {
                        // Only the two known codes stop playback with a play-log dialog; any other
                        // code is ignored.
                        val code = when (event.code) {
                            "play-log-0001" -> PlayLogErrorCode.Code0001
                            "play-log-0002" -> PlayLogErrorCode.Code0002
                            else -> null
                        }
                        if (code == null) {
                            PlaybackTransition(playback)
                        } else {
                            val next = playback.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                adState = AdState.None,
                                preview = LiveTvPreviewState.None,
                                inactivity = InactivityState.None
                            ).normalized()
                            PlaybackTransition(
                                next,
                                listOf(LiveTvPlaybackCommand.StopController()),
                                listOf(DialogRequest.PlayLogError(code)),
                                timingOwnershipUpdate = TimingOwnershipUpdate.Release
                            )
                        }
                    } else {
                        PlaybackTransition(playback)
                    }
                }
            }
            val result = applyTransition(state, dialogs, transition)
            // When the player reports playing again for the key the user paused, the user pause
            // mark is cleared so later visibility changes treat playback as running.
            val resumedKey = (event as? LiveTvResponse.IsPlayingChanged)?.takeIf { it.isPlaying }?.key
            return if (resumedKey != null && result.state.pipUserPausedIdentity == resumedKey) {
                result.copy(state = result.state.copy(pipUserPausedIdentity = null))
            } else {
                result
            }
        }

        /**
         * Preview timer events apply only while a preview recorder handle exists, and only for the
         * current session and channel with the handle written in decimal as the preview id.
         */
        private fun onPreviewEvent(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, event: PreviewEvent): ReduceResult {
            val playback = state.publicState
            val key = event.key
            val previewSession = state.previewRecorderHandle
            if (previewSession != null) {
                val previewId = previewSession.generation.toString()
                if (key.sessionId == playback.sessionId && key.channelId == playback.currentChannel?.id) {
                    val keyPreviewId = key.previewId
                    if (keyPreviewId != null && keyPreviewId == previewId) {
                        when (event) {
                            is PreviewEvent.Tick -> {
                                // Ticks update the remaining seconds only while Counting and only
                                // for positive values on the same channel; a tick of 0 is ignored,
                                // and expiry comes as its own event.
                                val counting = playback.preview as? LiveTvPreviewState.Counting
                                    ?: return ReduceResult(state, dialogs)
                                val channelId = counting.channelId
                                val seconds = event.remainingSeconds
                                if (seconds > 0 && channelId == event.key.channelId) {
                                    val next = playback.copy(
                                        preview = LiveTvPreviewState.Counting(channelId, seconds, counting.expiryAccess)
                                    )
                                    return applyTransition(state, dialogs, PlaybackTransition(next))
                                }
                                return ReduceResult(state, dialogs)
                            }
                            is PreviewEvent.Expired -> {
                                val channelId = event.key.channelId
                                // Expiry from Ready or Counting stops playback; an expiry with no
                                // preview, or one already expired, is ignored.
                                val expiryAccess = when (val preview = playback.preview) {
                                    is LiveTvPreviewState.Ready -> preview.expiryAccess
                                    is LiveTvPreviewState.Counting -> preview.expiryAccess
                                    LiveTvPreviewState.None, is LiveTvPreviewState.Expired -> return ReduceResult(state, dialogs)
                                }
                                // Sign-in expiry access leads to SignInRequired; any other
                                // requirement leads to PayRequired, both marked as having used the
                                // preview.
                                val entitlement = when (expiryAccess) {
                                    is AccessRequirement.SignInRequired -> EntitlementState.SignInRequired(channelId, true)
                                    else -> EntitlementState.PayRequired(channelId, true)
                                }
                                val next = playback.copy(
                                    phase = PlaybackPhase.Stopped,
                                    playIntent = PlayIntent.None,
                                    adState = AdState.None,
                                    entitlement = entitlement,
                                    preview = LiveTvPreviewState.Expired(channelId, expiryAccess),
                                    inactivity = InactivityState.None
                                ).normalized()
                                return applyTransition(
                                    state,
                                    dialogs,
                                    PlaybackTransition(next, listOf(LiveTvPlaybackCommand.StopController()), timingOwnershipUpdate = TimingOwnershipUpdate.Release)
                                )
                            }
                        }
                    }
                }
            }
            return ReduceResult(state, dialogs)
        }

        private fun onInactivityPromptDismissed(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState): ReduceResult {
            var playback = state.publicState
            val inactivity = playback.inactivity
            if (inactivity is InactivityState.Prompting) {
                playback = playback.copy(inactivity = InactivityState.Monitoring(inactivity.channelId))
            }
            // The monitor ignores user activity while it counts the prompt down, so a dismissed
            // prompt's monitor is stopped and armed again before the activity restarts it.
            val restart = state.inactivitySession()?.takeIf { inactivity is InactivityState.Prompting }
                ?.let { listOf(LiveTvPlaybackCommand.DisableIdleMonitor(it.key), LiveTvPlaybackCommand.EnableIdleMonitor(it.key, it.config)) }.orEmpty()
            // User activity commands are built from the state before the update, whose inactivity
            // session is the same one restarted above.
            return ReduceResult(state.copy(publicState = playback), dialogs, restart + userActivityCommands(state))
        }

        /**
         * The launch report, when present, is placed before StartController so the launch is
         * tracked even if starting fails.
         */
        private fun launchCommands(playback: ChannelPlayerState, request: PlayerRequest): List<LiveTvPlaybackCommand> {
            return buildList {
                val report = playback.launchReport()
                if (report != null) {
                    add(LiveTvPlaybackCommand.TrackChannelPageLaunch(report))
                }
                add(LiveTvPlaybackCommand.StartController(request))
            }
        }

        /**
         * Replaces the session state with deferred start cleared and timing ownership released,
         * and appends the given commands after the teardown.
         */
        private fun resetSession(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            playback: ChannelPlayerState,
            commands: List<LiveTvPlaybackCommand>
        ): ReduceResult {
            val update = updateSession(state, playback, null, IdleConfigUpdate.Unchanged, TimingOwnershipUpdate.Release)
            return ReduceResult(update.state, dialogs, update.commands + commands)
        }

        /**
         * Applies a new public state and computes the commands that keep the preview timer and
         * idle monitor in step with it, by comparing the sessions before and after.
         */
        private fun updateSession(
            state: LiveTvPlaybackMachineState,
            playback: ChannelPlayerState,
            deferredStart: DeferredStart?,
            inactivityUpdate: IdleConfigUpdate,
            previewUpdate: TimingOwnershipUpdate
        ): SessionUpdate {
            // Read before the copy, because releasing clears it and its handle is still needed for
            // ReleasePreviewRecorder below.
            val previewSession = state.previewRecorderHandle
            // Releasing the preview session also clears the inactivity config, whatever
            // inactivityUpdate says. With Keep, the config is replaced only on
            // IdleConfigUpdate.Changed.
            val config = when (previewUpdate) {
                TimingOwnershipUpdate.Unchanged -> when (inactivityUpdate) {
                    IdleConfigUpdate.Unchanged -> state.idleMonitorConfig
                    is IdleConfigUpdate.Changed -> inactivityUpdate.config
                }
                TimingOwnershipUpdate.Release -> null
            }
            val nextPreviewSession = when (previewUpdate) {
                TimingOwnershipUpdate.Unchanged -> previewSession
                TimingOwnershipUpdate.Release -> null
            }
            val next = state.copy(
                publicState = playback,
                deferredStart = deferredStart,
                previewRecorderHandle = nextPreviewSession,
                idleMonitorConfig = config
            )
            val previousTimer = state.previewTimerSession()
            val nextTimer = next.previewTimerSession()
            val previousMonitor = state.inactivitySession()
            val nextMonitor = next.inactivitySession()
            val timerUnchanged = previousTimer == nextTimer
            val monitorUnchanged = previousMonitor == nextMonitor
            // Disables come before enables, and the recorder release comes last. For example,
            // leaving a preview channel emits DisablePreviewTick(h) and then
            // ReleasePreviewRecorder(h), so the timer stops before its recorder is dropped.
            val commands = buildList<LiveTvPlaybackCommand> {
                if (!timerUnchanged && previousTimer != null) {
                    add(LiveTvPlaybackCommand.DisablePreviewTick(previousTimer.previewId.generation))
                }
                if (!monitorUnchanged && previousMonitor != null) {
                    add(LiveTvPlaybackCommand.DisableIdleMonitor(previousMonitor.key))
                }
                if (!timerUnchanged && nextTimer != null) {
                    add(LiveTvPlaybackCommand.EnablePreviewTick(nextTimer.key, nextTimer.previewId.generation))
                }
                if (!monitorUnchanged && nextMonitor != null) {
                    add(LiveTvPlaybackCommand.EnableIdleMonitor(nextMonitor.key, nextMonitor.config))
                }
            }
            // A release is issued only when a handle was held, so releasing twice emits one
            // command.
            var releases: List<LiveTvPlaybackCommand> = emptyList()
            when (previewUpdate) {
                TimingOwnershipUpdate.Unchanged -> {}
                TimingOwnershipUpdate.Release -> {
                    val release: List<LiveTvPlaybackCommand>? = if (previewSession != null) {
                        listOf(LiveTvPlaybackCommand.ReleasePreviewRecorder(previewSession.generation))
                    } else {
                        null
                    }
                    if (release != null) {
                        releases = release
                    }
                }
            }
            return SessionUpdate(next, commands + releases)
        }

        /**
         * External control needs picture-in-picture, the matching and active session, and a
         * Playable entitlement for the same channel.
         */
        private fun canControlExternally(playback: ChannelPlayerState, key: PlaybackIdentity): Boolean {
            val granted = playback.entitlement as? EntitlementState.Playable
            return playback.displayMode == LiveTvHostMode.PictureInPicture && playback.matches(key) &&
                playback.phase.isActive() && granted?.channelId == key.channelId
        }

        private fun buildPlayerRequest(
            check: AccessCheck,
            token: PlaybackToken,
            account: AccountInfo,
            config: PlayerConfig,
            isPreview: Boolean
        ): PlayerRequest {
            val channel = check.channel
            val key = check.key
            val sessionId = key.sessionId
            val channelId = key.channelId
            val contentType = channel.type
            // The local title is used when present, otherwise the English one.
            val metadata = ContentMetadata(ChannelMetadata(channel.id, channel.titleLocal ?: channel.titleEng, contentType))
            return PlayerRequest(
                sessionId,
                channelId,
                contentType,
                token.assetId,
                token.streamUrl,
                token.licenseUrl,
                account.accountId,
                account.userId,
                token.playSessionId,
                token.playToken,
                isPreview,
                metadata,
                config.watchLogConfig
            )
        }

        /**
         * Gives one interaction record for the current inactivity session, or nothing when there
         * is none.
         */
        private fun userActivityCommands(state: LiveTvPlaybackMachineState): List<LiveTvPlaybackCommand> {
            val session = state.inactivitySession()
            val commands: List<LiveTvPlaybackCommand>? = if (session != null) {
                listOf(LiveTvPlaybackCommand.RecordIdleUserInteraction(session.key))
            } else {
                null
            }
            return commands ?: emptyList()
        }

        /**
         * Returns the claim only when the outcome's generation and key match the claimed check and
         * the playback is still AccessChecking that channel in that session.
         */
        private fun matchingClaim(state: LiveTvPlaybackMachineState, outcome: AccessOutcome): AccessCheckState.Claimed? {
            val playback = state.publicState
            val claimed = playback.accessCheck as? AccessCheckState.Claimed
            if (claimed != null) {
                val key = outcome.result.key
                // For example, an outcome with generation 1 arriving after a release and re-claim
                // at generation 2 returns null and is dropped.
                if (claimed.generation == outcome.generation && claimed.check.key == key) {
                    val sessionId = key.sessionId
                    val channelId = key.channelId
                    if (sessionId == playback.sessionId) {
                        if (channelId == playback.currentChannel?.id && playback.phase == PlaybackPhase.AccessChecking &&
                            playback.entitlement == EntitlementState.Checking(channelId)
                        ) {
                            return claimed
                        }
                    }
                }
            }
            return null
        }

        private fun applyTransition(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            transition: PlaybackTransition
        ): ReduceResult {
            val playback = transition.state
            // A deferred start survives only while the new state is Preparing for the same session
            // and channel; any other transition drops it.
            var deferred = state.deferredStart
            if (deferred != null && playback.phase == PlaybackPhase.Preparing) {
                val request = deferred.request
                if (request.sessionId == playback.sessionId) {
                    if (request.channelId != playback.currentChannel?.id) {
                        deferred = null
                    }
                } else {
                    deferred = null
                }
            } else {
                deferred = null
            }
            // Transitions report which idle and timing changes they carry, and updateSession turns
            // those into commands.
            val update = updateSession(state, playback, deferred, transition.idleConfigUpdate, transition.timingOwnershipUpdate)
            var nextDialogs = dialogs
            // Dialogs are appended in the order the transition lists them.
            for (dialog in transition.effects) {
                nextDialogs = nextDialogs.enqueue(dialog)
            }
            return ReduceResult(update.state, nextDialogs, update.commands + transition.commands)
        }

        /**
         * Reduces every input that is not a dialog or claim input, and only while the session is
         * open.
         */
        private fun reduceActive(state: LiveTvPlaybackMachineState, dialogs: LiveTvEffectQueueState, input: LiveTvPlaybackEvents): ReduceResult {
            val nextCheckId = state.nextAuthorizationRequestId
            val channelRequestId = state.channelLoadGeneration
            val playback = state.publicState
            when (input) {
                is LiveTvPlaybackEvents.OpenOrRebind -> {
                    val request = input.launch
                    val groupId = request.groupId
                    var groupRequestId = state.categoryLoadGeneration
                    val current = playback.currentChannel
                    val sessionId = playback.sessionId
                    val previousRequest = playback.request
                    val currentId: String? = current?.id ?: previousRequest?.channelId
                    // Reopening the channel already in this session keeps playback running: only
                    // the request is replaced, plus a group list reload when the group changed.
                    if (sessionId > 0L && currentId == request.channelId) {
                        val updated = playback.copy(request = request)
                        // Same group: only the stored request changes.
                        if (previousRequest?.groupId == groupId) {
                            return ReduceResult(state.copy(publicState = updated), dialogs)
                        }
                        if (groupId != null) {
                            return loadGroupChannels(state.copy(publicState = updated), dialogs, groupId)
                        }
                        // No group now: the group list is cleared and the category generation
                        // raised, so an in-flight category result is ignored.
                        val next = state.copy(
                            publicState = updated.copy(groupChannels = GroupChannelsState.None),
                            categoryLoadGeneration = groupRequestId + 1L
                        )
                        return ReduceResult(next, dialogs)
                    }
                    // For example, session 2, channel generation 5 and category generation 3 with
                    // group "g" give session 3, a LoadInitialChannel tagged with session 3 and
                    // generation 6, and LoadCategoryChannels with generation 4.
                    val nextSessionId = sessionId + 1L
                    val requestId = channelRequestId + 1L
                    if (groupId != null) {
                        groupRequestId += 1L
                    }
                    val groupChannels = if (groupId != null) GroupChannelsState.Loading(groupRequestId, groupId) else GroupChannelsState.None
                    val commands = buildList<LiveTvPlaybackCommand> {
                        add(LiveTvPlaybackCommand.LoadInitialChannel(request.channelId, nextSessionId, requestId))
                        if (groupId != null) {
                            add(LiveTvPlaybackCommand.LoadCategoryChannels(groupRequestId, groupId))
                        }
                    }
                    val nextPlayback = playback.copy(
                        sessionId = nextSessionId,
                        request = request,
                        channels = emptyList(),
                        channelListState = ChannelListState.Idle,
                        groupChannels = groupChannels,
                        currentChannel = null,
                        selectedChannel = null,
                        accessCheck = AccessCheckState.None,
                        phase = PlaybackPhase.Loading,
                        playIntent = PlayIntent.None,
                        adState = AdState.None,
                        entitlement = EntitlementState.Unknown.INSTANCE,
                        preview = LiveTvPreviewState.None,
                        inactivity = InactivityState.None,
                        contentInfo = null,
                        lastAccessStamp = null
                    ).normalized()
                    val update = updateSession(
                        state.copy(
                            channelLoadGeneration = requestId,
                            categoryLoadGeneration = groupRequestId,
                            acceptedChannelSelectionCount = 0L,
                            channelSwitchGeneration = state.channelSwitchGeneration + 1L,
                            hasMediaRequest = false
                        ),
                        nextPlayback,
                        null,
                        IdleConfigUpdate.Unchanged,
                        TimingOwnershipUpdate.Release
                    )
                    return ReduceResult(update.state, LiveTvEffectQueueState.withPending(dialogs, emptyList()), update.commands + commands)
                }
                is LiveTvPlaybackEvents.InitialChannelLoad -> {
                    val sessionId = input.sessionId
                    val channelId = input.programId
                    val requestId = input.generation
                    // Results from an older session or an older load are dropped.
                    if (sessionId == playback.sessionId && requestId == channelRequestId) {
                        // The load must still be for the requested channel, with the phase still
                        // Loading.
                        if (channelId == playback.request?.channelId && playback.phase == PlaybackPhase.Loading) {
                            when (val result = input.result) {
                                is ChannelResult.Success -> {
                                    val channel = result.channel
                                    val channels = result.allChannels
                                    val id = channel.id
                                    // The returned channel's id must equal the requested one; a
                                    // missing, blank or different id fails the load as
                                    // LoadingProgramFailed.
                                    if (id != null && !id.isBlank() && id == channelId) {
                                        val checkId = state.nextAuthorizationRequestId
                                        val key = LiveTvAuthorizationIdentity(id, checkId, playback.sessionId)
                                        // Without an embedded channel list, the list is marked
                                        // Loading and fetched separately; the authorization check
                                        // for the channel starts in both cases.
                                        val next = state.copy(
                                            publicState = playback.copy(
                                                channels = channels ?: emptyList(),
                                                channelListState = if (channels == null) ChannelListState.Loading else ChannelListState.Loaded,
                                                currentChannel = channel,
                                                selectedChannel = null,
                                                accessCheck = AccessCheckState.Requested(key),
                                                entitlement = EntitlementState.Checking(id)
                                            ).normalized(),
                                            nextAuthorizationRequestId = checkId + 1L
                                        )
                                        val commands = buildList<LiveTvPlaybackCommand> {
                                            if (channels == null) {
                                                add(LiveTvPlaybackCommand.LoadAllChannels(sessionId, requestId))
                                            }
                                            add(LiveTvPlaybackCommand.PrepareAuthorization(playback.sessionId, checkId, id, channel))
                                        }
                                        return ReduceResult(next, dialogs, commands)
                                    }
                                    return failLoad(state, dialogs, PlaybackErrorType.LoadingProgramFailed)
                                }
                                is ChannelResult.Failure -> return failLoad(state, dialogs, result.kind)
                            }
                        }
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.AllChannelsLoaded -> {
                    // Accepted only for the current session and channel generation.
                    if (input.sessionId == playback.sessionId && input.generation == channelRequestId) {
                        val next = when (val result = input.result) {
                            is ChannelListResult.Success -> playback.copy(
                                channels = result.channels,
                                channelListState = ChannelListState.Loaded
                            )
                            is ChannelListResult.Failure -> playback.copy(
                                channelListState = ChannelListState.Failed(result.error)
                            )
                        }
                        return ReduceResult(state.copy(publicState = next.normalized()), dialogs)
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.ReloadAllChannels -> {
                    // A reload needs a current channel and is skipped while one is already
                    // loading. It reuses the current generation, so its result is accepted.
                    if (playback.currentChannel != null) {
                        if (playback.channelListState != ChannelListState.Loading) {
                            val next = state.copy(
                                publicState = playback.copy(channelListState = ChannelListState.Loading).normalized()
                            )
                            return ReduceResult(
                                next,
                                dialogs,
                                listOf(LiveTvPlaybackCommand.LoadAllChannels(playback.sessionId, channelRequestId))
                            )
                        }
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.MarkerEvent -> return loadGroupChannels(state, dialogs, null)
                is LiveTvPlaybackEvents.CategoryChannelsLoaded -> {
                    // Category results are accepted only while loading, for the same group and
                    // generation; only published channels are kept.
                    val loading = playback.groupChannels as? GroupChannelsState.Loading
                        ?: return ReduceResult(state, dialogs)
                    val groupId = input.categoryId
                    if (loading.groupId == groupId) {
                        val requestId = input.generation
                        if (loading.requestId == requestId) {
                            val groupChannels = when (val result = input.result) {
                                is ChannelListResult.Success -> GroupChannelsState.Loaded(
                                    requestId,
                                    groupId,
                                    result.channels.filter { it.status == GqlResourceStatus.PUBLISHED }
                                )
                                is ChannelListResult.Failure -> GroupChannelsState.Failed(groupId, requestId, result.error)
                            }
                            val next = state.copy(
                                publicState = state.publicState.copy(groupChannels = groupChannels).normalized()
                            )
                            return ReduceResult(next, dialogs)
                        }
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.AuthorizationPrepared -> {
                    // The prepared check is used only while still Loading with this exact
                    // Requested key, for the current channel, and while its request id is the
                    // latest issued.
                    val check = input.request
                    val key = check.key
                    val requested = playback.accessCheck as? AccessCheckState.Requested
                    if (playback.phase == PlaybackPhase.Loading && requested?.key == key) {
                        val channelId = key.channelId
                        if (key.sessionId == playback.sessionId) {
                            // requestId + 1 equal to the next id means no newer check was issued.
                            // For example, check 7 with the next id at 9 is stale.
                            if (channelId == playback.currentChannel?.id && key.requestId + 1L == nextCheckId) {
                                val next = state.copy(
                                    publicState = playback.copy(
                                        accessCheck = AccessCheckState.AwaitingHost(check, 1L),
                                        phase = PlaybackPhase.AccessChecking,
                                        playIntent = PlayIntent.None,
                                        entitlement = EntitlementState.Checking(channelId)
                                    ),
                                    previewRecorderHandle = input.previewRecorderHandle
                                )
                                return ReduceResult(next, dialogs)
                            }
                        }
                    }
                    // A prepared check that is not used gives back its preview recorder, if it has
                    // one.
                    val previewSession = input.previewRecorderHandle
                    val commands: List<LiveTvPlaybackCommand>? = if (previewSession != null) {
                        listOf(LiveTvPlaybackCommand.ReleasePreviewRecorder(previewSession.generation))
                    } else {
                        null
                    }
                    return ReduceResult(state, dialogs, commands ?: emptyList())
                }
                is LiveTvPlaybackEvents.AuthorizationPreparationFailed -> {
                    val key = LiveTvAuthorizationIdentity(input.channelId, input.requestId, input.sessionId)
                    // A failure is applied only for the exact Requested check still current; the
                    // error dialog closes the player on confirm when at most one channel is
                    // listed.
                    if (playback.accessCheck == AccessCheckState.Requested(key) && playback.sessionId == input.sessionId) {
                        if (playback.currentChannel?.id == input.channelId && input.requestId + 1L == nextCheckId) {
                            val failure = PlaybackError.Access(AccessErrorReason.Generic)
                            val next = state.copy(
                                publicState = playback.copy(
                                    accessCheck = AccessCheckState.None,
                                    phase = PlaybackPhase.Failed(failure),
                                    playIntent = PlayIntent.None,
                                    entitlement = EntitlementState.Unknown.INSTANCE
                                )
                            )
                            val closeOnConfirm = playback.channels.size <= 1
                            return ReduceResult(next, dialogs.enqueue(DialogRequest.PlaybackError(failure, closeOnConfirm)))
                        }
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.AuthorizationCompleted -> {
                    val outcome = input.outcome
                    val preview = input.resolution
                    // Outcomes that do not match the current claim change nothing.
                    val claim = matchingClaim(state, outcome) ?: return ReduceResult(state, dialogs)
                    val check = claim.check
                    val result = outcome.result
                    val stamp = outcome.stamp
                    // The access stamp is kept only when it belongs to this exact session, check
                    // and channel.
                    val lastStamp = if (stamp != null && stamp.sessionId == result.key.sessionId &&
                        stamp.checkId == result.key.requestId && stamp.channelId == result.key.channelId
                    ) {
                        stamp
                    } else {
                        null
                    }
                    // Every outcome clears the access check, ad and inactivity state, and resets
                    // the restrictions while keeping the persistent flag.
                    val base = playback.copy(
                        accessCheck = AccessCheckState.None,
                        adState = AdState.None,
                        inactivity = InactivityState.None,
                        restrictions = PlaybackRestrictions(false, false, playback.restrictions.persistent),
                        lastAccessStamp = lastStamp
                    )
                    when (result) {
                        is AccessResult.Granted -> {
                            // A grant needs the resolved account and config; if they could not be
                            // read, the check fails as generic.
                            val granted = preview as? PreviewInfo.Granted
                                ?: return failAccess(state, dialogs, base, AccessErrorReason.Generic)
                            val request = buildPlayerRequest(check, result.token, granted.account, granted.config, false)
                            val next = base.copy(
                                phase = PlaybackPhase.Preparing,
                                playIntent = PlayIntent.None,
                                entitlement = EntitlementState.Playable(result.key.channelId, PreviewState.Full.INSTANCE),
                                preview = LiveTvPreviewState.None
                            ).normalized()
                            return startPlayer(state, dialogs, next, request, StartPolicy.DropPreview)
                        }
                        is AccessResult.Preview -> {
                            // Preview with seconds starts playback and keeps the preview recorder.
                            // NoPreview with a seconds value stops with an expired preview. Any
                            // other resolution fails as generic.
                            when (preview) {
                                is PreviewInfo.Preview -> {
                                    val request = buildPlayerRequest(check, result.token, preview.account, preview.config, true)
                                    val channelId = result.key.channelId
                                    val expiryAccess = result.expiryAccess
                                    val next = base.copy(
                                        phase = PlaybackPhase.Preparing,
                                        playIntent = PlayIntent.None,
                                        entitlement = EntitlementState.Playable(channelId, PreviewState.Preview(expiryAccess)),
                                        preview = LiveTvPreviewState.Ready(channelId, preview.seconds, expiryAccess)
                                    ).normalized()
                                    return startPlayer(state, dialogs, next, request, StartPolicy.RetainPreview)
                                }
                                is PreviewInfo.NoPreview -> {
                                    val expiryAccess = result.expiryAccess
                                    // Null seconds means no remaining time could be read, so the
                                    // check fails instead of showing an expired preview.
                                    if (preview.seconds == null) {
                                        return failAccess(state, dialogs, base, AccessErrorReason.Generic)
                                    }
                                    val channelId = result.key.channelId
                                    val entitlement = when (expiryAccess) {
                                        is AccessRequirement.SignInRequired -> EntitlementState.SignInRequired(channelId, true)
                                        else -> EntitlementState.PayRequired(channelId, true)
                                    }
                                    val next = base.copy(
                                        phase = PlaybackPhase.Stopped,
                                        playIntent = PlayIntent.None,
                                        entitlement = entitlement,
                                        preview = LiveTvPreviewState.Expired(channelId, expiryAccess)
                                    ).normalized()
                                    return resetSession(state, dialogs, next, listOf(LiveTvPlaybackCommand.StopController()))
                                }
                                PreviewInfo.Pending, is PreviewInfo.Granted, PreviewInfo.Unavailable -> {
                                    return failAccess(state, dialogs, base, AccessErrorReason.Generic)
                                }
                            }
                        }
                        is AccessResult.SubscriptionRequired -> {
                            // Refusals stop playback through stopPlayback, which releases preview
                            // and idle state and queues no dialog.
                            val next = base.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                entitlement = EntitlementState.SignInRequired(result.key.channelId, result.previewUsed),
                                preview = LiveTvPreviewState.None
                            ).normalized()
                            return stopPlayback(state, dialogs, next)
                        }
                        is AccessResult.PurchaseRequired -> {
                            val next = base.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                entitlement = EntitlementState.PayRequired(result.key.channelId, result.previewUsed),
                                preview = LiveTvPreviewState.None
                            ).normalized()
                            return stopPlayback(state, dialogs, next)
                        }
                        is AccessResult.Unavailable -> {
                            val next = base.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                entitlement = EntitlementState.DeviceNotRegistered(result.key.channelId),
                                preview = LiveTvPreviewState.None
                            ).normalized()
                            return stopPlayback(state, dialogs, next)
                        }
                        is AccessResult.Closed -> {
                            val next = base.copy(
                                phase = PlaybackPhase.Stopped,
                                playIntent = PlayIntent.None,
                                entitlement = EntitlementState.Unknown.INSTANCE,
                                preview = LiveTvPreviewState.None
                            ).normalized()
                            // A closed outcome queues a ClosePlayer dialog and stops the player.
                            return resetSession(state, dialogs.enqueue(DialogRequest.ClosePlayer), next, listOf(LiveTvPlaybackCommand.StopController()))
                        }
                        is AccessResult.Failed -> return failAccess(state, dialogs, base, result.reason)
                    }
                }
                is LiveTvPlaybackEvents.GrantVirtualAccessCommand -> {
                    val key = input.identity
                    if (playback.matches(key) && playback.phase == PlaybackPhase.Preparing) {
                        // Turns a failed controller start into a play-log player error, but only
                        // while that session is still Preparing.
                        val error = PlayerError(null, PlayerErrorKind.PlayLog)
                        return onPlayerEvent(state, dialogs, LiveTvResponse.Error(key, error))
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.Player -> return onPlayerEvent(state, dialogs, input.event)
                is LiveTvPlaybackEvents.NewAdmiralListener -> return onPreviewEvent(state, dialogs, input.event)
                is LiveTvPlaybackEvents.IdleMonitor -> return onInactivityEvent(state, dialogs, input.event)
                is LiveTvPlaybackEvents.UserRightsChanged -> {
                    val current = state.publicState
                    val channel = current.currentChannel ?: return ReduceResult(state, dialogs)
                    val channelId = channel.id
                    if (channelId != null && !channelId.isBlank()) {
                        // A rights change restarts the access check for the current channel under
                        // a new session; pending dialogs are kept.
                        val sessionId = current.sessionId + 1L
                        val checkId = state.nextAuthorizationRequestId
                        val key = LiveTvAuthorizationIdentity(channelId, checkId, sessionId)
                        val next = current.copy(
                            sessionId = sessionId,
                            selectedChannel = null,
                            accessCheck = AccessCheckState.Requested(key),
                            phase = PlaybackPhase.Loading,
                            playIntent = PlayIntent.None,
                            adState = AdState.None,
                            entitlement = EntitlementState.Checking(channelId),
                            preview = LiveTvPreviewState.None,
                            inactivity = InactivityState.None,
                            contentInfo = null,
                            lastAccessStamp = null
                        ).normalized()
                        val update = updateSession(
                            state.copy(nextAuthorizationRequestId = checkId + 1L, channelSwitchGeneration = state.channelSwitchGeneration + 1L),
                            next,
                            null,
                            IdleConfigUpdate.Unchanged,
                            TimingOwnershipUpdate.Release
                        )
                        // Teardown from updateSession comes first, then StopController and
                        // PrepareAuthorization for the new session.
                        return ReduceResult(
                            update.state,
                            dialogs,
                            update.commands + listOf(
                                LiveTvPlaybackCommand.StopController(),
                                LiveTvPlaybackCommand.PrepareAuthorization(sessionId, checkId, channelId, channel)
                            )
                        )
                    }
                    return ReduceResult(state, dialogs)
                }
                is LiveTvPlaybackEvents.SelectChannel -> return switchChannelBy(state, dialogs, input.direction)
                is LiveTvPlaybackEvents.CommitChannelSwitch -> return confirmChannelSwitch(state, dialogs, input)
                is LiveTvPlaybackEvents.UpdateLiveDisplayData -> {
                    val channelId = input.channelId
                    if (playback.currentChannel?.id != channelId) {
                        return ReduceResult(state, dialogs)
                    }
                    // The prompt follows the entitlement for this channel: sign-in or pay
                    // required, or the expiry access of a preview grant. A full grant or an
                    // entitlement for another channel queues nothing.
                    val dialog: DialogRequest? = when (val entitlement = playback.entitlement) {
                        is EntitlementState.SignInRequired -> {
                            if (entitlement.channelId == channelId) DialogRequest.SubscriptionPrompt else null
                        }
                        is EntitlementState.PayRequired -> {
                            if (entitlement.channelId == channelId) DialogRequest.PurchasePrompt(channelId) else null
                        }
                        is EntitlementState.Playable -> {
                            val grant = entitlement.entitlement
                            if (entitlement.channelId == channelId && grant is PreviewState.Preview) {
                                when (grant.expiryAccess) {
                                    is AccessRequirement.SignInRequired -> DialogRequest.SubscriptionPrompt
                                    else -> DialogRequest.PurchasePrompt(channelId)
                                }
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                    return ReduceResult(state, if (dialog != null) dialogs.enqueue(dialog) else dialogs)
                }
                is LiveTvPlaybackEvents.HostModeChanged -> return onDisplayModeChanged(state, dialogs, input.mode)
                is LiveTvPlaybackEvents.UserInteraction -> return onInactivityPromptDismissed(state, dialogs)
                is LiveTvPlaybackEvents.AGearListener -> return onNavigation(state, dialogs, input.media)
                is LiveTvPlaybackEvents.PipTransportAction -> return onExternalControl(state, dialogs, input)
                is LiveTvPlaybackEvents.phAppInfo -> return onAppVisibilityChanged(state, dialogs, input.interactive)
                is LiveTvPlaybackEvents.PipEntryRejected -> return onPauseInPip(state, dialogs, input.identity)
                is LiveTvPlaybackEvents.PipCloseRequested -> {
                    // A user close adds a close click report in front of the close commands;
                    // external navigation closes without it.
                    val result = closePlayer(state, dialogs)
                    var commands = result.commands
                    when (input.origin) {
                        HostExitOrigin.UserClose -> {
                            commands = listOf<LiveTvPlaybackCommand>(LiveTvPlaybackCommand.SendWatchLogAction(ClickAction.ClickClose, true)) + commands
                        }
                        HostExitOrigin.ExternalNavigation -> {}
                    }
                    return result.copy(commands = commands)
                }
                is LiveTvPlaybackEvents.OpenSettingsLabelClicked -> {
                    // Always reports a close click before closing.
                    val result = closePlayer(state, dialogs)
                    return result.copy(
                        commands = listOf<LiveTvPlaybackCommand>(LiveTvPlaybackCommand.SendWatchLogAction(ClickAction.ClickClose, true)) + result.commands
                    )
                }
                is LiveTvPlaybackEvents.BlankEvent -> return ReduceResult(state, dialogs.enqueue(null))
                is LiveTvPlaybackEvents.CloseSession -> return closePlayer(state, dialogs)
                is LiveTvPlaybackEvents.ClaimAuthorization,
                is LiveTvPlaybackEvents.ReleaseAuthorizationClaims,
                is LiveTvPlaybackEvents.HandlePosterDatasetRetrieved,
                is LiveTvPlaybackEvents.ReleaseEffectClaims,
                is LiveTvPlaybackEvents.AckEffect,
                is LiveTvPlaybackEvents.BeginEffectExecution,
                is LiveTvPlaybackEvents.PlaybackErrorConfirmed,
                is LiveTvPlaybackEvents.PlayLogErrorConfirmed -> throw IllegalStateException("Input handled before active reducer")
                else -> throw IllegalStateException("Input handled before active reducer")
            }
        }

        /**
         * Fails playback with an error dialog that closes the player on confirm when at most one
         * channel is listed. It also releases preview and idle state and stops the player.
         */
        private fun failAccess(
            state: LiveTvPlaybackMachineState,
            dialogs: LiveTvEffectQueueState,
            playback: ChannelPlayerState,
            reason: AccessErrorReason
        ): ReduceResult {
            val failure = PlaybackError.Access(reason)
            return resetSession(
                state,
                dialogs.enqueue(DialogRequest.PlaybackError(failure, playback.channels.size <= 1)),
                playback.copy(
                    phase = PlaybackPhase.Failed(failure),
                    playIntent = PlayIntent.None,
                    entitlement = EntitlementState.Unknown.INSTANCE,
                    preview = LiveTvPreviewState.None
                ).normalized(),
                listOf(LiveTvPlaybackCommand.StopController())
            )
        }
    }
}
