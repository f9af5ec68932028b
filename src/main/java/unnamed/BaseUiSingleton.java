/*
 * Process-wide holder that posts Runnables to the Android main thread through a handler built on
 * first use. getInstance creates a single instance with double-checked locking, and
 * runOnMainThread creates the holder's main-looper handler the first time it is needed, then posts
 * to it.
 */
package unnamed;

import android.os.Looper;

public final class BaseUiSingleton extends MetadataDecoder {
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public static volatile BaseUiSingleton instance;
    public static final DefaultExecutor defaultFactory = new DefaultExecutor();
    public final TaskExecutorImpl mainThreadHandlerHolder = new TaskExecutorImpl();

    public BaseUiSingleton() {
        super(2);
    }

    public static BaseUiSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BaseUiSingleton.class) {
            // Rechecked under the lock so two threads racing past the first check still create
            // only one instance.
            if (instance == null) {
                instance = new BaseUiSingleton();
            }
        }
        return instance;
    }

    public final void runOnMainThread(Runnable runnable) {
        TaskExecutorImpl holder = this.mainThreadHandlerHolder;
        // The main-thread handler is created lazily under the holder's lock.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                // The second check inside the lock stops a racing thread from replacing a handler
                // that was already created.
                if (holder.mainHandler == null) {
                    holder.mainHandler = TaskExecutorImpl.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        // post only queues the runnable, so it runs later even when the caller is already on the
        // main thread.
        holder.mainHandler.post(runnable);
    }
}
