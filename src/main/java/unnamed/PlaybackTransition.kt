package unnamed

/**
 * Value holder for one transition: the new state plus commands, effects and config changes.
 * Commands and effects default to none, and both updates to Unchanged.
 */
data class PlaybackTransition(
    @JvmField val state: ChannelPlayerState,
    @JvmField val commands: List<LiveTvPlaybackCommand> = emptyList(),
    @JvmField val effects: List<DialogRequest> = emptyList(),
    @JvmField val idleConfigUpdate: IdleConfigUpdate = IdleConfigUpdate.Unchanged,
    @JvmField val timingOwnershipUpdate: TimingOwnershipUpdate = TimingOwnershipUpdate.Unchanged
)
