/*
 * Holds the state of a live channel player screen and exposes it as flows for the UI to collect.
 * initialize resolves the starting channel from the repository's valid cache or a single-channel
 * query, then publishes it as both the browsed and the playing channel. The channel list cached in
 * channels backs the index lookups, loadCurrentPlayChannel and channel stepping, and a category
 * list takes priority when it is non-empty. State flows carry the current values, while plain
 * shared flows carry one-shot loading, error and action events. Panel and reminder visibility live
 * in private fields and are echoed to replayed flows only when they change.
 */
package com.zentevia.asiaplay.viewmodel.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import com.zentevia.asiaplay.model.livetv.getCurrentEpg
import com.zentevia.asiaplay.model.livetv.toChannelProgramDataModel
import com.zentevia.asiaplay.repository.ChannelProgramRepository
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

private val TAG = ChannelPlayerViewModel::class.java.simpleName

class ChannelPlayerViewModel(
    private val channelProgramRepository: ChannelProgramRepository,
    private val configProvider: () -> GqlClientConfigurations?,
    private val signInStateProvider: () -> Boolean
) : ViewModel() {

    companion object {
        private val loginOrPayBehaviors = arrayOf(
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED,
            PricePlanScenarioBehaviorType.PAY_REQUIRED,
        )

        /**
         * True only when the behavior is login- or pay-required and the scenario is a preview; a
         * preview with any other behavior, or a non-preview pay-required scenario, is not gated.
         */
        fun isGatedScenario(behaviorType: PricePlanScenarioBehaviorType, preview: Boolean): Boolean {
            return loginOrPayBehaviors.contains(behaviorType) && preview
        }
    }

    /**
     * The full channel list; it is filled by initialize from the cache, by obtainAllChannelList,
     * or lazily by loadCurrentPlayChannel.
     */
    private var channels: List<ChannelProgramDataModel> = listOf()
    /**
     * The PUBLISHED channels of one category; when non-empty, next and previous step through it
     * instead of channels.
     */
    private var categoryChannels: List<ChannelProgramDataModel> = listOf()
    /**
     * The channel being browsed, which can differ from the channel actually playing in
     * playChannelState.
     */
    private val currentChannelState = MutableStateFlow<ChannelProgramDataModel?>(null)
    val currentChannelFlow = currentChannelState.asStateFlow()
    /**
     * The playing channel paired with an optional play id; getCurrentChannelValue and
     * indexOfCurrentChannel read from this, not from currentChannelState.
     */
    private val playChannelState = MutableStateFlow<Pair<ChannelProgramDataModel?, String?>>(Pair(null, null))
    val playChannelFlow = playChannelState.asStateFlow()
    private val playScenarioState = MutableStateFlow<Pair<String, GenericPlayScenarioOutput?>?>(null)
    val playScenarioFlow = playScenarioState.asStateFlow()

    // Events
    private val playerErrorEvents = MutableSharedFlow<ChannelPlayerError>()
    val playerErrorFlow: SharedFlow<ChannelPlayerError> = playerErrorEvents

    private val panelVisibleState = MutableStateFlow<Boolean>(false)
    val panelVisibleFlow = panelVisibleState.asStateFlow()

    private val loadingEvents = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean> = loadingEvents

    private val actionEvents = MutableSharedFlow<ChannelPlayerAction>()
    val actionFlow: SharedFlow<ChannelPlayerAction> = actionEvents

    /**
     * Unlike panelVisibleState, which initialize drives, this replays the last setPanelVisible
     * value to new collectors; the two are not linked.
     */
    private val panelVisibleEvents = MutableSharedFlow<Boolean>(replay = 1)
    val panelVisibleShared = panelVisibleEvents.shareIn(this.viewModelScope, SharingStarted.Eagerly, replay = 1)

    private val reminderEvents = MutableSharedFlow<Boolean>(replay = 1)
    val reminderShared = reminderEvents.shareIn(this.viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Seeds both replayed flows with the current flags so a collector always receives an initial
     * value.
     */
    init {
        viewModelScope.launch {
            panelVisibleEvents.emit(isPanelVisible())
            reminderEvents.emit(isRestraintReminderVisible())
        }
    }

    fun getCurrentChannelValue(): ChannelProgramDataModel? {
        return playChannelState.value.first
    }

    fun initialize(channelId: String) {
        viewModelScope.launch {
            loadingEvents.emit(true)
            // A null result means there is no valid cache, which also triggers the full list
            // refresh at the end.
            val cachedChannels = channelProgramRepository.obtainAllChannelProgramListFromValidCache()
            // If the cache exists but lacks channelId, the let yields null and the single-channel
            // query is used as a fallback.
            val channelProgram = cachedChannels?.let {
                channels = it
                it.firstOrNull { channel -> channel.id == channelId }
            } ?: channelProgramRepository.getChannelProgram(channelId)?.toChannelProgramDataModel()
            loadingEvents.emit(false)
            // The browsed and playing channels are set together so both start on the same channel.
            if (channelProgram != null) {
                panelVisibleState.emit(true)
                currentChannelState.emit(channelProgram)
                playChannelState.emit(Pair(channelProgram, null))

            } else {
                panelVisibleState.emit(false)
                playerErrorEvents.emit(ChannelPlayerError.ERROR_INITIALIZATION_FAILED)
            }
            // This refresh runs only when the cache was missing, because otherwise channels was
            // already filled from it.
            if (cachedChannels == null) {
                obtainAllChannelList()
            }
        }
    }

    /**
     * Obtain current epg and next epg of a channel program data.
     */
    fun getCurrentAndNextEpg(channel: ChannelProgramDataModel, currentTimeMills: Long): Pair<EPGDataModel?, EPGDataModel?> {
        // An epg that is null or empty yields no pair.
        val epg = channel.epg?.takeIf { it.isNotEmpty() } ?: return Pair(null, null)
        val (currentIndex, currentEpg) = channel.getCurrentEpg(currentTimeMills) ?: return Pair(null, null)
        // The following entry comes from the index in the same list. For example, with 3 entries,
        // index 2 gives (current, null) and index 0 gives (epg[0], epg[1]).
        if (currentIndex == epg.size - 1) {
            return Pair(currentEpg, null)
        } else {
            val nextEpg = epg[currentIndex + 1]
            return Pair(currentEpg, nextEpg)
        }
    }

    fun getPreviewDurationSeconds(): Int {
        // Duration.parseOrNull accepts ISO-8601 or Kotlin duration strings. For example, "PT1M30S"
        // gives 90, while a missing or unparseable value gives 0.
        val duration = configProvider()?.streaming?.channelInfo?.previewDuration ?: return 0
        return Duration.parseOrNull(duration)?.inWholeSeconds?.toInt() ?: 0
    }

    fun hasPreviewDuration(): Boolean {
        return getPreviewDurationSeconds() > 0
    }

    fun isSignedIn(): Boolean {
        return signInStateProvider.invoke()
    }

    fun hasMultipleChannels(): Boolean {
        return channels.size > 1
    }

    fun indexOfChannel(channelId: String?): Int {
        return channelId?.let {
            channels.indexOfFirst { ch -> ch.id == it }
        } ?: -1
    }

    fun indexOfCurrentChannel(): Int {
        // The result is -1 when nothing is playing or the playing channel is not in the loaded
        // list.
        return channels.indexOfFirst { ch -> ch.id == getCurrentChannelValue()?.id }
    }

    fun updateCurrentPlayScenario(channelId: String, playScenario: GenericPlayScenarioOutput?) {
        this.viewModelScope.launch {
            playScenarioState.emit(Pair(channelId, playScenario))
        }
    }

    /**
     * Load and start to turn to play the current channel in channel-program play screen.
     *
     * - [programId]: The id of the current channel program, to play.
     * - [playId]: The play id of episode within the channel-program, to play.
     */
    fun loadCurrentPlayChannel(programId: String, playId: String?) {
        this.viewModelScope.launch {
            // The check compares against the playing channel, so re-selecting it keeps the current
            // play id unchanged.
            if (getCurrentChannelValue()?.id == programId) {
                // User keeps watching the same channel-program, do nothing.
                return@launch
            }
            // The full list is fetched only when none is loaded yet, and the result is stored. If
            // the fetch returns empty, the next call fetches again.
            channels = channels.takeIf { it.isNotEmpty() } ?: run {
                loadingEvents.emit(true)
                val dataModels = channelProgramRepository.queryAllChannelList()
                loadingEvents.emit(false)
                dataModels
            }
            // The error is emitted when the program id is not in the list, including when the list
            // is empty.
            channels.firstOrNull { it.id == programId }?.let {
                playChannelState.emit(Pair(it, playId))
            } ?: run {
                playerErrorEvents.emit(ChannelPlayerError.ERROR_LOADING_CHANNEL_PROGRAM)
            }
        }
    }

    fun nextChannel(): Boolean {
        // The category list wins when non-empty, else the full list is used. The early return
        // false only happens when both are empty.
        val channels = categoryChannels.ifEmpty { channels.ifEmpty { return false } }
        this.viewModelScope.launch {
            // The step is based on the browsed channel. If that channel is missing from the list,
            // nothing is emitted even though true is returned.
            val index = channels.indexOfFirst { it.id == currentChannelFlow.value?.id }
            if (index >= 0) {
                // Wraps forward: with 5 channels, index 4 moves to 0.
                val nextIndex = (index + 1) % channels.size
                currentChannelState.emit(channels[nextIndex])
            }
        }
        return true
    }

    fun obtainAllChannelList() {
        viewModelScope.launch {
            channels = channelProgramRepository.queryAllChannelList()
        }
    }

    fun obtainChannelListByCurrentCategory(categoryKey: String) {
        viewModelScope.launch {
            // The repository returns the data, GraphQL errors and a throwable together, so partial
            // data can still arrive alongside errors.
            val (channelProgramDataModels, errors, t) = channelProgramRepository.queryChannelProgramListByCategory(categoryKey)
            // Only published channels are kept. On failure the list becomes empty, so stepping
            // falls back to the full list.
            categoryChannels = channelProgramDataModels?.filter { it.status == GqlResourceStatus.PUBLISHED }.orEmpty()
            if (errors != null || t != null) {
                playerErrorEvents.emit(ChannelPlayerError.ERROR_NETWORK_API)
            }
        }
    }

    fun previousChannel(): Boolean {
        val channels = categoryChannels.ifEmpty { channels.ifEmpty { return false } }
        this.viewModelScope.launch {
            val index = channels.indexOfFirst { it.id == currentChannelFlow.value?.id }
            if (index >= 0) {
                // Adding size before the modulo keeps the result non-negative: with 5 channels,
                // index 0 gives (0 - 1 + 5) % 5 = 4.
                val nextIndex = (index - 1 + channels.size) % channels.size
                currentChannelState.emit(channels[nextIndex])
            }
        }
        return true
    }

    /**
     * Handle the click events on the sign button.
     */
    fun processSignButtOnClick() {
        viewModelScope.launch {
            // Does nothing until updateCurrentPlayScenario has stored a scenario.
            val playScenario = playScenarioFlow.value?.second ?: return@launch
            // Check the request action: Sign-in or Make a payment?
            val action: ChannelPlayerAction? = when {
                // Sign-in is checked first, so a signed-out user in a preview is sent to sign in,
                // not to payment.
                !isSignedIn() -> ChannelPlayerAction.LAUNCH_SIGN
                playScenario.preview -> ChannelPlayerAction.LAUNCH_PAYMENT
                playScenario.behaviorType == PricePlanScenarioBehaviorType.PAY_REQUIRED -> ChannelPlayerAction.LAUNCH_PAYMENT
                else -> null
            }
            if (action != null) {
                actionEvents.emit(action)
            }
        }
    }

    fun isPanelVisible(): Boolean {
        return panelVisible
    }

    fun setPanelVisible(value: Boolean) {
        CPLog.d(TAG, "chatroom: isPanelVisible: field:$panelVisible, value:$value")
        // Emitting only on an actual change keeps repeated calls from pushing duplicate values to
        // the replayed flow.
        if (panelVisible != value) {
            panelVisible = value
            viewModelScope.launch {
                CPLog.d(TAG, "chatroom: _onIsPanelVisibleChanged.emit: value:$value")
                panelVisibleEvents.emit(value)
            }
        }
    }

    /**
     * This is read through isPanelVisible by init, and only setPanelVisible changes it.
     */
    private var panelVisible = false
    fun isRestraintReminderVisible(): Boolean {
        return restraintReminderVisible
    }

    fun setRestraintReminderVisible(value: Boolean) {
        CPLog.d(TAG, "chatroom: isRestraintReminderVisible: field:$restraintReminderVisible, value:$value")
        // The same change-only rule as setPanelVisible, applied to the reminder flag.
        if (restraintReminderVisible != value) {
            restraintReminderVisible = value
            viewModelScope.launch {
                CPLog.d(TAG, "chatroom: _onIsRestraintReminderVisibleChanged.emit: value:$value")
                reminderEvents.emit(value)
            }
        }
    }

    private var restraintReminderVisible = false
}
