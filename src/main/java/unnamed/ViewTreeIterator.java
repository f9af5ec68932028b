/*
 * Walks views depth first, starting from the given child iterator. It returns each view before its
 * descendants and keeps the parent iterators on a stack so it can resume a level once a subtree
 * ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class ViewTreeIterator<T> implements Iterator<T>, MappedMarker {
    public Iterator<? extends T> current;
    /**
     * Holds the suspended iterators of ancestor levels, innermost last.
     */
    public final ArrayList stack = new ArrayList();

    public ViewTreeIterator(ViewGroupChildIterator childIterator) {
        this.current = (Iterator<? extends T>) childIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.current.hasNext();
    }

    @Override // java.util.Iterator
    public final T next() {
        T next = this.current.next();
        View view = (View) next;
        Iterator iterator = null;
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            iterator = new ViewGroupChildIterator(viewGroup);
        }
        ArrayList arrayList = this.stack;
        // Descend into a non-empty child group; otherwise pop exhausted levels.
        if (iterator != null && iterator.hasNext()) {
            arrayList.add(this.current);
            this.current = iterator;
            return next;
        }
        // Pops finished levels so hasNext stays accurate; for example, after the last leaf under a
        // parent's last child, both levels are popped and the parent's next sibling follows.
        while (!this.current.hasNext() && !arrayList.isEmpty()) {
            this.current = (Iterator) CollectionsKt.last(arrayList);
            CollectionUtils2.removeLast(arrayList);
        }
        return next;
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Read-only: views cannot be removed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
