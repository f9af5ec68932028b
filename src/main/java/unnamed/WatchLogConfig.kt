package unnamed

/** Watch-log and ad settings for one live playback. */
data class WatchLogConfig(val watchLogEnabled: Boolean, val adsEnabled: Boolean, val adTagUrl: String?)
