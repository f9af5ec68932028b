package unnamed

/** A host's claim on the access check awaiting it, under the claim's generation. */
data class AccessClaim(val check: AccessCheck, val generation: Long)
