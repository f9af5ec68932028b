package unnamed

/** Everything the live TV player needs to start one channel's stream for one session. */
data class PlayerRequest(
    val sessionId: Long,
    val channelId: String,
    val contentType: String?,
    val assetId: String?,
    val streamUrl: String?,
    val licenseUrl: String?,
    val accountId: String?,
    val userId: String?,
    val playSessionId: String?,
    val playToken: String?,
    val isPreview: Boolean,
    val metadata: ContentMetadata,
    val watchLogConfig: WatchLogConfig
)
