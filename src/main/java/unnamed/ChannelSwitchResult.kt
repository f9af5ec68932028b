package unnamed

/** How the load of a live TV channel, traced from its start, ended. */
enum class ChannelSwitchResult {
    CONTENT_READY,
    CONTENT_ERROR,
    AD_READY
}
