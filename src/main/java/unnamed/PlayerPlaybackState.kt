package unnamed

/** The player's own playback state as its listener reports it. */
enum class PlayerPlaybackState {
    None,
    Idle,
    Buffering,
    Ready,
    End,
}
