/*
 * Base subscriber that accepts at most one upstream handle, stored in an atomic reference. dispose
 * hands that reference to HandleHelper.dispose.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class UpstreamSubscriber<T> implements StreamObserver<T>, UpstreamHandle {
    public final AtomicReference<UpstreamHandle> upstream = new AtomicReference<>();
    public UpstreamSubscriber() {
    }

    @Override
    public final void onSubscribe(UpstreamHandle disposable) {
        Class<?> cls = getClass();
        // A null handle fails here with the message "next is null", before upstream is touched.
        Objects.requireNonNull(disposable, "next is null");
        AtomicReference<UpstreamHandle> atomicReference = this.upstream;
        // The loop retries only when the swap fails yet the reference reads null again; a non-null
        // value means a handle is already set.
        while (!atomicReference.compareAndSet(null, disposable)) {
            if (atomicReference.get() != null) {
                // A second subscription is disposed and reported unless this one was already disposed.
                disposable.dispose();
                // The message is built from the concrete subclass name, so it names the class that
                // was subscribed more than once.
                if (atomicReference.get() != HandleHelper.DISPOSED) {
                    RxErrorReporter.reportUndeliverable(new ProtocolViolationException(FacebookInitializer.concatStrings("It is not allowed to subscribe with a(n) ", cls.getName(), " multiple times. Please create a fresh instance of ", cls.getName(), " and subscribe that to the target source instead.")));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        HandleHelper.dispose(this.upstream);
    }
}
