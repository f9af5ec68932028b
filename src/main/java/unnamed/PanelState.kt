package unnamed

/** Whether the live-TV page's section panel is shown beside the player or hidden. */
sealed interface PanelState {
    data object Visible : PanelState

    data object Hidden : PanelState
}
