/*
 * A thread factory that wraps each task in an hm1 holding this factory, builds the thread with the
 * platform default factory, and gives it a numbered name. newThread itself does not apply the
 * stored priority or strict-mode policy.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory2(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        this.priority = i;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        hm1 wrapped = new hm1(this, runnable);
        Thread threadNewThread = DEFAULT_FACTORY.newThread(wrapped);
        Locale locale = Locale.ROOT;
        // The counter is atomic and starts at 0, so the prefix io gives io Thread #0, then io
        // Thread #1, even when threads are created from several threads.
        threadNewThread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return threadNewThread;
    }
}
