/*
 * Looks up the java.util.logging Logger for a class name on first use and caches it, using
 * double-checked locking on a private lock.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String className;
    /**
     * Volatile, so a thread taking the unlocked fast path sees a fully published logger.
     */
    public volatile Logger logger;
    public final Object lock = new Object();

    public LazyLogger(Class<?> clazz) {
        this.className = clazz.getName();
    }

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            // Re-read under the lock, so only the first thread to get in performs the lookup and
            // stores it.
            Logger logger2 = this.logger;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger(this.className);
            this.logger = logger3;
            return logger3;
        }
    }
}
