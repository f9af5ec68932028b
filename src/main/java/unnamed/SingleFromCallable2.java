/*
 * Runs a Callable once per subscription. The observer first receives a disposable wrapping a
 * no-op, then gets onSuccess with a non-null result or onError with the thrown exception, with
 * disposal checked before the call and before each delivery. An error raised after disposal goes
 * to RxErrorReporter instead of the observer.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SingleFromCallable2<T> extends BaseObservable<T> {

    public final Callable<? extends T> callable;

    public SingleFromCallable2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        DisposableReference<Runnable> disposable = new DisposableRunnable(EmptyActions.NOOP);
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object value;
            try {
                value = callable.call();
                // A null result throws NullPointerException, which the catch below delivers
                // through onError like any other failure.
                Objects.requireNonNull(value, "The callable returned a null value");
            } catch (Throwable e) {
                // Runs before any delivery; if it throws, neither onError nor the undeliverable
                // report happens.
                FatalErrors.throwIfFatal(e);
                if (!disposable.isDisposed()) {
                    observer.onError(e);
                } else {
                    RxErrorReporter.reportUndeliverable(e);
                }
                return;
            }
            // Disposal during the call suppresses the success value; unlike an error, a discarded
            // value is not reported anywhere.
            if (!disposable.isDisposed()) {
                observer.onSuccess((T)value);
            }
        }
    }
}
