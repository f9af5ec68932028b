package unnamed

/** Where the live TV player stood when a watch-log action was reported. */
data class PlayerSnapshot(val position: Long, val tickClockMillis: Long, val playingAd: Boolean)
