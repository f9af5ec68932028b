package unnamed

/** A queued progress update of one playback; newer updates for the same key replace latest. */
class PendingProgress(@Volatile var latest: LiveTvResponse.Progress) {
    val key: PlaybackIdentity = latest.key
}
