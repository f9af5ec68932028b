/*
 * Single operator that runs an action on an error before passing the error downstream.
 * Subscription and success signals pass through unchanged. e subscribes the source with an inner
 * observer that wraps the downstream observer.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class OnErrorSingle<T> extends j48<T> {

    public final fy5 source;

    public final dj onErrorAction;

    public OnErrorSingle(fy5 source, dj onErrorAction) {
        this.source = source;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public final void e(x48<? super T> observer) {
        OnErrorObserver onErrorObserver = new OnErrorObserver(observer);
        this.source.c(onErrorObserver);
    }

    public final class OnErrorObserver implements x48<T> {

        public final x48<? super T> downstream;

        public OnErrorObserver(x48<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void b(i62 disposable) {
            this.downstream.b(disposable);
        }

        @Override
        public final void onError(Throwable th) {
            // If the action itself throws, that throwable is passed to tg2.a, and both errors go
            // downstream together as a CompositeException. The downstream receives onError in
            // either case.
            try {
                OnErrorSingle.this.onErrorAction.accept(th);
            } catch (Throwable th2) {
                tg2.a(th2);
                th = new CompositeException(th, th2);
            }
            this.downstream.onError(th);
        }

        @Override
        public final void onSuccess(T newValue) {
            this.downstream.onSuccess(newValue);
        }
    }
}
