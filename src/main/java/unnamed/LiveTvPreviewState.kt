package unnamed

/** A channel's preview: ready with its seconds, counting down, or expired. */
sealed interface LiveTvPreviewState {
    data object None : LiveTvPreviewState
    data class Ready(val channelId: String, val remainingSeconds: Int, val expiryAccess: AccessRequirement) : LiveTvPreviewState
    data class Counting(val channelId: String, val remainingSeconds: Int, val expiryAccess: AccessRequirement) : LiveTvPreviewState
    data class Expired(val channelId: String, val expiryAccess: AccessRequirement) : LiveTvPreviewState
}
