/*
 * Provider that returns the executor held by an ExecutorHolder, after passing it through
 * SocialShareHelper.requireNonNullProvides.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements Provider3 {
    public final ExecutorHolder delegate;

    public ExecutorProvider(ExecutorHolder holder) {
        this.delegate = holder;
    }

    @Override // unnamed.Provider3
    public final Object get() {
        // Throws ClassCastException if the holder's executor is not an Executor.
        Executor executor = (Executor) this.delegate.executor;
        SocialShareHelper.requireNonNullProvides(executor);
        return executor;
    }
}
