/*
 * Performs the atomic field operations for a future-like object (s8c) and its waiter nodes (p8c)
 * through five AtomicReferenceFieldUpdater instances supplied by the caller, implementing the
 * abstract operations of g8c. Listener, value and waiter-head changes go through compare-and-set
 * or getAndSet, while a waiter node's thread and next links are written with lazySet. The
 * constructor's parameter order differs from the field order, so callers must pass the thread,
 * next, head, listener and value updaters in that sequence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends g8c {
    public final AtomicReferenceFieldUpdater<p8c, p8c> nextUpdater;
    public final AtomicReferenceFieldUpdater<s8c, p8c> headUpdater;
    public final AtomicReferenceFieldUpdater<s8c, TaskNode> stateUpdater;
    public final AtomicReferenceFieldUpdater<s8c, Object> valueUpdater;
    public final AtomicReferenceFieldUpdater<p8c, Thread> threadUpdater;

    /**
     * Parameter order is thread, next, waiter head, listener, value; passing them in field order
     * would make each operation touch the wrong field.
     */
    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.headUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override // unnamed.g8c
    public TaskNode exchangeListeners(s8c future, TaskNode taskNode) {
        return this.stateUpdater.getAndSet(future, taskNode);
    }

    @Override // unnamed.g8c
    public p8c loadWaiters(s8c future) {
        // getAndSet puts the shared p8c.c node in the head field and returns the previous head, so
        // the caller gets the whole detached waiter chain in one atomic step.
        p8c tombstone = p8c.c;
        return this.headUpdater.getAndSet(future, tombstone);
    }

    @Override // unnamed.g8c
    public void setNext(p8c waiter, p8c next) {
        // lazySet is an ordered store without the full volatile fence, so other threads may see
        // the new link later than they would after a plain volatile set.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override // unnamed.g8c
    public void setThread(p8c waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override // unnamed.g8c
    public boolean compareAndSetListeners(s8c future, TaskNode expect, TaskNode update) {
        // The listener, value and waiter-head compare-and-set methods all route through the same
        // PlaybackHelper.compareAndSetField and differ only in the updater passed.
        return PlaybackHelper.compareAndSetField(this.stateUpdater, future, expect, update);
    }

    @Override // unnamed.g8c
    public boolean compareAndSetValue(s8c future, Object expect, Object update) {
        return PlaybackHelper.compareAndSetField(this.valueUpdater, future, expect, update);
    }

    @Override // unnamed.g8c
    public boolean compareAndSetWaiters(s8c future, p8c expect, p8c update) {
        return PlaybackHelper.compareAndSetField(this.headUpdater, future, expect, update);
    }
}
