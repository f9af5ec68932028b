package unnamed

/** What a granted access check hands the player: the asset, its stream and licence, the play session. */
data class PlaybackToken(
    val assetId: String?,
    val streamUrl: String?,
    val licenseUrl: String?,
    val playSessionId: String?,
    val playToken: String?
)
