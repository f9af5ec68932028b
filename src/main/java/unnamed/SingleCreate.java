/*
 * Single-value source. On subscription it gives the observer an emitter, then submits an
 * EmitterTask for the spec's key to the spec's executor. If submitting throws, non-fatal errors go
 * to the emitter's onError. The emitter keeps its disposable in an AtomicReference: among
 * concurrent dispose and onError calls, only the one that swaps in DISPOSED delivers the error. A
 * late error goes to the undeliverable-error reporter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreate<T> extends AbstractObservable4<T> {
    public final SourceSpec source;

    public SingleCreate(SourceSpec source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Disposable3<? super T> Disposable3) {
        SingleCreateEmitter<T> c = new SingleCreateEmitter<>(Disposable3);
        // onSubscribe runs before the task is submitted, so the observer holds the emitter and can
        // dispose before any event.
        Disposable3.onSubscribe(c);
        try {
            SourceSpec spec = source;
            TaskExecutor executor = spec.executor;
            String key = spec.key;
            executor.submit(new EmitterTask(key, c));
        } catch (Throwable e) {
            RxExceptions.throwIfFatal(e);
            c.onError(e);
        }
    }

    public static final class SingleCreateEmitter<T> extends AtomicReference<DisposableResource> implements DisposableResource {
        private static final long serialVersionUID = -2467358622224974244L;
        public final Disposable3<? super T> observer;

        public SingleCreateEmitter(Disposable3<? super T> Disposable3) {
            this.observer = Disposable3;
        }

        @Override
        public final void dispose() {
            DisposalState.dispose(this);
        }

        public final void onError(Throwable th) {
            Throwable error = th == null ? ErrorFactory.create("onError called with a null Throwable.") : th;
            // This early check skips the swap when already disposed; the getAndSet below still
            // decides any race.
            if (get() == DisposalState.DISPOSED) {
                RxErrorReporter.reportUndeliverable(error);
                return;
            }
            DisposableResource disposable = (DisposableResource) getAndSet(DisposalState.DISPOSED);
            if (disposable != DisposalState.DISPOSED) {
                try {
                    observer.onError(error);
                } finally {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
                return;
            }
            RxErrorReporter.reportUndeliverable(error);
        }


        @Override
        public final String toString() {
            return TextUtil.concat(SingleCreateEmitter.class.getSimpleName(), "{", super.toString(), "}");
        }
    }
}
