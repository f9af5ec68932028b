/*
 * Growable list of primitive ints that boxes values only at the List interface. array holds the
 * elements; only its first size slots count, and the rest is spare capacity. Each method that
 * changes contents calls ensureMutable first. Inserts at an index, bulk adds and removals also
 * bump modCount. Reads go through checkIndex, and add at an index also accepts size so it can
 * append. addAll and equals take a fast path on raw arrays when the other side is also an
 * IntArrayList2.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList2 extends GuardedList implements RandomAccess, Navigable, IntSequence {

    /**
     * Shared zero-length instance; it passes false to GuardedList, where the no-argument
     * constructor passes true.
     */
    public static final IntArrayList2 EMPTY = new IntArrayList2(new int[0], 0, false);

    public int[] array;
    public int size;

    /**
     * Starts with room for ten ints and no elements.
     */
    public IntArrayList2() {
        this(new int[10], 0, true);
    }

    public IntArrayList2(int[] array, int size, boolean copy) {
        super(copy);
        // The array is stored as given, not copied, so the caller must not keep changing it.
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object value) {
        int intValue = (int) value;
        ensureMutable();
        if (i >= 0 && i <= this.size) {
            int i10 = this.size;
            int[] iArr = this.array;
            // With spare room the tail shifts one slot right in place. For example, with size 3
            // and capacity 10, inserting at 1 moves slots 1 and 2 to 2 and 3. Otherwise a larger
            // array is built, and the head and tail are copied around the gap at i.
            if (i10 < iArr.length) {
                System.arraycopy(iArr, i, iArr, i + 1, i10 - i);
            } else {
                int[] iArr2 = new int[TrackingCallback.scaleWithOffset(i10, 3, 2, 1)];
                System.arraycopy(iArr, 0, iArr2, 0, i);
                System.arraycopy(this.array, i, iArr2, i + 1, this.size - i);
                this.array = iArr2;
            }
            this.array[i] = intValue;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(StringConcat.concat(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object value) {
        int i = (int) value;
        addInt(i);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = lpa.a;
        collection.getClass();
        if (!(collection instanceof IntArrayList2)) {
            return super.addAll(collection);
        }
        IntArrayList2 intArrayList2 = (IntArrayList2) collection;
        int i = intArrayList2.size;
        if (i == 0) {
            return false;
        }
        int i10 = this.size;
        // Guards the new size against int overflow; for example, size Integer.MAX_VALUE - 1 plus 2
        // elements throws before anything changes.
        if (Integer.MAX_VALUE - i10 < i) {
            throw new OutOfMemoryError();
        }
        int i11 = i10 + i;
        int[] iArr = this.array;
        // Grows to exactly the combined size, leaving no spare capacity.
        if (i11 > iArr.length) {
            int[] copy = Arrays.copyOf(iArr, i11);
            this.array = copy;
        }
        System.arraycopy(intArrayList2.array, 0, this.array, this.size, intArrayList2.size);
        this.size = i11;
        this.modCount++;
        return true;
    }

    public final void addInt(int i) {
        ensureMutable();
        int i10 = this.size;
        int[] iArr = this.array;
        // When the array is full it is reallocated via scaleWithOffset before the write at index
        // size.
        if (i10 == iArr.length) {
            int[] iArr2 = new int[TrackingCallback.scaleWithOffset(i10, 3, 2, 1)];
            System.arraycopy(iArr, 0, iArr2, 0, i10);
            this.array = iArr2;
        }
        int[] iArr3 = this.array;
        int i11 = this.size;
        this.size = i11 + 1;
        iArr3[i11] = i;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringConcat.concat(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares only the first size ints, so spare capacity never affects equality; other
        // collections go to the inherited equals.
        if (obj instanceof IntArrayList2) {
            IntArrayList2 intArrayList2 = (IntArrayList2) obj;
            if (this.size != intArrayList2.size) return false;

            int[] iArr = intArrayList2.array;
            for (int i = 0; i < this.size; i++) {
                if (this.array[i] != iArr[i]) return false;

            }
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Integer.valueOf(this.array[i]);
    }

    @Override
    public final ResizableList mutableCopyWithCapacity(int i) {
        // The new capacity must hold every current element; the copy keeps this size, and
        // Arrays.copyOf pads the extra slots with zeros.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        int[] copy = Arrays.copyOf(this.array, i);
        return new IntArrayList2(copy, this.size, true);
    }

    @Override
    public final int hashCode() {
        // Same 31-based fold as List.hashCode over Integer elements: [1, 2] gives 31*1+1 = 32,
        // then 32*31+2 = 994.
        int i = 1;
        for (int i10 = 0; i10 < this.size; i10++) {
            i = (i * 31) + this.array[i10];
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-Integer argument, null included, yields -1, so contains is false for it.
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = (int) obj;
        int i = this.size;
        for (int i10 = 0; i10 < i; i10++) {
            if (this.array[i10] == intValue) {
                return i10;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        int[] iArr = this.array;
        int i10 = iArr[i];
        int i11 = this.size;
        // Removing the last element needs no shift; the stale int beyond size is simply ignored.
        if (i < i11 - 1) {
            System.arraycopy(iArr, i + 1, iArr, i, i11 - i - 1);
        }
        this.size--;
        this.modCount++;
        return i10;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex >= fromIndex) {
            int[] array = this.array;
            // Moves the tail down over the gap: with size 5, range [1,3) copies elements 3 and 4
            // into slots 1 and 2, leaving size 3.
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        } else {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
    }

    @Override
    public final Object set(int index, Object element) {
        int intValue = (int) element;
        ensureMutable();
        checkIndex(index);
        int[] array = this.array;
        // Returns the replaced value, boxed; modCount is untouched because the size does not
        // change.
        int i = array[index];
        array[index] = intValue;
        return i;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
