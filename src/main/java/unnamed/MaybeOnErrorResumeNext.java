/*
 * Resubscribes a Maybe to a fallback source when the upstream fails. ResumeMainObserver forwards
 * success and completion as they come, and on error asks the resume function for a replacement
 * source, which ResumeNextObserver then relays to the same downstream. The parent observer is the
 * handle that downstream receives and disposes, and the resumed subscription is stored on that
 * same reference, so one dispose covers whichever source is active.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeOnErrorResumeNext<T> extends g1<T, T> {
    public final q53<? super Throwable, ? extends w75<? extends T>> resumeFunction;
    /**
     * The only constructor sets this to true, so every Throwable, Errors included, is handed to
     * the resume function.
     */
    public final boolean useErrorFallback;

    public MaybeOnErrorResumeNext(w65 source, q53 resumeFunction) {
        super(source);
        this.resumeFunction = resumeFunction;
        this.useErrorFallback = true;
    }

    @Override
    public final void c(r75<? super T> observer) {
        ResumeMainObserver<T> parent = new ResumeMainObserver<>(observer, resumeFunction, useErrorFallback);
        v.a(parent);
    }

    public static final class ResumeMainObserver<T> extends AtomicReference<i62> implements r75<T>, i62 {
        /**
         * Needed because the observer extends AtomicReference, which is Serializable.
         */
        private static final long   serialVersionUID = 2026620218879969836L;
        public final r75<? super T> downstream;
        public final q53<? super Throwable, ? extends w75<? extends T>> resumeFunction;
        public final boolean useErrorFallback;

        public ResumeMainObserver(r75<? super T> downstream, q53<? super Throwable, ? extends w75<? extends T>> resumeFunction, boolean useErrorFallback) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
            this.useErrorFallback = useErrorFallback;
        }

        @Override
        public final void a() {
            downstream.a();
        }

        @Override
        public final void b(i62 d) {
            if (o62.i(this, d)) {
                downstream.b(this);
            }
        }

        @Override
        public final void d() {
            o62.f(this);
        }

        @Override
        public final void onError(Throwable throwable) {
            if (useErrorFallback || throwable instanceof Exception) {
                w75 resumeSource;
                try {
                    Object source = resumeFunction.apply(throwable);
                    // A null result from the function fails here and is handled by the catch like
                    // any other throw from it.
                    dr2.b("The resumeFunction returned a null MaybeSource", source);
                    resumeSource = (w75) source;
                }
                catch (Throwable throwable2) {
                    tg2.a(throwable2);
                    // If the function throws, downstream gets the original error and the new one
                    // together in one CompositeException, and no fallback is subscribed.
                    downstream.onError(new CompositeException(throwable, throwable2));
                    return;
                }
                // The reference is cleared first so that ResumeNextObserver can store the resumed
                // source's handle on it.
                o62.h(this, null);
                resumeSource.a(new ResumeNextObserver<T>(downstream, this));
                return;
            }
            downstream.onError(throwable);
        }

        @Override
        public final void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        public static final class ResumeNextObserver<T> implements r75<T> {
            public final r75<? super T> downstream;
            public final ResumeMainObserver parent;

            public ResumeNextObserver(r75 observer, ResumeMainObserver parent) {
                this.downstream = observer;
                this.parent = parent;
            }

            @Override
            public final void a() {
                downstream.a();
            }

            @Override
            public final void b(i62 d) {
                // The handle is stored on the parent and not passed downstream, which already
                // holds the parent from the first subscription.
                o62.i(parent, d);
            }

            @Override
            public final void onError(Throwable throwable) {
                downstream.onError(throwable);
            }

            @Override
            public final void onSuccess(T t) {
                downstream.onSuccess(t);
            }
        }
    }
}
