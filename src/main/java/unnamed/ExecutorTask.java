/*
 * When run, wraps the command and listener in a CompletingRunnable and hands it to the owner's
 * executor.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final ExecutorOwner owner;
    public final Runnable command;
    public final CompletionListener listener;

    public ExecutorTask(ExecutorOwner owner, Runnable command, CompletionListener listener) {
        this.owner = owner;
        this.command = command;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The owner's executor field is read at run time, not at construction.
        owner.executor.execute(new CompletingRunnable(command, listener));
    }
}
