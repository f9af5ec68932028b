package unnamed

/**
 * This is an immutable snapshot of the playback machine. Every field is final, so a change means
 * building a new instance, usually through copy. executedEventIds is shared by the copies that
 * keep it.
 */
data class LiveTvPlaybackMachineState(
    @JvmField val publicState: ChannelPlayerState,
    @JvmField val deferredStart: DeferredStart?,
    @JvmField val previewRecorderHandle: RecorderHandle?,
    @JvmField val idleMonitorConfig: LiveTvIdleConfig?,
    @JvmField val channelLoadGeneration: Long,
    @JvmField val categoryLoadGeneration: Long,
    @JvmField val nextAuthorizationRequestId: Long,
    @JvmField val executedEventIds: Set<Long>,
    @JvmField val acceptedChannelSelectionCount: Long,
    @JvmField val channelSwitchGeneration: Long,
    @JvmField val hasMediaRequest: Boolean,
    @JvmField val pipScreenOffPausedIdentity: PlaybackIdentity?,
    @JvmField val pipUserPausedIdentity: PlaybackIdentity?,
    @JvmField val closed: Boolean
)
