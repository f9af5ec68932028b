package unnamed

/** Whether the live-TV host was last reported in picture-in-picture, so each start and stop is sent once. */
class PipAnalyticsTracker {
    var active = false
}
