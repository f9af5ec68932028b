package unnamed

/** Whether the player is meant to play or stay paused. */
enum class PlayIntent {
    None,
    Playing,
    Paused,
}
