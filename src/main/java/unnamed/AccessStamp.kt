package unnamed

/** Marks which session, check and channel an access answer was given for. */
data class AccessStamp(val sessionId: Long, val checkId: Long, val channelId: String)
