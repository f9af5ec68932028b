/*
 * Turns an Observable into a publisher. Each subscriber gets its own SubscriberAdapter, which
 * subscribes to the source and passes items, errors and completion straight through. The adapter
 * hands itself to the subscriber as the subscription handle, so cancel disposes of the source's
 * Disposable.
 */
package unnamed;

public final class PublisherSource<T> extends AbstractPublisher<T> {
    public final Observable source;

    public static final class SubscriberAdapter<T> implements ObservableEmitter<T>, ScheduledTask {
        public final Subscriber<? super T> downstream;
        public Disposable subscription;

        public SubscriberAdapter(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The field is stored before the downstream onSubscribe runs, because the downstream
            // may call cancel from inside it, and cancel dereferences this field.
            this.subscription = disposable;
            this.downstream.onSubscribe(this);
        }

        @Override
        public final void cancel() {
            // If this is called before onSubscribe, subscription is still null and it throws
            // NullPointerException.
            this.subscription.dispose();
        }

        // Items are forwarded as they arrive, so requested amounts are ignored.
        @Override
        public final void scheduleAfter(long delayMillis) { }
    }

    public PublisherSource(Observable source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // A fresh adapter for each subscriber keeps each Disposable separate.
        SubscriberAdapter<T> adapter = new SubscriberAdapter<>(subscriber);
        this.source.subscribe(adapter);
    }
}
