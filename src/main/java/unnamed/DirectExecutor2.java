package unnamed;

import java.util.concurrent.Executor;

/**
 * An Executor that runs on the caller's thread.
 */
public final class DirectExecutor2 implements Executor {
    @Override
    public void execute(Runnable command) {
        // Runs synchronously on the calling thread. Any exception from the command reaches the
        // caller of execute.
        command.run();
    }
}
