package unnamed

/** The channel that the live TV player is asked to open, and where the request came from. */
data class ChannelRequest(
    val channelId: String,
    val groupId: String?,
    val contentType: String?,
    val entryId: String?,
    val referrer: String?,
    val referrerSection: String?
)
