package unnamed

/** The preview timer's events for one playback: seconds left, or the preview time used up. */
sealed interface PreviewEvent {
    val key: PlaybackIdentity

    data class Tick(override val key: PlaybackIdentity, val remainingSeconds: Int) : PreviewEvent
    data class Expired(override val key: PlaybackIdentity) : PreviewEvent
}
