/*
 * Keeps the current c71 per thread. a reads it, with an unset value meaning the c71.b root. c
 * attaches a new value and returns the one it replaced. b restores that value, so each c must be
 * paired with a b on the same thread.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ThreadLocalContextStorage extends c71.b
{
    public static final Logger logger;
    public static final ThreadLocal<c71> currentContext;
    
    static {
        logger = Logger.getLogger(ThreadLocalContextStorage.class.getName());
        currentContext = new ThreadLocal<c71>();
    }
    
    @Override
    public final c71 a() {
        c71 current;
        if ((current = ThreadLocalContextStorage.currentContext.get()) == null) {
            current = c71.b;
        }
        return current;
    }
    
    @Override
    public final void b(final c71 toDetach, final c71 toRestore) {
        // A mismatch is only logged at SEVERE with a stack trace, and the restore below still
        // runs.
        if (this.a() != toDetach) {
            ThreadLocalContextStorage.logger.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }
        // The root is stored as null rather than as c71.b, so a thread back at the root holds no
        // ThreadLocal value.
        if (toRestore != c71.b) {
            ThreadLocalContextStorage.currentContext.set(toRestore);
        }
        else {
            ThreadLocalContextStorage.currentContext.set(null);
        }
    }
    
    @Override
    public final c71 c(final c71 toAttach) {
        final c71 previous = this.a();
        ThreadLocalContextStorage.currentContext.set(toAttach);
        return previous;
    }
}
