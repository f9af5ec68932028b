/*
 * A thread-safe holder of disposables, built on a lazily created LinkedList and a volatile
 * disposed flag. Items can be added, removed with or without disposing them, or disposed all at
 * once by d. Each mutator checks disposed before taking the lock and again inside it, so calls
 * made after disposal are rejected cheaply.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableList implements h62, j62 {
    public volatile boolean disposed;
    public LinkedList disposables;

    @Override
    public final boolean a(h62 disposable) {
        // This unlocked check is a fast path; it is repeated under the lock because d may run in
        // between.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.disposables;
            // Returns false when nothing was ever added or when the item is not held.
            if (linkedList != null && linkedList.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean b(h62 disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Once the holder is disposed, an item added late is disposed at once and false is
        // returned.
        disposable.d();
        return false;
    }

    @Override
    public final boolean c(h62 disposable) {
        if (!a(disposable)) {
            return false;
        }
        ((en7) disposable).d();
        return true;
    }

    // Disposes every held item outside the lock and rethrows collected failures.
    @Override
    public final void d() {
        if (this.disposed) {
            return;
        }
        List list;
        List errors;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            list = this.disposables;
            errors = null;
            // The list is detached under the lock so later a and b calls see disposed, while the
            // items themselves are disposed outside the lock.
            this.disposables = null;
        }
        if (list != null) {
            for (h62 disposable : (List<h62>) list) {
                try {
                    disposable.d();
                } catch (Throwable th) {
                    reb.f(th);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(th);
                }
            }
            if (errors != null) {
                // One failure is rethrown through rg2.b, and two or more are thrown together as a
                // CompositeException, but only after every item has been tried.
                if (errors.size() == 1) {
                    throw rg2.b((Throwable) errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
