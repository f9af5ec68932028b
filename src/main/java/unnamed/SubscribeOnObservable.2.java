/*
 * Runs the subscription to the upstream source on a scheduler. subscribeActual wraps the
 * downstream in a SubscribeObserver, gives that wrapper to the downstream first, and then
 * schedules a SubscribeRunnable that subscribes the wrapper to source. The handle of the scheduled
 * task is stored in the wrapper itself. SubscribeObserver passes every signal on unchanged, and
 * disposing it releases both the upstream disposable and the scheduled task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends UpstreamObservable<T, T> {
    public final TaskScheduler scheduler;

    public SubscribeOnObservable(AbstractObservable source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(EventObserver<? super T> observer) {
        SubscribeObserver<T> parent = new SubscribeObserver<>(observer);
        // onSubscribe comes before scheduling so the downstream holds a disposable before the
        // upstream subscription runs; disposing it then reaches the task handle stored next.
        observer.onSubscribe(parent);
        // Subscribes to the source on the scheduler
        DisposableRefs.set(parent, scheduler.schedule(new SubscribeRunnable(parent)));
    }

    public final class SubscribeRunnable implements Runnable {
        public final SubscribeObserver<T> observer;

        public SubscribeRunnable(SubscribeObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public final void run() {
            // source is the outer observable's field; the subscription happens on whatever thread
            // the scheduler runs this task on.
            EventSource<T> upstream = source;
            SubscribeObserver<T> observer = this.observer;
            ((AbstractObservable) upstream).subscribe(observer);
        }
    }

    /**
     * The AtomicReference value is the scheduled-task handle, while upstreamRef holds the
     * upstream's disposable; keeping two separate slots lets dispose release both.
     */
    public static final class SubscribeObserver<T> extends AtomicReference<DisposableResource> implements EventObserver<T>, DisposableResource {
        public final EventObserver<? super T> downstream;
        public final AtomicReference<DisposableResource> upstreamRef;
        private static final long serialVersionUID = 8094547886072529208L;

        public SubscribeObserver(EventObserver<? super T> observerSuper) {
            this.downstream = observerSuper;
            upstreamRef = new AtomicReference<>();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onSubscribe(DisposableResource finalRunLoopTask) {
            // Receives the upstream disposable when the runnable subscribes this wrapper to
            // source.
            DisposableRefs.set(upstreamRef, finalRunLoopTask);
        }

        @Override
        public final void onNext(T asLong) {
            downstream.onNext(asLong);
        }

        @Override
        public final void dispose() {
            DisposableRefs.dispose(upstreamRef);
            DisposableRefs.dispose(this);
        }

        @Override
        public final void onError(Throwable throwable) {
            downstream.onError(throwable);
        }
    }
}
