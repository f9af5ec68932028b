/*
 * Runs the block to completion on the calling thread while ignoring interrupts during the wait.
 * The block runs in a child of the outer runBlocking job, and its outcome, value or exception, is
 * stored in a CompletableDeferred. The thread keeps re-entering a nested runBlocking to await it,
 * and returns that value or rethrows that exception.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Executes the given [block], uninterruptible by this thread's [Thread.interrupt]
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // This stops a pending interrupt from aborting the outer runBlocking before the wait loop can
    // catch it.
    Thread.interrupted() // reset interrupt flag
    return runBlocking {
        val result = CompletableDeferred<T>()
        val rootJob = checkNotNull(coroutineContext[Job])
        // UNDISPATCHED starts block on this thread at once, and runCatching records a failure in
        // result instead of cancelling rootJob.
        GlobalScope.launch(rootJob, CoroutineStart.UNDISPATCHED) {
            result.completeWith(runCatching { block() })
        }
        while (true) {
            // A block that finished without suspending skips the wait entirely.
            if (result.isCompleted) break
            try {
                // An interrupt makes this nested wait throw InterruptedException, which is caught
                // so the loop waits again.
                return@runBlocking runBlocking(rootJob) {
                    result.await()
                }
            } catch (e: InterruptedException) {
                // interrupted while waiting: wait again
            }
        }
        // Returns the stored value, or rethrows the exception that block threw.
        result.getCompleted()
    }
}
