/*
 * Turns a ThrowingConsumer into a single-value source. Each subscription creates an emitter of
 * type a, passes it to the subscriber, and then runs the consumer with it. The emitter is an
 * AtomicReference<h62>, and swapping in n62.DISPOSED lets at most one terminal signal through. An
 * exception thrown by the consumer becomes an error on the emitter, or goes to
 * RxErrorReporter.reportUndeliverable if the emitter has already terminated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate2<T> extends BaseObservable<T> {

    public final ThrowingConsumer<T> source;

    public SingleCreate2(ThrowingConsumer<T> t) {
        this.source = t;
    }

    @Override
    public final void d(w48<? super T> t) {
        // The emitter is handed to t before the consumer runs, so t already has it when a value or
        // error can arrive.
        a<T> parent = new a<T>(t);
        t.b(parent);

        try {
            source.accept(parent);
        } catch (Throwable ex) {
            RxExceptions.checkFatal(ex);
            // b returns false once the emitter holds DISPOSED, for example after a value was
            // delivered, so the exception is reported instead of being lost.
            if (!parent.b(ex)) {
                RxErrorReporter.reportUndeliverable(ex);
            }
        }
    }

    public static final class a<T> extends AtomicReference<h62>
    implements h62 {

        private static final long serialVersionUID = -2467358622224974244L;

        public final w48<? super T> observer;

        public a(w48<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public final void d() {
            n62.f(this);
        }

        /**
         * A null value is turned into onError rather than onSuccess. The previously held h62, if
         * any, gets d() in finally even when the observer throws.
         */
        public final void a(T value) {
            h62 d = get();
            n62 state = n62.DISPOSED;
            // The plain get() skips the atomic swap when the emitter is already DISPOSED.
            // getAndSet then lets only the first of racing a/b calls see a non-DISPOSED value and
            // signal.
            if (d != state) {
                d = getAndSet(state);
                if (d != state) {
                    try {
                        if (value == null) {
                            observer.onError(rg2.a("onSuccess called with a null value."));
                        } else {
                            observer.onSuccess(value);
                        }
                    } finally {
                        if (d != null) {
                            d.d();
                        }
                    }
                }
            }
        }

        public final boolean b(Throwable ex) {
            h62 d = get();
            n62 state = n62.DISPOSED;
            // This is the same swap-once rule as a. It returns true only when this call is the one
            // that delivered onError.
            if (d == state || (d = getAndSet(state)) == state) {
                return false;
            }

            try {
                observer.onError(ex);
            } finally {
                if (d != null) {
                    d.d();
                }
            }

            return true;
        }

        @Override
        public final String toString() {
            return StringConcat.concat(a.class.getSimpleName(), "{", super.toString(), "}");
        }
    }
}
