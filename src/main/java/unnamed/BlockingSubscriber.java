/*
 * Lets a thread wait for one result. onSuccess, onError and onComplete each store their outcome,
 * if any, and count the latch down. With a count of 1, a caller blocked in await is released as
 * soon as any of these terminal signals arrives.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingSubscriber<T> extends CountDownLatch implements SingleObserver<T>, Disposable3<T> {
    public T value;
    public Throwable error;
    public Disposable upstream;
    /**
     * Volatile so that a cancel set on another thread is seen when onSubscribe runs.
     */
    public volatile boolean cancelled;

    @Override
    public final void onComplete() {
        countDown();
    }

    public BlockingSubscriber(int i) {
        super(i);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        // Dispose at once if cancelled before the subscription arrived
        if (this.cancelled) {
            disposable.dispose();
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.error = th;
        countDown();
    }

    @Override
    public final void onSuccess(T t) {
        this.value = t;
        countDown();
    }
}
