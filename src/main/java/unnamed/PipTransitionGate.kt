package unnamed

import android.app.Activity

/**
 * A live-TV host asked, for an activity of its task, who owns the picture-in-picture transition.
 * Written from LiveTVPlayerActivity's override, its only implementation.
 */
interface PipTransitionGate {
    fun resolvePipTransition(activity: Activity): PipTransitionResult
}

/** NotApplicable: no PiP transition is under way; TransitionOwned: the host already owns it. */
enum class PipTransitionResult {
    NotApplicable,
    TransitionOwned,
}

/**
 * The host takes the transition over as an external navigation (its PiP window closes for the
 * activity coming up): owned when the host accepted, else not applicable and left to the caller.
 */
fun claimPipTransition(host: ExternalNavigationGate): PipTransitionResult =
    if (host.requestExternalNavigation() == ExternalNavigationDecision.Accepted) {
        PipTransitionResult.TransitionOwned
    } else {
        PipTransitionResult.NotApplicable
    }
