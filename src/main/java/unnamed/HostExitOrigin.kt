package unnamed

/** Why the live-TV host asks to exit: a navigation elsewhere in the app, or the user closing it. */
enum class HostExitOrigin {
    ExternalNavigation,
    UserClose,
}
