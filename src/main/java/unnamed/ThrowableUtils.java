/*
 * Collects errors in an AtomicReference without locks: each add folds the new throwable with the
 * stored one into a CompositeException. takeThrowable swaps in a shared sentinel, after which adds
 * return false. toRuntime rethrows Errors and wraps checked throwables.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ThrowableUtils {

    public static final TerminalThrowable SENTINEL = new TerminalThrowable("No further exceptions");

    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        while (true) {
            Throwable current = field.get();
            if (current == SENTINEL) {
                return false;
            }
            Throwable composite;
            if (current == null) {
                composite = exception;
            } else {
                composite = new CompositeException(current, exception);
            }
            // A failed compareAndSet is retried only while the field still holds current; once
            // another thread changes it, the outer loop rebuilds the composite from the new value.
            do {
                if (field.compareAndSet(current, composite)) {
                    return true;
                }
            } while (field.get() == current);
        }
    }

    public static <T> Throwable takeThrowable(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != SENTINEL) {
            // Returns the value held before the swap, or null if nothing was added; any later call
            // gets the sentinel itself.
            return field.getAndSet(SENTINEL);
        }
        return current;
    }

    public static RuntimeException toRuntime(Throwable exception) {
        if (exception instanceof Error) {
            throw ((Error) exception);
        }
        if (exception instanceof RuntimeException) {
            return (RuntimeException) exception;
        }
        return new RuntimeException(exception);
    }

    public static final class TerminalThrowable extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public TerminalThrowable(String message) {
            super(message);
        }

        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }
}
