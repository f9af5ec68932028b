/*
 * Maybe that subscribes to every source, stores each success in its own slot, and emits the
 * zipper's result once all have succeeded. A shared ZipCoordinator, an AtomicInteger starting at
 * the source count, tracks sources still pending. The last success runs the zipper. The first
 * error or empty completion swaps the count to 0, disposes the other observers and ends the
 * downstream. A single source skips the coordinator.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipArray<T, R> extends Maybe<R> {

    public final Publisher2<? extends T>[] sources;

    public final FunctionAdapters.ZipFunction zipper;

    public ZipArray(Publisher2[] sources, FunctionAdapters.ZipFunction zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    /**
     * Single-source path: wraps the value in a one-element array so the same zipper serves both
     * paths.
     */
    public final class ZipMapper implements ThrowingFunction<T, R> {
        @Override
        public final R apply(T obj) throws Exception {
            return (R) ZipArray.this.zipper.apply(new Object[]{obj});
        }
    }

    /**
     * Each observer is its own AtomicReference to its upstream disposable, so the coordinator can
     * dispose it by index.
     */
    public static final class ZipSingleObserver<T> extends AtomicReference<Disposable2> implements SingleCallback<T> {
        private static final long serialVersionUID = 3323743579927613702L;
        public final ZipCoordinator<T, ?> parent;
        public final int index;

        public ZipSingleObserver(ZipCoordinator<T, ?> zipCoordinator, int i) {
            this.parent = zipCoordinator;
            this.index = i;
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            DisposableHelper2.setOnce(this, disposable2);
        }

        @Override
        public final void onSuccess(T obj) {
            ZipCoordinator<T, ?> zipCoordinator = this.parent;
            SingleCallback singleObserver = zipCoordinator.downstream;
            Object[] objArr = zipCoordinator.values;
            // Each observer writes only its own index, so slots never collide; writing before the
            // decrement lets the last finisher see every value.
            objArr[this.index] = obj;
            // With three sources the count goes 3, 2, 1, 0, and only the call reaching 0 runs the
            // zipper on the full array.
            if (zipCoordinator.decrementAndGet() == 0) {
                Object apply;
                try {
                    apply = zipCoordinator.zipperFunction.apply(objArr);
                    // The null check sits inside the try, so whatever it throws reaches downstream
                    // onError like a zipper failure.
                    ViewHelper.checkNotNull("The zipper returned a null value", apply);
                } catch (Throwable th) {
                    FatalErrors.throwIfFatal(th);
                    singleObserver.onError(th);
                    return;
                }
                singleObserver.onSuccess(apply);
            }
        }

        @Override
        public final void onError(Throwable th) {
            ZipCoordinator<T, ?> zipCoordinator = this.parent;
            // getAndSet(0) lets only the first terminal signal through; a later error goes to
            // UndeliverableErrors instead.
            if (zipCoordinator.getAndSet(0) <= 0) {
                UndeliverableErrors.report(th);
                return;
            }
            int i = this.index;
            // The failing source is skipped when disposing because it has already terminated.
            zipCoordinator.disposeAllExcept(i);
            zipCoordinator.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            ZipCoordinator<T, ?> zipCoordinator = this.parent;
            // An empty source rules out a full tuple, so the zip completes empty; a completion
            // after the count reached 0 is dropped.
            if (zipCoordinator.getAndSet(0) > 0) {
                int i = this.index;
                zipCoordinator.disposeAllExcept(i);
                zipCoordinator.downstream.onComplete();
            }
        }
    }

    @Override
    public final void subscribeActual(SingleCallback<? super R> observer) {
        Publisher2<? extends T>[] sources = this.sources;
        int length = sources.length;
        if (length == 1) {
            sources[0].subscribe(new MapOperator.MappingSingleCallback<>(observer, new ZipMapper()));
            return;
        }
        ZipCoordinator coordinator = new ZipCoordinator<>(observer, length, this.zipper);
        // Downstream receives the coordinator before any source is subscribed, so it can dispose
        // early and stop the loop.
        observer.onSubscribe(coordinator);

        // The loop stops once the count is 0, from dispose or an early terminal signal. With zero
        // sources the count starts at 0 and nothing follows onSubscribe.
        for (int i = 0; i < length && coordinator.get() > 0; i++) {
            Publisher2 source = sources[i];
            // A null source fails the whole zip; if the zip had already terminated, the error is
            // reported as undeliverable.
            if (source == null) {
                NullPointerException error = new NullPointerException("One of the sources is null");
                if (coordinator.getAndSet(0) > 0) {
                    coordinator.disposeAllExcept(i);
                    coordinator.downstream.onError(error);
                    return;
                }

                UndeliverableErrors.report(error);
                return;
            }

            source.subscribe(coordinator.observers[i]);
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable2 {
        private static final long serialVersionUID = -5556924161382950569L;
        public final SingleCallback<? super R> downstream;
        public final ThrowingFunction<? super Object[], ? extends R> zipperFunction;
        public final ZipSingleObserver<T>[] observers;
        public final Object[] values;

        public ZipCoordinator(SingleCallback singleObserver, int i, FunctionAdapters.ZipFunction zipFunction) {
            // The inherited integer starts at the number of sources and serves as the pending
            // count.
            super(i);
            this.downstream = singleObserver;
            this.zipperFunction = zipFunction;
            ZipSingleObserver[] zipSingleObserverArr = new ZipSingleObserver[i];
            for (int i2 = 0; i2 < i; i2++) {
                zipSingleObserverArr[i2] = new ZipSingleObserver<>(this, i2);
            }
            this.observers = zipSingleObserverArr;
            this.values = new Object[i];
        }

        /**
         * Disposes every observer before and after index but not the one at index; for example,
         * index 1 of 4 disposes 0, 2 and 3.
         */
        public final void disposeAllExcept(int index) {
            ZipSingleObserver<T>[] zipSingleObserverArr = this.observers;
            int length = zipSingleObserverArr.length;
            for (int i = 0; i < index; i++) {
                DisposableHelper2.dispose(zipSingleObserverArr[i]);
            }
            while (true) {
                index++;
                if (index >= length) {
                    return;
                }
                DisposableHelper2.dispose(zipSingleObserverArr[index]);
            }
        }

        @Override
        public final void dispose() {
            // Observers are disposed only while the count is still above 0; after a terminal
            // signal or an earlier dispose, this does nothing.
            if (getAndSet(0) > 0) {
                ZipSingleObserver<T>[] zipSingleObserverArr = this.observers;
                int length = zipSingleObserverArr.length;
                for (int i = 0; i < length; i++) {
                    DisposableHelper2.dispose(zipSingleObserverArr[i]);
                }
            }
        }
    }
}
