/*
 * multicasts one upstream to many subscribers through a ReplayProcessor shared in an
 * AtomicReference. ReplayOnSubscribe reuses the current processor or installs a fresh one when
 * there is none or it has terminated, then adds a ReplaySubscription to its copy-on-write
 * subscriber array. The processor buffers items in a prefetch queue or the upstream's fused queue,
 * and its drain loop polls each item once and hands it to every subscriber present, at the pace of
 * the smallest outstanding demand. An error is delivered at once and completion once the queue is
 * empty.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayPublisher<T> extends Flowable<T> {

    public final ReplayOnSubscribe source;
    public final Publisher<T> upstream;
    public final AtomicReference<ReplayProcessor<T>> connection;
    public final int capacityHint;

    public ReplayPublisher(ReplayOnSubscribe source, Publisher upstream, AtomicReference connection, int capacityHint) {
        this.source = source;
        this.upstream = upstream;
        this.connection = connection;
        this.capacityHint = capacityHint;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        // each subscriber is handed to the ReplayOnSubscribe, which finds or creates the processor
        // it joins.
        this.source.subscribe(s);
    }

    public static final class ReplayOnSubscribe<T> implements FlowableOnSubscribe<T> {
        public final AtomicReference<ReplayProcessor<T>> connection;
        public final int capacityHint;

        public ReplayOnSubscribe(AtomicReference<ReplayProcessor<T>> connection, int capacityHint) {
            this.connection = connection;
            this.capacityHint = capacityHint;
        }

        @Override
        public final void subscribe(Subscriber<? super T> subscriber) {
            // the subscription reaches the subscriber before it is attached: requests made
            // meanwhile only accumulate in its counter, and a cancel sets MIN_VALUE but cannot
            // remove itself yet since connection is still null; both are settled after the add
            // below.
            ReplaySubscription<T> subscription = new ReplaySubscription<>(subscriber);
            subscriber.onSubscribe(subscription);
            while (true) {
                ReplayProcessor<T> replayProcessor = this.connection.get();
                connect:
                {
                    // hasNoSubscribers is true only for a terminated array, so a processor whose
                    // subscribers all cancelled is still reused; a replacement is installed by
                    // compareAndSet against the value just read, retried only while the reference
                    // still holds it.
                    if (replayProcessor == null || replayProcessor.hasNoSubscribers()) {
                        ReplayProcessor<T> newProcessor = new ReplayProcessor<>(this.connection, this.capacityHint);
                        AtomicReference<ReplayProcessor<T>> atomicReference = this.connection;
                        do {
                            if (atomicReference.compareAndSet(replayProcessor, newProcessor)) {
                                replayProcessor = newProcessor;
                                break connect;
                            }
                        } while (atomicReference.get() == replayProcessor);
                        // another subscriber replaced the connection first: start over
                        continue;
                    }
                }
                AtomicReference<ReplaySubscription<T>[]> subscribers = replayProcessor.subscribers;
                while (true) {
                    ReplaySubscription<T>[] current = subscribers.get();
                    // a processor that terminated between the read and the add refuses new
                    // entries; breaking out re-runs the outer loop, which then finds or installs a
                    // live processor.
                    if (current == ReplayProcessor.TERMINATED) {
                        break;
                    }
                    int length = current.length;
                    // copy-on-write add: a copy one slot longer takes the new subscription last,
                    // so two entries become three with it at index 2, and the CAS is retried on
                    // contention.
                    ReplaySubscription<T>[] next = new ReplaySubscription[length + 1];
                    System.arraycopy(current, 0, next, 0, length);
                    next[length] = subscription;
                    do {
                        if (subscribers.compareAndSet(current, next)) {
                            // a cancel that came in early is finished here by removing the entry;
                            // otherwise setting connection lets later request and cancel calls
                            // reach this processor. The drain then serves buffered items against
                            // any demand already recorded.
                            if (subscription.get() == Long.MIN_VALUE) {
                                replayProcessor.removeSubscription(subscription);
                            } else {
                                subscription.connection = replayProcessor;
                            }
                            replayProcessor.drain();
                            return;
                        }
                    } while (subscribers.get() == current);
                }
            }
        }
    }

    /**
     * the inherited long is the total requested: Long.MIN_VALUE marks a cancel and Long.MAX_VALUE
     * unbounded demand. With emitted, the count delivered, requested minus emitted is the
     * outstanding demand, so 10 requested and 4 emitted leaves 6.
     */
    public static final class ReplaySubscription<T> extends AtomicLong implements Subscription {
        private static final long serialVersionUID = -4453897557930727610L;
        /**
         * null until subscribe attaches it; request and cancel only drain once it is set.
         */
        public volatile ReplayProcessor<T> connection;
        /**
         * changed only inside drain, which one thread runs at a time.
         */
        public long emitted;
        public final Subscriber<? super T> subscriber;

        public ReplaySubscription(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                while (true) {
                    long current = get();
                    // a cancelled or already unbounded counter is left unchanged; otherwise addCap
                    // adds n in a CAS loop that retries if another thread changed the value.
                    if (current == Long.MIN_VALUE || current == Long.MAX_VALUE) {
                        break;
                    } else if (compareAndSet(current, BackpressureHelper.addCap(current, n)) == true) {
                        break;
                    }
                }
                ReplayProcessor replayProcessor = this.connection;
                if (replayProcessor != null) {
                    replayProcessor.drain();
                }
            }
        }

        @Override
        public final void cancel() {
            // the plain read skips work when already cancelled, and getAndSet lets only the caller
            // that moved the value to MIN_VALUE remove and drain; with no connection yet,
            // subscribe does the removal.
            if (get() != Long.MIN_VALUE && getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                ReplayProcessor replayProcessor = this.connection;
                if (replayProcessor != null) {
                    replayProcessor.removeSubscription(this);
                    replayProcessor.drain();
                }
            }
        }
    }

    /**
     * the inherited int is the drain counter that lets one thread run the loop at a time.
     * NO_SUBSCRIBERS and TERMINATED are separate empty arrays told apart by identity; once
     * TERMINATED is set no subscriber can join.
     */
    public static final class ReplayProcessor<T> extends AtomicInteger implements FlowableSubscriber<T>, Disposable2 {
        private static final long serialVersionUID = -202316842419149694L;
        public static final ReplaySubscription[] NO_SUBSCRIBERS = new ReplaySubscription[0];
        public static final ReplaySubscription[] TERMINATED = new ReplaySubscription[0];
        public final AtomicReference<Subscription> upstream;
        public final AtomicReference<ReplaySubscription<T>[]> subscribers;
        public final AtomicReference<ReplayProcessor<T>> connection;
        public final AtomicBoolean shouldConnect;
        /**
         * null while running, then COMPLETE or an ErrorNotification; the terminal event is stored
         * first and delivered by drain.
         */
        public volatile Serializable terminal;
        public volatile SimpleQueue<T> queue;
        public int fusionMode;
        public final int prefetch;

        public ReplayProcessor(AtomicReference<ReplayProcessor<T>> connection, int prefetch) {
            this.upstream = new AtomicReference();
            this.subscribers = new AtomicReference(NO_SUBSCRIBERS);
            this.connection = connection;
            this.shouldConnect = new AtomicBoolean();
            this.prefetch = prefetch;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
                if (subscription instanceof ComposedSource) {
                    QueueSubscription queueSubscription = (ComposedSource) subscription;
                    // with mode 1 the upstream's queue already holds every item, so terminal is
                    // COMPLETE at once and nothing is requested; completion still waits for the
                    // queue to empty. With mode 2 items still need requests, and onNext only
                    // signals an arrival.
                    int mode = queueSubscription.requestFusion(3);
                    if (mode == 1) {
                        this.fusionMode = mode;
                        this.queue = queueSubscription;
                        this.terminal = NotificationLite.COMPLETE;
                        drain();
                        return;
                    } else if (mode == 2) {
                        this.fusionMode = mode;
                        this.queue = queueSubscription;
                        subscription.request((long) this.prefetch);
                        return;
                    }
                }
                // without fusion items go into a bounded queue of prefetch slots and exactly
                // prefetch are requested, so a failed offer in onNext means the upstream sent more
                // than asked.
                this.queue = new SpscArrayQueue(this.prefetch);
                subscription.request((long) this.prefetch);
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.fusionMode != 0 || this.queue.offer(t)) {
                drain();
            } else {
                onError(new MissingBackpressureException("Prefetch queue is full?!"));
            }
        }

        @Override
        public final void onError(Throwable error) {
            // only the first terminal event is kept; a later error goes to RxJavaPlugins.onError
            // instead of being lost, and a later completion is ignored.
            if (this.terminal == null) {
                this.terminal = new NotificationLite.ErrorNotification(error);
                drain();
                return;
            }
            RxJavaPlugins.onError(error);
        }

        @Override
        public final void onComplete() {
            if (this.terminal == null) {
                this.terminal = NotificationLite.COMPLETE;
                drain();
            }
        }

        @Override
        public final void dispose() {
            AtomicReference atomicReference = this.subscribers;
            ReplaySubscription[] replaySubscriptionArr = (ReplaySubscription[]) atomicReference.get();
            ReplaySubscription[] replaySubscriptionArr2 = TERMINATED;
            // swapping in TERMINATED lets one caller through and stops new subscribers joining; it
            // then clears the shared reference if it still points here, so the next subscriber
            // builds a new processor, and cancels the upstream.
            if (replaySubscriptionArr != replaySubscriptionArr2 && ((ReplaySubscription[]) atomicReference.getAndSet(replaySubscriptionArr2)) != replaySubscriptionArr2) {
                atomicReference = this.connection;
                ReplayProcessor replayProcessor;
                do {
                    if (atomicReference.compareAndSet(this, null)) {
                        break;
                    }
                    replayProcessor = (ReplayProcessor) atomicReference.get();
                } while (replayProcessor == this);
                SubscriptionHelper.cancel(this.upstream);
            }
        }

        public final void drain() {
            // only the caller that moves the counter from 0 runs the loop; others just bump it,
            // and the loop repeats until addAndGet(-missed) brings it back to 0, so no signal is
            // lost.
            if (getAndIncrement() == 0) {
                AtomicReference<ReplaySubscription<T>[]> subscribers = this.subscribers;
                ReplaySubscription<T>[] current = subscribers.get();
                int missed = 1;
                while (true) {
                    Serializable terminal = this.terminal;
                    SimpleQueue<T> queue = this.queue;
                    boolean empty;
                    if (queue != null && !queue.isEmpty()) {
                        empty = false;
                    } else {
                        empty = true;
                    }
                    // an error ends the loop at once, completion only once nothing is buffered.
                    if (checkTerminated(terminal, empty)) {
                        return;
                    }
                    emit:
                    {
                        if (!empty) {
                            int length = current.length;
                            int cancelled = 0;
                            // the smallest outstanding demand among the live subscribers
                            long maxRequested = Long.MAX_VALUE;
                            for (int i = 0; i < length; i++) {
                                ReplaySubscription<T> inner = current[i];
                                long requested = inner.get();
                                if (requested != Long.MIN_VALUE) {
                                    // cancelled entries are skipped and counted. Example: A with
                                    // 10 requested and 4 emitted and B with 3 and 3 give min(6, 0)
                                    // = 0, so nothing is emitted until B requests more.
                                    maxRequested = Math.min(maxRequested, requested - inner.emitted);
                                } else {
                                    cancelled++;
                                }
                            }
                            // an empty array also takes the dropping branch, since its length 0
                            // equals the cancelled count 0.
                            if (length != cancelled) {
                                int emittedCount = 0;
                                while (true) {
                                    // replenish holds the count emitted before this step, so it
                                    // equals emittedCount whenever the loop leaves, and exactly
                                    // that many items are requested upstream to refill the buffer.
                                    long replenish = emittedCount;
                                    if (replenish < maxRequested) {
                                        Serializable currentTerminal = this.terminal;
                                        T value;
                                        try {
                                            value = queue.poll();
                                        } catch (Throwable e) {
                                            // a failing poll cancels the upstream and becomes the
                                            // terminal error, which checkTerminated then delivers
                                            // at once.
                                            FatalErrors.throwIfFatal(e);
                                            this.upstream.get().cancel();
                                            currentTerminal = this.terminal = new NotificationLite.ErrorNotification(e);
                                            value = null;
                                        }
                                        if (value == null) {
                                            empty = true;
                                        } else {
                                            empty = false;
                                        }
                                        if (checkTerminated(currentTerminal, empty)) {
                                            return;
                                        }
                                        if (!empty) {
                                            boolean skipped = false;
                                            for (int i = 0; i < current.length; i++) {
                                                ReplaySubscription<T> inner = current[i];
                                                long requested = inner.get();
                                                if (requested != Long.MIN_VALUE) {
                                                    // unbounded subscribers skip the emitted count, so
                                                    // their outstanding demand stays Long.MAX_VALUE.
                                                    if (requested != Long.MAX_VALUE) {
                                                        inner.emitted += 1L;
                                                    }
                                                    // delivery is synchronous on the draining thread; a
                                                    // cancelled entry is skipped and forces a demand
                                                    // recount.
                                                    inner.subscriber.onNext(value);
                                                } else {
                                                    skipped = true;
                                                }
                                            }
                                            emittedCount++;
                                            ReplaySubscription<T>[] fresh = subscribers.get();
                                            // emission continues only while no entry was cancelled
                                            // and the array is unchanged; otherwise the count so
                                            // far is requested and the outer loop starts over with
                                            // the fresh array.
                                            if (!skipped && fresh == current) {
                                                continue;
                                            }
                                            if (this.fusionMode != 1) {
                                                this.upstream.get().request(emittedCount);
                                            }
                                            // subscribers changed: recompute the demand
                                            current = fresh;
                                            break;
                                        }
                                    }
                                    if (emittedCount > 0 && this.fusionMode != 1) {
                                        this.upstream.get().request(replenish);
                                    }
                                    // demand met with items left restarts the pass, since new
                                    // requests may have arrived; no demand or an empty queue goes
                                    // to the missed check. Example: demand 2 with 5 buffered emits
                                    // 2, requests 2, then the next pass finds demand 0 and stops.
                                    if (maxRequested != 0L && !empty) {
                                        break;
                                    }
                                    break emit;
                                }
                            } else {
                                // every subscriber cancelled: drop one item and keep the upstream flowing
                                Serializable currentTerminal = this.terminal;
                                T value;
                                try {
                                    value = queue.poll();
                                } catch (Throwable e) {
                                    FatalErrors.throwIfFatal(e);
                                    this.upstream.get().cancel();
                                    currentTerminal = this.terminal = new NotificationLite.ErrorNotification(e);
                                    value = null;
                                }
                                if (checkTerminated(currentTerminal, value == null)) {
                                    return;
                                }
                                if (this.fusionMode != 1) {
                                    this.upstream.get().request(1L);
                                }
                            }
                            continue;
                        }
                    }
                    // drain calls made during this pass are subtracted; a non-zero result means
                    // more work arrived, so the loop runs again with a fresh subscriber snapshot.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    current = subscribers.get();
                }
            }
        }

        /**
         * obj is a snapshot of terminal. The processor clears the shared reference if it still
         * points here and swaps in TERMINATED, so each subscriber is either signalled here or sees
         * TERMINATED in subscribe and joins a new processor.
         */
        public final boolean checkTerminated(Object obj, boolean empty) {
            int i = 0;
            if (obj != null) {
                Object complete = NotificationLite.COMPLETE;
                ReplaySubscription[] terminated = TERMINATED;
                AtomicReference<ReplaySubscription<T>[]> subscribers = this.subscribers;
                AtomicReference<ReplayProcessor<T>> connection = this.connection;
                if (obj != complete) {
                    Throwable error = ((NotificationLite.ErrorNotification) obj).error;
                    while (!connection.compareAndSet(this, null) && connection.get() == this) {
                    }
                    ReplaySubscription<T>[] replaySubscriptionArr = subscribers.getAndSet(terminated);
                    if (replaySubscriptionArr.length != 0) {
                        int length = replaySubscriptionArr.length;
                        for (; i < length; i++) {
                            replaySubscriptionArr[i].subscriber.onError(error);
                        }
                    } else {
                        RxJavaPlugins.onError(error);
                    }
                    return true;
                }
                if (empty) {
                    while (!connection.compareAndSet(this, null) && connection.get() == this) {
                    }
                    ReplaySubscription<T>[] replaySubscriptionArr = subscribers.getAndSet(terminated);
                    int length = replaySubscriptionArr.length;
                    for (; i < length; i++) {
                        replaySubscriptionArr[i].subscriber.onComplete();
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * copy-on-write removal matched by equals, which for these AtomicLong subclasses is
         * identity; an empty array, TERMINATED included, or an absent entry returns unchanged.
         * Example: removing index 1 from [a, b, c] copies a, then c, into a new array of two.
         */
        public final void removeSubscription(ReplaySubscription<T> replaySubscription) {
            while (true) {
                AtomicReference<ReplaySubscription<T>[]> atomicReference = this.subscribers;
                ReplaySubscription<T>[] current = atomicReference.get();
                int length = current.length;
                if (length == 0) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < length; i++) {
                    if (current[i].equals(replaySubscription)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                ReplaySubscription<T>[] next;
                if (length == 1) {
                    next = NO_SUBSCRIBERS;
                } else {
                    next = new ReplaySubscription[length - 1];
                    System.arraycopy(current, 0, next, 0, index);
                    System.arraycopy(current, index + 1, next, index, (length - index) - 1);
                }
                do {
                    if (atomicReference.compareAndSet(current, next)) {
                        return;
                    }
                } while (atomicReference.get() == current);
            }
        }

        public final boolean hasNoSubscribers() {
            return this.subscribers.get() == TERMINATED;
        }
    }
}
