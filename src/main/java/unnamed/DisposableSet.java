/*
 * Holds Disposable2 items in an open-address hash table that is created on the first add.
 * Mutations run under the object's monitor, and the volatile disposed flag is checked before
 * locking so calls skip the lock once the set is disposed. After dispose, every later add disposes
 * its argument at once and returns false, and every removal returns false.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

public final class DisposableSet implements Disposable2, DisposableRegistry {
    public OpenAddressSet<Disposable2> disposables;
    public volatile boolean disposed;

    @Override
    public boolean add(Disposable2 disposable) {
        if (!disposed) {
            synchronized (this) {
                // The flag is checked again under the lock because dispose may have run between
                // the first check and acquiring the monitor.
                if (!disposed) {
                    var set = disposables;
                    if (set == null) {
                        set = new OpenAddressSet<>();
                        // initial capacity 16 with a load factor of 0.75
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        set.mask = capacity - 1;
                        set.maxSize = (int) (0.75F * capacity);
                        set.table = new Object[capacity];
                        disposables = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the set is already disposed, so the item is disposed immediately
        // instead of being kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable2 disposable) {
        // remove disposes the item only if it was found; delete below only detaches it.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }

        return false;
    }

    @Override
    public boolean delete(Disposable2 disposable) {
        // A null item is rejected before the disposed check or the lock.
        ViewHelper.checkNotNull("Disposable item is null", disposable);

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) return false;

            var set = this.disposables;
            if (set != null) {
                Object[] table = set.table;
                int mask = set.mask;
                // same hash spreading and linear probing as the set itself
                int hash = disposable.hashCode() * -1640531527;
                // The slot comes from the hash XORed with its own upper 16 bits, masked to the
                // table size; with mask 15, only the low four bits pick the slot.
                int index = (hash ^ hash >>> 16) & mask;
                Object current = table[index];
                if (current != null) {
                    if (!current.equals(disposable)) {
                        do {
                            // Probing moves to the next slot and wraps to 0 at the end of the
                            // table through the mask.
                            index = index + 1 & mask;
                            current = table[index];
                            // An empty slot ends the probe chain, so the item is not in the set.
                            if (current == null) {
                                return false;
                            }
                        } while (!current.equals(disposable));
                    }
                    set.removeEntry(index, mask, table);
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public void dispose() {
        if (disposed) return;

        OpenAddressSet<Disposable2> set;
        synchronized (this) {
            if (disposed) return;
            // The table is detached under the lock and disposed outside it, so item dispose calls
            // do not hold this monitor.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set == null) return;

        List<Throwable> errors = null;
        var array = set.table;
        for (var obj : array) {
            if (obj instanceof Disposable2) {
                // A failing item does not stop the loop; each error passes through
                // FatalErrors.throwIfFatal and is then collected.
                try {
                    ((Disposable2) obj).dispose();
                } catch (Throwable ex) {
                    FatalErrors.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // One error is rethrown through ThrowableUtils.toRuntime; two or more are wrapped
            // together in a CompositeException.
            if (errors.size() == 1) {
                throw ThrowableUtils.toRuntime(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
