/*
 * Watches the coordinator's player state and derives a ProjectionState from the chrome identity,
 * the panel state and optional blocked-tracking data. It dispatches a ProjectionChanged action
 * each time that projection differs from the previous one. The call suspends until the player
 * state flow completes or the collecting coroutine is cancelled.
 */
package unnamed

import com.zentevia.asiaplay.activity.LiveTvPlayerChromeProjectionCoordinator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * 本實作將「playable CTA target」branch（EntitlementState.Playable）的結果
 * 一律映射為 PanelState.A。
 */
internal class LiveTvChromeStartLambda(
    private val coordinator: LiveTvPlayerChromeProjectionCoordinator,
) {
    suspend operator fun invoke() {
        coordinator.playerState
            .mapNotNull { state ->
                val programData = state.programData ?: return@mapNotNull null
                // A state without program data or a program id produces nothing, so it neither
                // dispatches nor counts as the previous projection for the duplicate check.
                val programId = programData.id ?: return@mapNotNull null
                val identity = PlayerChromeIdentity(
                    channelKey = state.channelId,
                    programKey = programId,
                )
                val panelState = when (state.entitlement) {
                    // Only the sign-in and payment branches give panel B, each with its own
                    // target. Every other entitlement falls to panel A, and the list is
                    // exhaustive, so a new entitlement state must be placed here.
                    EntitlementState.SignInRequired -> PanelState.B(PanelTarget.A)
                    is EntitlementState.PayRequired -> PanelState.B(PanelTarget.B)
                    EntitlementState.Unknown,
                    EntitlementState.Checking,
                    EntitlementState.Playable,
                    EntitlementState.DeviceNotRegistered,
                    -> PanelState.A
                }
                // blocked 狀態只在 panel 為 B、programId 非空白且 playInfo 對應目前節目時才產生
                val blockedState = if (panelState is PanelState.B && programId.isNotBlank()) {
                    // programOrderInEpg is 1-based: a program at index 2 of programs becomes 3,
                    // and a program missing from the list gives -1.
                    state.playInfo
                        ?.takeIf { info ->
                            info.channelId == state.channelId && info.programId == programId
                        }
                        ?.let { info ->
                            LiveTvPlayerBlockTrackingState(
                                identity = identity,
                                requestId = info.requestId,
                                programTitle = programData.titleEng,
                                programType = programData.type,
                                programOrderInEpg = state.programs.indexOfFirst { epgItem ->
                                    epgItem.id == programId
                                }.let { index -> if (index >= 0) index + 1 else -1 },
                                preview = info.preview,
                                watch = info.watchButton,
                            )
                        }
                } else {
                    null
                }
                // Duplicate filtering relies on ProjectionState equality, so repeated player
                // updates with the same identity, panel and blocked data dispatch only once.
                ProjectionState(
                    identity = identity,
                    panelState = panelState,
                    blockedState = blockedState,
                )
            }
            .distinctUntilChanged()
            .onEach { projection ->
                coordinator.pageActions.dispatch(PageAction.ProjectionChanged(projection))
            }
            .collect()
    }
}
