package unnamed

/**
 * What a playback transition does to the idle monitor's config: keeps it, or sets a new one
 * (null when the content turns idle monitoring off).
 */
sealed interface IdleConfigUpdate {
    data object Unchanged : IdleConfigUpdate
    data class Changed(val config: LiveTvIdleConfig?) : IdleConfigUpdate
}
