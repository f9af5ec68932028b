package unnamed

import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource

/**
 * Turns the backend's play-token reply for a channel into the access check's answer. Whether the
 * channel's preview time is used up is read from the preview recorder registered for the check.
 */
class AuthorizationPromptHandler(private val source: ChannelListLoader) {

    fun signInRequired(check: AccessCheck): AccessResult =
        AccessResult.SubscriptionRequired(check.key, previewUsed(check))

    fun answer(check: AccessCheck, reply: PlayTokenDataSource.Result?): AccessResult {
        val key = check.key
        return when (reply) {
            is PlayTokenDataSource.Result.Success -> {
                val play = reply.playToken
                AccessResult.Granted(key, PlaybackToken(play.zenteviaVideoId, play.vcmsAccessToken, play.purchaseOrderId, play.reportId, play.playToken))
            }
            is PlayTokenDataSource.Result.Failure -> when {
                // No plan of the member's covers the channel.
                reply.errorType == PlayTokenDataSource.PlayTokenErrorType.UNAUTHORIZED -> AccessResult.PurchaseRequired(key, previewUsed(check))
                // The device is not registered to the account.
                reply.errorCode == DEVICE_NOT_REGISTERED -> AccessResult.Unavailable(key)
                else -> AccessResult.Failed(key, AccessErrorReason.Generic)
            }
            null -> AccessResult.Failed(key, AccessErrorReason.Generic)
        }
    }

    private fun previewUsed(check: AccessCheck): Boolean {
        val handle = check.previewSessionId ?: return false
        return source.recordableFor(handle.generation)?.isExhausted(check.key.channelId) ?: false
    }

    companion object {
        const val DEVICE_NOT_REGISTERED = "270001"
    }
}
