package unnamed

/**
 * The still-watching check of the current channel: armed until playback progresses, monitoring,
 * prompting with the seconds left, or timed out.
 */
sealed interface InactivityState {
    data object None : InactivityState
    data class Armed(val channelId: String) : InactivityState
    data class Monitoring(val channelId: String) : InactivityState
    data class Prompting(val channelId: String, val remainingSeconds: Int) : InactivityState
    data class TimedOut(val channelId: String) : InactivityState

    /** Playback stopped counting: a running check waits for playback again; a prompt stays. */
    fun paused(): InactivityState = if (this is Monitoring) Armed(channelId) else this

    /**
     * Playback runs again: an armed check counts while the user can interact with the player,
     * and waits again while the player is shown but out of reach.
     */
    fun resumed(interactive: Boolean): InactivityState = when {
        this is Armed && interactive -> Monitoring(channelId)
        this is Monitoring && !interactive -> Armed(channelId)
        else -> this
    }
}
