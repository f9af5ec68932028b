package unnamed

/** A media-session action: close the player, or go to the next or previous channel. */
enum class NavigationAction {
    Close,
    Next,
    Previous,
}
