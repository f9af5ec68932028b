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
) {
    /**
     * True for the player key of this session's current channel: the key carries the session id
     * and the channel id in both of its channel slots.
     */
    fun matches(key: PlaybackIdentity): Boolean {
        val channelId = currentChannel?.id
        return key.sessionId == sessionId && key.channelId == channelId && key.previewId == channelId
    }

    /** The player key of the current channel, or null without a current channel id. */
    fun playbackKey(): PlaybackIdentity? {
        val channelId = currentChannel?.id ?: return null
        return PlaybackIdentity(sessionId, channelId, channelId)
    }

    /** The channels that next and previous step through: the loaded group's, else all of them. */
    fun navigableChannels(): List<ChannelProgramDataModel> =
        (groupChannels as? GroupChannelsState.Loaded)?.channels ?: channels

    /** The page report of the current channel: its title, the group it was opened from, the referrer. */
    fun launchReport(): ChannelPageSnapshot? {
        val channel = currentChannel ?: return null
        return ChannelPageSnapshot(channel.titleLocal ?: channel.titleEng, request?.groupId, request?.referrer)
    }

    /**
     * Drops what no longer belongs to the current channel: a selection of the channel already
     * playing, and an ad, a preview or a still-watching check of another session or channel.
     */
    fun normalized(): ChannelPlayerState {
        val channelId = currentChannel?.id
        val ad = adState
        val keepAd = when (ad) {
            AdState.None -> true
            is AdState.Loaded -> ad.sessionId == sessionId && ad.channelId == channelId
            is AdState.Playing -> ad.sessionId == sessionId && ad.channelId == channelId
        }
        val previewChannel = when (val p = preview) {
            LiveTvPreviewState.None -> channelId
            is LiveTvPreviewState.Ready -> p.channelId
            is LiveTvPreviewState.Counting -> p.channelId
            is LiveTvPreviewState.Expired -> p.channelId
        }
        val inactivityChannel = when (val i = inactivity) {
            InactivityState.None -> channelId
            is InactivityState.Armed -> i.channelId
            is InactivityState.Monitoring -> i.channelId
            is InactivityState.Prompting -> i.channelId
            is InactivityState.TimedOut -> i.channelId
        }
        return copy(
            selectedChannel = if (selectedChannel != null && selectedChannel.id == channelId) null else selectedChannel,
            adState = if (keepAd) ad else AdState.None,
            preview = if (previewChannel == channelId) preview else LiveTvPreviewState.None,
            inactivity = if (inactivityChannel == channelId) inactivity else InactivityState.None
        )
    }
}
