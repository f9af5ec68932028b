package unnamed

/** The live TV playback's phase, from idle through loading, the access check and playing. */
sealed interface PlaybackPhase {
    data object Idle : PlaybackPhase
    data object Loading : PlaybackPhase
    data object AccessChecking : PlaybackPhase
    data object Preparing : PlaybackPhase
    data object Buffering : PlaybackPhase
    data object Playing : PlaybackPhase
    data object Paused : PlaybackPhase
    data object Stopped : PlaybackPhase
    data class Failed(val error: PlaybackError) : PlaybackPhase

    /** True while a player runs for the channel: preparing, buffering, playing or paused. */
    fun isActive(): Boolean = this == Preparing || this == Buffering || this == Playing || this == Paused
}
