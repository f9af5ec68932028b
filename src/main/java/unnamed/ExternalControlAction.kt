package unnamed

/** A play or pause pressed outside the player's own controls (picture-in-picture transport). */
enum class ExternalControlAction {
    Play,
    Pause,
}
