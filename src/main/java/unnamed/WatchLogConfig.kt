package unnamed

/**
 * The watch logs of one live playback, as the client configuration sets them (the provider's
 * snapshot): the video CMS collector, and the member's own watch log with the app it reports for.
 */
data class WatchLogConfig(val watchLogEnabled: Boolean, val hp2Enabled: Boolean, val appIdentifier: String?)
