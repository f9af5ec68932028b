/*
 * Runs RunOnceHolder.task when the initialized flag is still false, setting the flag first. It
 * skips everything if CrashReporter reports the holder class as disabled. Any throwable is passed
 * to CrashReporter instead of propagating.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitOnceTask implements Runnable {
    @Override
    public final void run() {
        final boolean disabled = CrashReporter.isDisabled(RunOnceHolder.class);
        try {
            if (!disabled) {
                final AtomicBoolean atomicBoolean = RunOnceHolder.initialized;
                if (!atomicBoolean.get()) {
                    // The flag is set before execute, so a task that throws is not retried on the
                    // next run.
                    atomicBoolean.set(true);
                    RunOnceHolder.task.execute();
                }
            }
        }
        catch (final Throwable exception) {
            CrashReporter.report(exception, RunOnceHolder.class);
        }
    }
}
