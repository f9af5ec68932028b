package unnamed

/** The all-channel list of a live TV session: not asked for, loading, loaded, or failed. */
sealed interface ChannelListState {
    data object Idle : ChannelListState
    data object Loading : ChannelListState
    data object Loaded : ChannelListState
    data class Failed(val error: PlaybackErrorType) : ChannelListState
}
