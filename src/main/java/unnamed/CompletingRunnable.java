/*
 * Runs a wrapped Runnable and completes the completer's future: with null on normal return, or
 * with the thrown Exception. Errors and other non-Exception throwables are not caught, so they
 * leave the future unset.
 */
package unnamed;

public final class CompletingRunnable
    implements Runnable
{

    public final Runnable runnable;
    public final TaskFuture.Completer completer;

    public CompletingRunnable(Runnable runnable, TaskFuture.Completer completer)
    {
        this.runnable = runnable;
        this.completer = completer;
    }

    @Override
    public final void run()
    {
        Runnable runnable = this.runnable;
        SettableFutureBase future = completer.future;
        try
        {
            runnable.run();
            // Set only after run returns, so waiters never see success for work that threw.
            future.set(null);
            return;
        }
        catch(Exception exception)
        {
            future.setException(exception);
            return;
        }
    }
}
