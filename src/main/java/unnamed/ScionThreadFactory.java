/*
 * Thread factory that creates threads with the default executor thread factory and names each one
 * ScionFrontendApi.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public ScionThreadFactory(AnalyticsEventDispatcher analyticsEventDispatcher) {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        // Every thread gets this same name, so threads from this factory cannot be told apart by
        // name.
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}
