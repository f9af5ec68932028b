/*
 * Thread factory that names each thread with a fixed prefix and a running number. The inherited
 * AtomicLong serves as the counter, so concurrent calls never share a number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;
    public final boolean daemon;
    public final String prefix;
    public final int priority;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String str) {
            super(runnable, str);
        }
    }

    public NamedThreadFactory(String str) {
        // Uses false for the daemon flag and priority 5, which is Thread.NORM_PRIORITY.
        this(str, false, 5);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet starts at 1, so a prefix "io" gives "io-1", "io-2" and so on.
        String str = this.prefix + '-' + incrementAndGet();
        Thread namedThread = this.daemon ? new NamedThread(runnable, str) : new Thread(runnable, str);
        namedThread.setPriority(this.priority);
        namedThread.setDaemon(true);
        return namedThread;
    }

    @Override
    public final String toString() {
        return "RxThreadFactory[" + this.prefix + "]";
    }

    public NamedThreadFactory(String prefix, boolean daemon, int priority) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }
}
