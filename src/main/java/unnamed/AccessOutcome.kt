package unnamed

/** A host's answer to a claimed access check: the result, the claim generation, and its stamp. */
data class AccessOutcome(val result: AccessResult, val generation: Long, val stamp: AccessStamp?)
