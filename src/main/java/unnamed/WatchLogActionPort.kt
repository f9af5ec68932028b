package unnamed

/** Reports a user action on the live TV player to the watch log, with the player's snapshot. */
interface WatchLogActionPort {
    fun report(action: ClickAction, snapshot: PlayerSnapshot, contentOnly: Boolean)
}
