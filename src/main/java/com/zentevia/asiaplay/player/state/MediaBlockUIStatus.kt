/*
 * Closed set of states for the media block; only ComingSoonBlock carries data, a ComingSoonInfo
 * that may be null, and the rest are singletons.
 */
package com.zentevia.asiaplay.player.state

sealed class MediaBlockUIStatus {
    data class ComingSoonBlock(val comingSoonInfo: ComingSoonInfo?) : MediaBlockUIStatus()
    data object PayRequiredBlock : MediaBlockUIStatus()
    data object SignInBlock : MediaBlockUIStatus()
    data object UnavailableBlock : MediaBlockUIStatus()
    data object None : MediaBlockUIStatus()
    data object NotSupported : MediaBlockUIStatus()
}
