package unnamed

/** Why the host closes the live TV player: the user closed it, or navigation left it. */
enum class CloseReason {
    UserClose,
    ExternalNavigation,
}
