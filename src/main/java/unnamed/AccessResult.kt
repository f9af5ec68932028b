/*
 * Seven outcomes share the check's key. Only Granted and Preview carry a playback token, and only
 * those two get an access stamp from the collector.
 */
package unnamed

/** The answer of a channel's access check, for the check that key names. */
sealed interface AccessResult {
    val key: LiveTvAuthorizationIdentity

    data class Granted(override val key: LiveTvAuthorizationIdentity, val token: PlaybackToken) : AccessResult
    data class Preview(override val key: LiveTvAuthorizationIdentity, val token: PlaybackToken, val expiryAccess: AccessRequirement) : AccessResult
    /**
     * Given to visitors who must sign in. previewUsed is false when the check has no preview
     * session.
     */
    data class SubscriptionRequired(override val key: LiveTvAuthorizationIdentity, val previewUsed: Boolean) : AccessResult
    data class PurchaseRequired(override val key: LiveTvAuthorizationIdentity, val previewUsed: Boolean) : AccessResult
    data class Unavailable(override val key: LiveTvAuthorizationIdentity) : AccessResult
    data class Closed(override val key: LiveTvAuthorizationIdentity) : AccessResult
    data class Failed(override val key: LiveTvAuthorizationIdentity, val reason: AccessErrorReason) : AccessResult
}
