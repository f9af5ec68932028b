package unnamed

/** The live TV player's position in milliseconds and its speed, for the playback its key names. */
data class PlaybackProgress(val key: PlaybackIdentity?, val position: Long, val speed: Float)
