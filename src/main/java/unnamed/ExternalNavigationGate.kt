package unnamed

/**
 * A live-TV host that a navigation elsewhere in the app asks first: Accepted when the host takes
 * the navigation (it exits for it), Rejected when the caller navigates itself.
 */
interface ExternalNavigationGate {
    fun requestExternalNavigation(): ExternalNavigationDecision
}

enum class ExternalNavigationDecision {
    Accepted,
    Rejected,
}

/** This caller claimed the navigation transition and starts the host's exit. */
data object ExternalNavigationClaimed

/** A navigation or user close is already pending; no second exit starts. */
data object ExternalNavigationInProgress
