/*
 * Pairs an AbtExperimentSync with an Executor marked by ExecutorQualifier; both are fixed at
 * construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class StoreExecutorPair {
    public final AbtExperimentSync store;
    public final Executor executor;

    public StoreExecutorPair(AbtExperimentSync abtExperimentSync, @ExecutorQualifier Executor executor) {
        this.store = abtExperimentSync;
        this.executor = executor;
    }
}
