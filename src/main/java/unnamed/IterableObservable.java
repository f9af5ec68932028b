/*
 * Emits each element of a list to a FlatMapObserver in one of two ways: e pushes them in a loop,
 * or, when the observer asks for fusion through f during onSubscribe, the observer pulls them
 * through poll. IteratorDisposable carries the shared iterator and the flags both paths read:
 * disposed stops pushing and empty ends polling. Failures from iterator() or the first hasNext()
 * still deliver onSubscribe before onError, and an empty source completes at once.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class IterableObservable<T> extends cy5<T> {
    public final Iterable<? extends T> source;

    public IterableObservable(List list) {
        this.source = list;
    }

    @Override
    public final void e(FlatMapObserver<? super T> flatMapObserver) {
        Iterator<? extends T> it;
        try {
            it = this.source.iterator();
        } catch (Throwable error) {
            tg2.a(error);
            // rb2.INSTANCE is sent instead of an IteratorDisposable, since none exists yet and
            // onSubscribe has to come before onError.
            flatMapObserver.onSubscribe(rb2.INSTANCE);
            flatMapObserver.onError(error);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable error) {
            tg2.a(error);
            flatMapObserver.onSubscribe(rb2.INSTANCE);
            flatMapObserver.onError(error);
            return;
        }
        // An empty source completes without creating an IteratorDisposable, so f and poll are
        // never reached.
        if (!hasNext) {
            flatMapObserver.onSubscribe(rb2.INSTANCE);
            flatMapObserver.onComplete();
            return;
        }
        IteratorDisposable<T> iteratorDisposable = new IteratorDisposable<>(flatMapObserver, it);
        // The observer may call f during this call, which sets fusionRequested, so the check below
        // has to come after it.
        flatMapObserver.onSubscribe(iteratorDisposable);
        // With fusion the observer pulls items through poll() instead
        if (!iteratorDisposable.fusionRequested) {
            boolean z;
            do {
                // disposed is checked before each next() and again after each onNext, because the
                // observer can dispose while it handles an item.
                if (iteratorDisposable.disposed) {
                    return;
                }
                T next;
                try {
                    next = iteratorDisposable.iterator.next();
                    ViewHelper.checkNotNull("The iterator returned a null value", next);
                } catch (Throwable error) {
                    tg2.a(error);
                    iteratorDisposable.observer.onError(error);
                    return;
                }
                iteratorDisposable.observer.onNext(next);
                if (iteratorDisposable.disposed) {
                    return;
                }
                try {
                    z = iteratorDisposable.iterator.hasNext();
                } catch (Throwable error) {
                    tg2.a(error);
                    iteratorDisposable.observer.onError(error);
                    return;
                }
            } while (z);
            // disposed is volatile, so a d() from another thread after the last check still
            // suppresses onComplete.
            if (!iteratorDisposable.disposed) {
                iteratorDisposable.observer.onComplete();
            }
        }
    }

    public static final class IteratorDisposable<T> extends q00<T> {
        public boolean empty;
        public boolean fusionRequested;
        public final Iterator<? extends T> iterator;
        public final FlatMapObserver<? super T> observer;
        public volatile boolean disposed = false;
        /**
         * e has already seen hasNext() return true, so the first poll skips that call; for [a, b]
         * the polls return a, then b, then null with empty set, and null every time after that.
         */
        public boolean firstRun = false;

        public IteratorDisposable(FlatMapObserver<? super T> flatMapObserver, Iterator<? extends T> iterator) {
            this.observer = flatMapObserver;
            this.iterator = iterator;
        }

        @Override
        public final void clear() {
            this.empty = true;
        }

        @Override
        public final void d() {
            this.disposed = true;
        }

        @Override
        public final int f(int i) {
            // Accepts any requested mode and answers 1 whatever i asks for.
            this.fusionRequested = true;
            return 1;
        }

        @Override
        public final boolean isEmpty() {
            return this.empty;
        }

        @Override
        public final T poll() {
            if (this.empty) {
                return null;
            }
            boolean z = this.firstRun;
            Iterator<? extends T> it = this.iterator;
            if (!z) {
                this.firstRun = true;
            } else if (!it.hasNext()) {
                this.empty = true;
                return null;
            }
            T next = it.next();
            ViewHelper.checkNotNull("The iterator returned a null value", next);
            return next;
        }
    }
}
