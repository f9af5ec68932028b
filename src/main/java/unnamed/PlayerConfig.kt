package unnamed

/** The player settings read when access is granted. */
data class PlayerConfig(val watchLogConfig: WatchLogConfig)
