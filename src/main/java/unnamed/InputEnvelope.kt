package unnamed

/** An input queued for the playback view model's loop, with the time it was queued. */
sealed interface InputEnvelope {
    val enqueuedAt: Long

    data class Event(val input: LiveTvPlaybackEvents, override val enqueuedAt: Long) : InputEnvelope
    data class Progress(val pending: PendingProgress, override val enqueuedAt: Long) : InputEnvelope
}
