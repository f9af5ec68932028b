package unnamed

/** A player start held back until the player is shown. */
data class DeferredStart(val request: PlayerRequest)
