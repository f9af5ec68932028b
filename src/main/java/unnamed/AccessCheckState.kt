package unnamed

/**
 * Where the current channel's access check stands: none, requested, waiting for a host to claim
 * it (generation counts the claims), or claimed by a host.
 */
sealed interface AccessCheckState {
    data object None : AccessCheckState
    data class Requested(val key: LiveTvAuthorizationIdentity) : AccessCheckState
    data class AwaitingHost(val check: AccessCheck, val generation: Long) : AccessCheckState
    data class Claimed(val check: AccessCheck, val hostId: String, val generation: Long) : AccessCheckState
}
