/*
 * Copies upstream values into a MutableSharedFlow according to a SharingStarted policy. Eagerly
 * starts at once, and Lazily waits for the first subscriber. Any other policy follows the commands
 * it derives from the subscriber count.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal suspend fun <T> launchSharing(upstream: Flow<T>, shared: MutableSharedFlow<T>, sharingStarted: SharingStarted, initialValue: T) {
    if (sharingStarted === SharingStarted.Eagerly) {
        upstream.collect(shared)
    } else if (sharingStarted === SharingStarted.Lazily) {
        shared.subscriptionCount.first { it > 0 }
        upstream.collect(shared)
    } else {
        // Repeated commands are dropped. collectLatest cancels the running upstream collection
        // when a new command arrives, which is how STOP ends it.
        sharingStarted.command(shared.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest {
                when (it) {
                    SharingCommand.START -> {
                        upstream.collect(shared)
                    }

                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // With no initial value the replay cache is cleared; otherwise the initial
                        // value is emitted as the current value again.
                        if (initialValue === NotSet) {
                            shared.resetReplayCache()
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            shared.tryEmit(initialValue as T)
                        }
                    }

                    else -> {
                        // nothing
                    }
                }
            }
    }
}
