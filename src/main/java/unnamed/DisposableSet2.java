/*
 * Holds a lazily created list of disposables, guarded by this object's monitor, and disposes all
 * of them once when the set itself is disposed. Each method first reads the volatile flag without
 * locking and then checks it again inside the synchronized block. A call racing with dispose
 * therefore either lands in the list before dispose takes it or sees the flag already set. After
 * disposal, added items are disposed at once and removals report false.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableSet2 implements Disposable2, DisposableContainer {

    /**
     * Null until the first successful add; dispose sets it back to null, so the set keeps no
     * reference to its members afterwards.
     */
    public LinkedList disposables;

    public volatile boolean disposed;

    public DisposableSet2() {
    }

    @Override
    public final boolean addDisposable(Disposable2 disposable) {
        if (!disposed) {
            synchronized (this) {
                // Second check under the lock, because dispose may have run between the unlocked
                // read and acquiring the monitor.
                if (!disposed) {
                    LinkedList list = this.disposables;
                    if (list == null) {
                        list = new LinkedList();
                        this.disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the set is already disposed, so the incoming item is disposed at once
        // instead of being kept; false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable2 disposable) {
        // Disposes only an item that was found and removed, so an absent item, or any item after
        // disposal, is left alone and false is returned.
        if (removeDisposable(disposable)) {
            ((DisposableTask) disposable).dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeDisposable(Disposable2 disposable) {
        // Once disposed, this returns false without taking the lock, since the list has already
        // been dropped.
        boolean flag = disposed;
        boolean flag1 = false;
        if (!flag) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedlist = disposables;
                    if (linkedlist != null && linkedlist.remove(disposable)) {
                        flag1 = true;
                    }
                }
            }
        }
        return flag1;
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            List linkedlist;
            List arraylist;
            // The flag and the list are swapped under the lock, but members are disposed after it
            // is released, so no member's dispose runs while this monitor is held.
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                linkedlist = disposables;
                arraylist = null;
                disposables = null;
            }

            if (linkedlist != null) {
                for (Disposable2 disposable : (List<Disposable2>) linkedlist) {
                    try {
                        disposable.dispose();
                    } catch (Throwable throwable) {
                        // Failures are collected and the loop continues, so one failing member
                        // does not stop the rest from being disposed.
                        FatalErrors.throwIfFatal(throwable);
                        if (arraylist == null) {
                            arraylist = new ArrayList();
                        }
                        arraylist.add(throwable);
                    }
                }

                if (arraylist != null) {
                    // A single failure is rethrown on its own; two or more are wrapped together,
                    // e.g. three failing members produce one CompositeException holding three
                    // throwables.
                    if (arraylist.size() == 1) {
                        throw ThrowableUtils.toRuntime((Throwable) arraylist.get(0));
                    }
                    throw new CompositeException(arraylist);
                }
            }
        }
    }
}
