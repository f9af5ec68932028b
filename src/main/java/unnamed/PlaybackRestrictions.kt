package unnamed

/** Locks on the live TV player's controls; persistent ones outlive a new access answer. */
data class PlaybackRestrictions(val channelSwitchLocked: Boolean, val controlsLocked: Boolean, val persistent: Boolean)
