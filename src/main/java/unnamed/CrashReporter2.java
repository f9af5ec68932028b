/*
 * Acts as an uncaught-exception handler that passes a dying thread's throwable to a logger reached
 * through the owner, tagged with the thread name given at construction.
 */
package unnamed;

public final class CrashReporter2 implements Thread.UncaughtExceptionHandler {

    public final d9b owner;
    public final String threadName;

    public CrashReporter2(d9b owner, String threadName) {
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        l3b logger = this.owner.v.A;
        cab.l(logger);
        logger.A.b(this.threadName, th);
    }
}
