package unnamed

import com.zentevia.asiaplay.activity.PlayerSection

/**
 * The live-TV page's chrome as LiveTvPlayerViewModel keeps it: the chrome session it belongs to
 * (null before the first section update), whether the landscape player fills the page, the section
 * panel's state and the section the panel shows.
 */
data class PageUiState(
    val sessionId: ChromeSession? = null,
    val displayMode: DisplayMode = DisplayMode.Default,
    val panelState: PanelState = PanelState.Visible,
    val content: PlayerSection? = null,
)

/** A chrome session; a higher number is a newer session. */
data class ChromeSession(val sessionId: Long)

/** A section change for the page's chrome, from the session that made it. */
data class SectionUpdate(
    val sessionId: ChromeSession,
    val panelState: PanelState,
    val content: PlayerSection?,
)
