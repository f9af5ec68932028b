package unnamed

import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode

/**
 * What the live TV player shows, as the playback view model publishes it: the session and the
 * channel asked for, the channel lists, the current and selected channel, where the access check,
 * the player, the ad, the entitlement, the preview and the still-watching check stand, and how
 * the host is shown.
 */
data class ChannelPlayerState(
    val sessionId: Long,
    val request: ChannelRequest?,
    val channels: List<ChannelProgramDataModel>,
    val channelListState: ChannelListState,
    val groupChannels: GroupChannelsState,
    val currentChannel: ChannelProgramDataModel?,
    val selectedChannel: ChannelProgramDataModel?,
    val accessCheck: AccessCheckState,
    val displayMode: LiveTvHostMode,
    val phase: PlaybackPhase,
    val playIntent: PlayIntent,
    val adState: AdState,
    val entitlement: EntitlementState,
    val preview: LiveTvPreviewState,
    val inactivity: InactivityState,
    val restrictions: PlaybackRestrictions,
    val contentInfo: ContentMetadata?,
    val lastAccessStamp: AccessStamp?
)
