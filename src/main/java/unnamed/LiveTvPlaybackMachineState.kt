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
) {
    /**
     * The still-watching monitor that should run: while a config is set and the current
     * channel's check counts or prompts. Its key carries no preview id.
     */
    fun inactivitySession(): PreloadRequest? {
        val config = idleMonitorConfig ?: return null
        val channelId = publicState.currentChannel?.id ?: return null
        return when (val inactivity = publicState.inactivity) {
            is InactivityState.Monitoring -> if (inactivity.channelId == channelId) PreloadRequest(PlaybackIdentity(publicState.sessionId, channelId, null), config) else null
            is InactivityState.Prompting -> if (inactivity.channelId == channelId) PreloadRequest(PlaybackIdentity(publicState.sessionId, channelId, null), config) else null
            else -> null
        }
    }

    /**
     * The preview timer that should run: while the current channel's preview counts down, its
     * recorder is registered and the channel plays. Its key carries the recorder's generation.
     */
    fun previewTimerSession(): PrefetchRequest? {
        val handle = previewRecorderHandle ?: return null
        val channelId = publicState.currentChannel?.id ?: return null
        val counting = publicState.preview as? LiveTvPreviewState.Counting ?: return null
        if (counting.channelId != channelId || publicState.phase != PlaybackPhase.Playing) {
            return null
        }
        return PrefetchRequest(PlaybackIdentity(publicState.sessionId, channelId, handle.generation.toString()), handle)
    }
}
