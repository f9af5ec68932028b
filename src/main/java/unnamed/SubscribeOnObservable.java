/*
 * Each subscribeActual call wraps the downstream and scheduler in a new SubscribeOnObserver, then
 * subscribes that observer directly to source, so every subscriber gets its own wrapper.
 */
package unnamed;

public final class SubscribeOnObservable<T> extends AbstractObservable4<T> {
    public final Source2 source;
    public final ResultCallbackAdapter scheduler;

    public SubscribeOnObservable(Source2 source, ResultCallbackAdapter scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override // unnamed.AbstractObservable4
    public final void subscribeActual(Disposable3<? super T> dispose) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver<>(dispose, this.scheduler);
        this.source.subscribe(subscribeOnObserver);
    }
}
