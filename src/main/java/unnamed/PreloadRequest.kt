package unnamed

/** The still-watching monitor that a live TV session wants running: its key and config. */
data class PreloadRequest(val key: PlaybackIdentity, val config: LiveTvIdleConfig)
