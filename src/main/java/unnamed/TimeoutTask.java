/*
 * Coroutine continuation that, when run, cancels itself with a timeout exception. If the delay
 * scheduler of the underlying continuation can describe timeouts, it supplies the message text.
 * Otherwise the message is built from the timeout in milliseconds.
 */
package unnamed;

import kotlinx.coroutines.TimeoutCancellationException;
import kotlin.coroutines.Continuation;

public final class TimeoutTask<U, T extends U> extends Continuation3<T> implements Runnable {
    public final long timeMillis;

    public TimeoutTask(long j, Continuation2 continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = j;
    }

    @Override
    public final String nameString() {
        // Appends the timeout to the base name, so debug output shows, for example,
        // "(timeMillis=500)".
        return super.nameString() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimedTaskScheduler scheduler = Delays.delayOf(this.baseContinuation);
        // Only a scheduler that implements TimeoutDescriber can supply a custom message.
        TimeoutDescriber describer = scheduler instanceof TimeoutDescriber ? (TimeoutDescriber) scheduler : null;
        long j = this.timeMillis;
        String text;
        if (describer != null) {
            int i2 = Durations.MARKER;
            TimeConverter.toDuration(j, TimeUnit2.MILLISECONDS);
            text = describer.timeoutMessage();
            // A describer that returns no message falls back to the same milliseconds text as a
            // scheduler without one.
            if (text == null) {
                text = TimeFormatter.format(j, "Timed out waiting for ", " ms");
            }
        } else {
            text = TimeFormatter.format(j, "Timed out waiting for ", " ms");
        }
        cancelWith(new TimeoutCancellationException(text, this));
    }
}
