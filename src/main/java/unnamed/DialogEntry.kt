package unnamed

/** A queued dialog under its id; hostId names the host that claimed it, null while unclaimed. */
data class DialogEntry(val id: Long, val dialog: DialogRequest, val hostId: String?)
