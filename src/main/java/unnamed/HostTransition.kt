package unnamed

/**
 * A transition of the live-TV host in progress: none, the finished session shown until the host
 * goes, a refused PiP entry, an external navigation or a user close waiting for the host to exit.
 */
enum class HostTransition {
    None,
    TerminalPresentation,
    EntryRejected,
    ExternalNavigationPending,
    UserClosePending,
}
