package unnamed

/** The preview timer that a live TV session wants running: its key and the preview recorder it counts for. */
data class PrefetchRequest(val key: PlaybackIdentity, val previewId: RecorderHandle)
