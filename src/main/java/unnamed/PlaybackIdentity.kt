package unnamed

/**
 * Identifies one playback of a channel in a live TV session: the commands, the player's
 * listener and the idle monitor's countdown events carry it, and the reducer matches it against
 * the current session, channel and preview.
 */
data class PlaybackIdentity(val sessionId: Long, val channelId: String, val previewId: String?)
