/*
 * Handles an error that couldn't be delivered. A null becomes a NullPointerException, any type not
 * listed below is wrapped in UndeliverableException, and the result is printed and passed to the
 * current thread's uncaught exception handler.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.QueueOverflowException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

public final class RxErrorReporter {

    public static void reportUndeliverable(Throwable killerThrowable) {
        Throwable ex = killerThrowable;
        if (ex == null) {
            // The null is replaced so that the handler always receives a real Throwable.
            ex = ErrorFactory.createNullPointer("onError called with a null Throwable.");
        } else {
            // The listed types are passed on unwrapped: an IllegalStateException arrives as it is,
            // while an IOException arrives inside an UndeliverableException.
            if (!(ex instanceof OnErrorNotImplementedException)
                    && !(ex instanceof MissingBackpressureException)
                    && !(ex instanceof QueueOverflowException)
                    && !(ex instanceof IllegalStateException)
                    && !(ex instanceof NullPointerException)
                    && !(ex instanceof IllegalArgumentException)
                    && !(ex instanceof CompositeException)) {
                String realMsg = "The exception could not be delivered to the consumer because "
                        + "it has already canceled/disposed the flow or the exception "
                        + "has nowhere to go to begin with. Further reading: "
                        + "https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0"
                        + "#error-handling" + " | " + ex;
                ex = new UndeliverableException(realMsg, ex);
            }
        }
        ex.printStackTrace();
        // Hand the error straight to the current thread's uncaught exception handler
        Thread currentThread = Thread.currentThread();
        // For the current thread this is never null, because a thread with no handler set returns
        // its ThreadGroup.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
    }

}
