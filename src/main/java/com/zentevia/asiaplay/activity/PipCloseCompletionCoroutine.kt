/*
 * Finishes the live TV activity after a PiP close, first waiting briefly for the close to be
 * confirmed through the deferred. Any outcome other than Committed is only logged at debug level,
 * with the time elapsed since startedAtMs. After that the exit job reference is cleared and the
 * activity finishes unless it is already finishing or destroyed.
 */
package com.zentevia.asiaplay.activity

import android.os.SystemClock

import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.utils.ScreenUtils

import kotlinx.coroutines.CompletableDeferred

import unnamed.HostExitOrigin

internal suspend fun awaitPipCloseCompletion(
    scope: CompletableDeferred<Unit>,
    activity: LiveTVPlayerActivity,
    closeSignal: HostExitOrigin,
    startedAtMs: Long,
) {
    // wait at most 500 ms for the PiP close to be committed
    val pipCloseCommitResult = LiveTvPipHelper.awaitWithTimeout(scope, 500L)
    // If the calling coroutine is cancelled, awaitWithTimeout rethrows the cancellation. The steps
    // below are then skipped, so the job is not cleared and the activity is not finished here.
    when (pipCloseCommitResult) {
        is CommitResult.Committed -> Unit

        is CommitResult.TimedOut -> {
            if (CPLog.LOG_LEVEL == CPLog.LEVEL_DEBUG) {
                CPLog.d(
                    LiveTVPlayerActivity.Companion.TAG,
                    "PIP [close]: normal exit, completed=false already_done=false elapsedMs=${SystemClock.elapsedRealtime() - startedAtMs}",
                )
            }
        }

        is CommitResult.ReplyCancelled -> {
            if (CPLog.LOG_LEVEL == CPLog.LEVEL_DEBUG) {
                CPLog.d(
                    LiveTVPlayerActivity.Companion.TAG,
                    "PIP [close]: normal exit, completed=false already_done=false elapsedMs=${SystemClock.elapsedRealtime() - startedAtMs}",
                )
            }
        }

        is CommitResult.CommitFailed -> {
            if (CPLog.LOG_LEVEL == CPLog.LEVEL_DEBUG) {
                CPLog.d(
                    LiveTVPlayerActivity.Companion.TAG,
                    "PIP [close]: normal exit, completed=false already_done=false elapsedMs=${SystemClock.elapsedRealtime() - startedAtMs}",
                )
            }
        }
    }
    activity.exitFlowJob = null
    // System bars are hidden just before finishing. The guard skips a second finish when the
    // activity was already ended elsewhere.
    if (!activity.isFinishing && !activity.isDestroyed) {
        ScreenUtils.hideSystemBars(activity.window)
        activity.finish()
    }
}
