package unnamed;

import java.util.concurrent.Executor;

// ExecutorProvider2 implements Provider to provide Executor
public final class ExecutorProvider2 implements Provider {
    public final ServiceProviders module;

    // Public constructor to set the module
    public ExecutorProvider2(ServiceProviders module) {
        this.module = module;
    }

    /**
     * Each get reads backgroundExecutor again. This provider keeps no executor instance of its
     * own.
     */
    @Override
    public final Object get() {
        // Get the backgroundExecutor instance from the module
        Executor executor = module.backgroundExecutor.get();

        // Require the executor instance to ensure that it is not null
        SocialShareHelper.requireNonNullComponent(executor);

        // Return the executor instance
        return executor;
    }
}
