package unnamed

/** A player failure: the player's error code, if it gave one, and its kind. */
data class PlayerError(val code: String?, val kind: PlayerErrorKind)
