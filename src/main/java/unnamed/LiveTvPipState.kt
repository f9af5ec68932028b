package unnamed

/**
 * Whether the live TV page may go into picture-in-picture now, and what its PiP window shows: the
 * play or pause action, the channel title, and the player key an entry request names. A close of
 * the window while playback has ended in an error is not taken as the user's close.
 */
class LiveTvPipState(
    val canEnterPip: Boolean,
    val controlState: PlayIntent,
    val entryRequest: PlaybackIdentity?,
    val title: String?,
    val userCloseBlocked: Boolean,
)
