/*
 * Keeps a set of disposables and tears them down together. canHandle adds an item, canAccept
 * removes it without disposing it, canDispatch removes it and then disposes it, and dispose marks
 * the group disposed, detaches the set and disposes every member through disposeAll. The volatile
 * disposed flag is read once without the lock as a fast path and then checked again inside
 * synchronized(this), so a change to the set cannot interleave with dispose. After disposal, any
 * item offered to canHandle is disposed at once instead of stored.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;

public final class DisposableGroup implements DisposableItem, RequestFilter {
    public ObjectHashSet<DisposableItem> resources;
    public volatile boolean disposed;

    /**
     * Walks the raw backing table, skipping empty slots, and disposes each DisposableItem.
     * Failures are collected so one throwing item does not stop the rest; a single failure is
     * rethrown through ErrorWrapping, and several are rethrown as one CompositeException.
     */
    public static void disposeAll(ObjectHashSet objectHashSet) {
        if (objectHashSet == null) {
            return;
        }
        Object[] objArr = objectHashSet.table;
        int length = objArr.length;
        ArrayList arrayList = null;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            if (obj instanceof DisposableItem) {
                try {
                    ((DisposableItem) obj).dispose();
                } catch (Throwable th) {
                    RxExceptions.throwIfFatal(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(th);
                }
            }
        }
        if (arrayList != null) {
            if (arrayList.size() == 1) {
                throw ErrorWrapping.wrapOrThrow((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override
    public final boolean canAccept(DisposableItem disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                ObjectHashSet<DisposableItem> objectHashSet = this.resources;
                if (objectHashSet != null) {
                    Object[] table = objectHashSet.table;
                    int mask = objectHashSet.mask;
                    // Open-addressing lookup with linear probing.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = table[index];
                    if (current != null) {
                        if (!current.equals(disposable)) {
                            Object next;
                            do {
                                // The probe wraps around through the mask. An empty slot ends the
                                // search, because the item cannot be further along.
                                index = index + 1 & mask;
                                next = table[index];
                                if (next == null) {
                                    return false;
                                }
                            } while (!next.equals(disposable));
                            objectHashSet.removeEntry(index, mask, table);
                        } else {
                            objectHashSet.removeEntry(index, mask, table);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean canHandle(DisposableItem disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<DisposableItem> objectHashSet2 = this.resources;
                    if (objectHashSet2 == null) {
                        objectHashSet2 = new ObjectHashSet<>();
                        // numberOfLeadingZeros(15) is 28, so the capacity is 1 << 4 = 16, the mask
                        // is 15 and the resize threshold is (int) (0.75 * 16) = 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        objectHashSet2.mask = capacity - 1;
                        objectHashSet2.maxSize = (int) (0.75f * capacity);
                        objectHashSet2.table = new Object[capacity];
                        this.resources = objectHashSet2;
                    }
                    objectHashSet2.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean canDispatch(DisposableItem disposable) {
        // Disposes the item only if this group actually held it and removed it.
        if (canAccept(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        ObjectHashSet<DisposableItem> objectHashSet;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set and the set detached under the lock, but the members are disposed
            // after the lock is released, so their dispose code never runs while holding this
            // group's monitor.
            this.disposed = true;
            objectHashSet = this.resources;
            this.resources = null;
        }
        disposeAll(objectHashSet);
    }
}
