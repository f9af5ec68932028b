/*
 * Lock-based implementation of a future's atomic updates. Each compare-and-set or exchange locks
 * on the FutureState itself, so these operations exclude one another for the same future.
 * Comparisons use reference identity, not equals.
 */
package unnamed;

public final class FutureAtomicHelper extends AtomicHelper {
    @Override
    public final boolean compareAndSetListeners(FutureState futureState, TaskNode taskNode, TaskNode taskNode2) {
        synchronized (futureState) {
            if (futureState.listeners != taskNode) {
                return false;
            }
            futureState.listeners = taskNode2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureState futureState, Object obj, Object obj2) {
        synchronized (futureState) {
            if (futureState.value != obj) {
                return false;
            }
            futureState.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(FutureState futureState, Waiter waiter, Waiter waiter2) {
        synchronized (futureState) {
            if (futureState.waiters != waiter) {
                return false;
            }
            futureState.waiters = waiter2;
            return true;
        }
    }

    @Override
    public final TaskNode exchangeListeners(FutureState futureState, TaskNode taskNode) {
        TaskNode taskNode2;
        synchronized (futureState) {
            taskNode2 = futureState.listeners;
            if (taskNode2 != taskNode) {
                futureState.listeners = taskNode;
            }
        }
        return taskNode2;
    }

    @Override
    public final Waiter loadWaiters(FutureState futureState) {
        Waiter waiter;
        // Takes all queued waiters at once and leaves Waiter.EMPTY behind, so a second call with
        // no new waiters returns EMPTY.
        Waiter waiter2 = Waiter.EMPTY;
        synchronized (futureState) {
            waiter = futureState.waiters;
            if (waiter != waiter2) {
                futureState.waiters = waiter2;
            }
        }
        return waiter;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // Plain field writes made without the lock, unlike the other operations.
        waiter.next = waiter2;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
