/*
 * Operator that moves subscription onto a scheduler. The downstream gets a wrapper observer at
 * once, the real subscribe to the source runs later in a scheduled task, and the source's events
 * pass straight through. The wrapper holds two handles: its own reference to the source's
 * disposable, and a task slot for the scheduled work. dispose releases both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOn<T> extends UpstreamOperator<T, T> {
    public final TaskScheduler scheduler;

    public SingleSubscribeOn(MaybeStream m, TaskScheduler scheduler) {
        super(m);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> observer) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver<>(observer);
        // Downstream receives onSubscribe before anything is scheduled, so it can dispose before
        // the source is reached.
        observer.onSubscribe(subscribeOnObserver);
        SubscribeTask subscribeTask = new SubscribeTask<>(subscribeOnObserver, this.source);
        Releasable scheduled = this.scheduler.schedule(subscribeTask);
        // The scheduler's handle is stored in the task slot, where dispose can release it.
        ReleasableHelper.replace(subscribeOnObserver.task, scheduled);
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Releasable> implements SingleCallback<T>, Releasable {
        private static final long serialVersionUID = 8571289934935992137L;
        public final SingleCallback<? super T> downstream;
        public final SequentialReleasable task;

        public SubscribeOnObserver(SingleCallback<? super T> downstream) {
            this.downstream = downstream;
            this.task = new SequentialReleasable();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onSubscribe(Releasable d) {
            // The source's disposable goes into this object's own reference, separate from the
            // scheduled task slot.
            ReleasableHelper.setOnce(this, d);
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void dispose() {
            // Both handles are released, so disposing works whether or not the source has
            // subscribed yet.
            ReleasableHelper.dispose(this);
            ReleasableHelper.dispose(this.task);
        }
    }

    public static final class SubscribeTask<T> implements Runnable {
        public final SubscribeOnObserver parent;
        public final MaybeStreamSource<T> source;

        public SubscribeTask(SubscribeOnObserver parent, MaybeStreamSource source) {
            this.parent = parent;
            this.source = source;
        }

        @Override
        public final void run() {
            // Runs when the scheduler executes it; the source then calls the parent's onSubscribe.
            this.source.subscribe(this.parent);
        }
    }
}
