package unnamed

import com.zentevia.asiaplay.commonlib.util.ViewClickBlocker

/**
 * Scheduled when a [ViewClickBlocker] locks: reopens the blocker for the next click.
 */
class ResetTask(private val blocker: ViewClickBlocker) : Runnable {
    override fun run() {
        blocker.unlocked.set(true)
    }
}
