package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The live TV playback that the player page runs on: the state it shows and the dialogs queued
 * for it, and the access checks that the page answers as their host.
 */
interface LiveTvPlaybackController {
    val state: StateFlow<ChannelPlayerState>
    val dialogQueue: StateFlow<LiveTvEffectQueueState>

    suspend fun claimAccessCheck(hostId: String, checkId: Long): AccessClaim?

    fun onAccessOutcome(outcome: AccessOutcome)

    fun releaseAccessCheck(hostId: String)
}
