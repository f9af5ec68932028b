package unnamed

/** What the short-drama player's speed label shows: nothing, or the speed chosen ("1x" is normal speed). */
sealed class SpeedText {
    object Hidden : SpeedText()

    data class Shown(val text: String) : SpeedText()
}
