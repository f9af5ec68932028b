/*
 * Turns each new authorization request in the view model's state into a started session. The
 * result is awaited, then a fresh request id is claimed on the shared tracker. The program id and
 * recordable are checked before a session is created and started. Most failures after the id is
 * claimed are reported to the view model as a denial carrying that id.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun LiveTvAuthorizationCoordinator.observeAuthorization() {
        viewModel.state
            .map { it.authorizationEvent }
            .distinctUntilChanged()
            .collect { event ->
                if (event !is AuthorizationEvent.Request) return@collect
                // A null result ends handling of this event without reporting any outcome.
                val result = viewModel.awaitAuthorization(accessToken, event.requestKey.id.value) ?: return@collect
                // Stops here if the collector was cancelled while waiting, before any tracker
                // state is changed.
                currentCoroutineContext().ensureActive()
                val onOutcome: (AuthorizationOutcome) -> Unit = viewModel::onAuthorizationOutcome
                // Cancels any earlier pending request before claiming the next counter value. For
                // example, counter 4 gives this request id 4 and leaves 5 for the next one.
                tracker.cancelPending()
                val requestId = tracker.counter++
                tracker.pendingId = requestId
                val channelProgram = result.payload.program
                val preview = result.payload.recorder
                val failure = result.payload.identity
                // A null or blank program id counts as missing, so an id of " " becomes null and
                // the request is denied.
                val channelId = channelProgram.id?.ifBlank { null }
                if (channelId == null) {
                    tracker.reportFailure(requestId, result, AuthorizationTracker.denialFor(failure), null, onOutcome)
                    return@collect
                }
                // With no preview, recordable stays null and the request goes on; a preview whose
                // generation has no recordable is denied below.
                val recordable = preview?.let { tracker.recordableSource.recordableFor(it.generation) }
                if (preview != null && recordable == null) {
                    // No recordable is left for this preview generation.
                    tracker.reportFailure(requestId, result, AuthorizationTracker.denialFor(failure), null, onOutcome)
                    return@collect
                }
                val activity = tracker.pair.activity
                // An exception from session creation becomes a denial instead of escaping the
                // collector and ending it.
                val session = try {
                    tracker.pair.head.create(activity, result.payload.user)
                } catch (e: Exception) {
                    tracker.reportFailure(requestId, result, AuthorizationTracker.denialFor(failure), null, onOutcome)
                    return@collect
                }
                // Stored before start() so the catch block below can clear it if this request is
                // still the pending one.
                tracker.session = session
                try {
                    session.start(
                        AuthorizationRequest(
                            channelId = channelId,
                            recordable = recordable,
                            channelProgram = channelProgram.toGqlProgram(),
                        ),
                        AuthorizationCallback(tracker, requestId, result, recordable, onOutcome),
                    )
                } catch (e: Exception) {
                    // If start() throws, no callback fires for this session: clear the pending
                    // state, stop the session and still report failure.
                    if (tracker.pendingId == requestId) {
                        tracker.pendingId = null
                        tracker.session = null
                        try {
                            session.stop()
                        } catch (stopError: Exception) {
                            // The session is discarded anyway.
                        }
                        // Reported here because, when start() throws, no callback fires to report
                        // it.
                        onOutcome(AuthorizationOutcome(result.id, AuthorizationTracker.denialFor(failure), null))
                    }
                }
            }
    }
