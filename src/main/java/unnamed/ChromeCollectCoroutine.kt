package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The live-TV page's chrome as the playback drives it: the playback state it follows, where its
 * section changes go (the page view model's actions) and its collector (job).
 */
class LiveTvChromeStartLambda(
    val playerState: StateFlow<ChannelPlayerState>,
    val dispatch: (PageAction) -> Unit,
    val scope: CoroutineScope
) {
    var job: Job? = null
}

/**
 * Each playback session's chrome: the panel is shown while the channel asks the viewer to sign in
 * or to pay, and hidden otherwise. Equal updates in a row are sent once.
 */
class ChromeCollectCoroutine(private val chrome: LiveTvChromeStartLambda) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        chrome.playerState
            .map { state ->
                val panel = when (state.entitlement) {
                    is EntitlementState.SignInRequired, is EntitlementState.PayRequired -> PanelState.Visible
                    else -> PanelState.Hidden
                }
                SectionUpdate(ChromeSession(state.sessionId), panel, null)
            }
            .distinctUntilChanged()
            .collect { update -> chrome.dispatch(PageAction.SectionChanged(update)) }
    }
}
