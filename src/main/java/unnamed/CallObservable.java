/*
 * Wraps a Retrofit call as an observable that emits one response and then completes. Each
 * subscription clones the stored call, gives the emitter a CallDisposable, and runs the request
 * synchronously on the subscribing thread. Disposal sets a volatile flag, checked before every
 * downstream signal, and cancels the running call.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import retrofit2.Call;

public final class CallObservable<T> extends AbstractObservable<TypedValueHolder<T>> {

    public final RetrofitCall call;

    public CallObservable(RetrofitCall call) {
        this.call = call;
    }

    @Override
    public final void subscribeActual(ObservableEmitter<? super TypedValueHolder<T>> emitter) {
        // A Retrofit Call can be executed only once, so each subscription runs its own clone;
        // subscribing again repeats the request.
        Call call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        emitter.onSubscribe(disposable);
        // Disposed from inside onSubscribe: the request is never executed.
        if (disposable.disposed) {
            return;
        }

        // Set just before onComplete, so an exception thrown from the completion handler is
        // reported as undeliverable rather than sent as onError after completion.
        boolean terminated = false;
        try {
            TypedValueHolder response = ((RetrofitCall) call).execute();

            if (!disposable.disposed) {
                emitter.onNext(response);
            }

            if (!disposable.disposed) {
                terminated = true;
                emitter.onComplete();
            }
        } catch (Throwable t) {
            // Fatal JVM errors are rethrown here instead of being delivered downstream.
            RxExceptions.throwIfFatal(t);
            if (terminated) {
                RxErrorReporter.reportUndeliverable(t);
                return;
            }
            // After disposal the error is dropped, since the subscriber no longer wants signals.
            if (!disposable.disposed) {
                try {
                    emitter.onError(t);
                } catch (Throwable inner) {
                    RxExceptions.throwIfFatal(inner);
                    // onError itself threw: both throwables are bundled and reported globally
                    // because the stream has no other outlet.
                    RxErrorReporter.reportUndeliverable(new CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        public final Call<?> call;
        public volatile boolean disposed;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public final void dispose() {
            disposed = true;
            call.cancel();
        }
    }
}
