/*
 * Base for sources that deliver a single value or an error to an observer. Subclasses implement
 * subscribeActual, and every entry point goes through a(), which runs it and turns any non-fatal
 * failure into a NullPointerException. blockingGet waits on a one-shot observer,
 * subscribeWithCallbacks hands the outcome to two callbacks, and subscribeOn wraps this source
 * with a scheduler.
 */
package unnamed;

import java.util.Objects;

public abstract class BaseObservable<T> implements l58<T> {
    @Override
    public final void a(w48<? super T> observer) {
        NullPointerException toThrow;
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            toThrow = e;
            throw toThrow;
        } catch (Throwable th) {
            RxExceptions.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            toThrow = nullPointerException;
            throw toThrow;
        }
    }

    public abstract void subscribeActual(w48<? super T> observer);

    public final T blockingGet() {
        r40 blockingObserver = new r40(1);
        a(blockingObserver);
        // The thread waits only while the observer's count is non-zero. On interrupt the observer
        // is marked cancelled and its upstream, if already set, is disposed before the
        // interruption is rethrown.
        if (blockingObserver.getCount() != 0) {
            try {
                blockingObserver.await();
            } catch (InterruptedException e) {
                blockingObserver.cancelled = true;
                h62 upstream = blockingObserver.upstream;
                if (upstream != null) {
                    upstream.d();
                }
                throw rg2.b(e);
            }
        }
        // An error recorded by the observer wins over any value.
        Throwable th = blockingObserver.error;
        if (th == null) {
            return (T) blockingObserver.value;
        }
        throw rg2.b(th);
    }

    public final CallbackObserver subscribeWithCallbacks(Consumer3 onSuccess, Consumer3 onError) {
        CallbackObserver callbackObserver = new CallbackObserver(onSuccess, onError);
        a(callbackObserver);
        return callbackObserver;
    }

    public final SubscribeOnSingle subscribeOn(TaskScheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SubscribeOnSingle(this, scheduler);
    }
}
