/*
 * Declares atomic operations on the listeners, value and waiters fields of a FutureState, plus
 * writes of a Waiter's next and thread fields, leaving each subclass to choose how they are
 * carried out. Each compareAndSet method reports through its boolean whether the swap happened.
 */
package unnamed;

public abstract class AtomicHelper {
    public abstract boolean compareAndSetListeners(FutureState future, TaskNode expect, TaskNode update);

    public abstract boolean compareAndSetValue(FutureState future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(FutureState future, Waiter expect, Waiter update);

    public abstract TaskNode exchangeListeners(FutureState future, TaskNode update);

    public abstract Waiter loadWaiters(FutureState future);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);
}
