/*
 * Runs an EventFlusher flush as a Runnable. It skips the flush when CrashReporter reports
 * EventFlusher as disabled, and sends any Throwable from the flush to CrashReporter instead of
 * letting it escape.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncFlushRunnable implements Runnable {
    public final EventFlusher owner;

    public AsyncFlushRunnable(EventFlusher eventFlusher) {
        this.owner = eventFlusher;
    }

    @Override
    public final void run() {
        EventFlusher this$0 = this.owner;
        if (CrashReporter.isDisabled(EventFlusher.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.flush();
        } catch (Throwable th) {
            CrashReporter.report(th, EventFlusher.class);
        }
    }
}
