package unnamed

/** Counts recorded latencies in milliseconds, with their total and the largest. */
class LatencyStats {
    var count: Long = 0L
        private set
    var totalMillis: Long = 0L
        private set
    var maxMillis: Long = 0L
        private set

    @Synchronized
    fun record(millis: Long) {
        count++
        totalMillis += millis
        if (millis > maxMillis) {
            maxMillis = millis
        }
    }
}
