package unnamed

/** What LiveTvPlayerViewModel.onAction handles for the live-TV page's chrome. */
sealed interface PageAction {
    /** The landscape player asks to fill the page. */
    data object LandscapeRequest : PageAction

    /** An overlay over the landscape player went away. */
    data object Dismiss : PageAction

    data object HidePanel : PageAction

    data object ShowPanel : PageAction

    /** The panel's auto-hide timer numbered id ran out. */
    data class PanelTimeout(val id: Long) : PageAction

    /** Back to the first state, before any session. */
    data object Reset : PageAction

    data class SectionChanged(val update: SectionUpdate) : PageAction
}
