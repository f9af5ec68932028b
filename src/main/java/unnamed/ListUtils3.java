/*
 * Offers a presized ArrayList factory and transform. transform wraps a source list in a live view
 * that applies a function to elements each time they are read instead of copying them. Changes to
 * the source show through the view, removals on the view go to the source, and the view type
 * depends on whether the source supports random access.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public final class ListUtils3 {
    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        int length = elements.length;
        yk0.b(length, "arraySize");
        // Capacity leaves room to grow: 20 elements give 20 + 5 + 2 = 27, which is passed through
        // b94.U before use.
        ArrayList<E> arrayList = new ArrayList<>(b94.U(length + 5L + (length / 10)));
        Collections.addAll(arrayList, elements);
        return arrayList;
    }

    /**
     * Used for RandomAccess sources, so get(i) maps the i-th source element directly. set and add
     * are not overridden and throw UnsupportedOperationException from AbstractList.
     */
    public static final class TransformingRandomAccessList<F, T> extends AbstractList<T> implements RandomAccess, Serializable {
        private static final long serialVersionUID = 0;
        public final e63<? super F, ? extends T> function;
        public final List<F> source;

        public TransformingRandomAccessList(List<F> list, e63<? super F, ? extends T> function) {
            this.source = Objects.requireNonNull(list);
            this.function = function;
        }

        @Override // java.util.AbstractList, java.util.List
        public T get(int i) {
            // The function runs on every get, so results are not cached and repeated reads call it
            // again.
            return (T) this.function.apply(this.source.get(i));
        }

        @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
        public boolean isEmpty() {
            return this.source.isEmpty();
        }

        @Override // java.util.AbstractList, java.util.AbstractCollection, java.lang.Iterable, java.util.List
        public Iterator<T> iterator() {
            return listIterator();
        }

        @Override // java.util.AbstractList, java.util.List
        public ListIterator<T> listIterator(int i) {
            // Iteration wraps the source's own list iterator in a uy8 whose a() maps each element,
            // so traversal keeps the source's cost.
            return new uy8<F, T>(this.source.listIterator(i)) {
                @Override
                public T a(F from) {
                    return (T) TransformingRandomAccessList.this.function.apply(from);
                }
            };
        }

        @Override // java.util.AbstractList
        public T remove(int i) {
            // Removes the element from the source and returns it after mapping it.
            return this.function.apply(this.source.remove(i));
        }

        @Override // java.util.AbstractList
        public void removeRange(int i, int end) {
            // Clearing the source subList removes the whole range in one call; for example,
            // removeRange(1, 3) drops source elements 1 and 2.
            this.source.subList(i, end).clear();
        }

        @Override // java.util.AbstractCollection
        public int size() {
            return this.source.size();
        }
    }

    /**
     * Used for sources without RandomAccess. AbstractSequentialList implements get and the other
     * positional access through listIterator, so each access walks the source to that position.
     */
    public static final class TransformingSequentialList<F, T> extends AbstractSequentialList<T> implements Serializable {
        private static final long serialVersionUID = 0;
        public final e63<? super F, ? extends T> function;
        public final List<F> source;

        public TransformingSequentialList(List<F> list, e63<? super F, ? extends T> function) {
            this.source = Objects.requireNonNull(list);
            this.function = function;
        }

        @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
        public boolean isEmpty() {
            return this.source.isEmpty();
        }

        @Override // java.util.AbstractSequentialList, java.util.AbstractList, java.util.List
        public ListIterator<T> listIterator(int i) {
            return new uy8<F, T>(this.source.listIterator(i)) {
                @Override
                public T a(F from) {
                    return (T) TransformingSequentialList.this.function.apply(from);
                }
            };
        }

        @Override // java.util.AbstractList
        public void removeRange(int i, int end) {
            this.source.subList(i, end).clear();
        }

        @Override // java.util.AbstractCollection
        public int size() {
            return this.source.size();
        }
    }

    public static AbstractList transform(List list, e63 function) {
        // For example, an ArrayList gets the RandomAccess view and a LinkedList gets the
        // sequential one.
        return list instanceof RandomAccess ? new TransformingRandomAccessList(list, function) : new TransformingSequentialList(list, function);
    }
}
