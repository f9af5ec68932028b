package unnamed

/** What the live TV player page is opened with: the channel, its group, and where it came from. */
data class LiveTvPlaybackArgs(
    val channelId: String,
    val groupId: String?,
    val contentType: String?,
    val entryId: String?,
    val referrer: String?,
    val referrerSection: String?
)
