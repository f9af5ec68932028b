/*
 * Serves quota-reset requests one after another: each request from coordinator.requests triggers
 * resetter.resetQuota, and the outcome is emitted on resetEvents as a LiveTvPreviewQuotaResetEvent
 * carrying Succeeded with a generation number or Failed.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.util.CPLog
import java.util.concurrent.CancellationException

internal class QuotaResetCoordinatorCoroutine(
    private val coordinator: AuthReporter
) {
    suspend fun run() {
        for (event in coordinator.requests) {
            // Cancellation is passed on; any other exception counts as a failed reset.
            val result = try {
                coordinator.resetter.resetQuota()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // A failure Result returned by resetQuota takes the same Failed path as a thrown
            // exception.
            if (result.isSuccess) {
                // generation++ sends the current value and then increments, so a counter at 4 is
                // sent as 4 and left at 5.
                coordinator.resetEvents.emit(
                    LiveTvPreviewQuotaResetEvent(
                        event,
                        SyncResult.Succeeded(coordinator.generation++)
                    )
                )
            } else {
                if (result.exceptionOrNull() != null) {
                    CPLog.LOG_LEVEL
                }
                coordinator.resetEvents.emit(
                    LiveTvPreviewQuotaResetEvent(
                        event,
                        SyncResult.Failed.INSTANCE
                    )
                )
            }
        }
    }
}
