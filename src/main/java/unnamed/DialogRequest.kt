package unnamed

/**
 * A dialog that the live TV playback session asks its host to show: the close notice, a
 * playback or play-log error, or a subscription or purchase prompt for a channel.
 */
sealed interface DialogRequest {
    data object ClosePlayer : DialogRequest
    data class PlaybackError(val error: unnamed.PlaybackError, val closeOnConfirm: Boolean) : DialogRequest
    data class PlayLogError(val code: PlayLogErrorCode) : DialogRequest
    data object SubscriptionPrompt : DialogRequest
    data class PurchasePrompt(val channelId: String) : DialogRequest
}
