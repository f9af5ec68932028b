/*
 * Passes execute and every shutdown and termination call straight to the wrapped ExecutorService,
 * so this object's lifecycle state is the delegate's. toString adds the delegate's string in
 * brackets after the superclass text.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ForwardingExecutorService extends CloseableExecutorService {
    public final ExecutorService executor;

    public ForwardingExecutorService(ExecutorService delegate) {
        // Fails at construction with NullPointerException for a null delegate, so later calls
        // never see a null.
        delegate.getClass();
        this.executor = delegate;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List<Runnable> shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces super.toString() followed by "[", the delegate's text and "]".
        return StringUtils.concat(super.toString(), "[", String.valueOf(this.executor), "]");
    }
}
