/*
 * An int list backed by a primitive array with a logical size; it exposes boxed Integer values
 * through the List interface but stores plain ints. Every mutator calls the base's ensureIsMutable
 * first, and the shared EMPTY_LIST is built with that flag false while new lists pass true. add,
 * addAll, remove and removeRange bump modCount. Capacity grows through scaleWithOffset when the
 * array is full, and bulk appends from another IntArrayList copy arrays directly.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractProtoList implements RandomAccess, ActionMarker, RandomAccessListLike {
    public static final IntArrayList EMPTY_LIST = new IntArrayList(new int[0], 0, false);
    /**
     * Only the first size slots are meaningful; the slots beyond them are spare capacity.
     */
    public int[] elements;
    public int size;

    public IntArrayList() {
        this(new int[10], 0, true);
    }

    public IntArrayList(int[] iArr, int i, boolean z) {
        super(z);
        this.elements = iArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        // Unboxing runs before the mutability and index checks, so a null or non-Integer argument
        // fails first.
        int intValue = ((Integer) obj).intValue();
        ensureIsMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(TextJoiner.join(i, this.size, "Index:", ", Size:"));
        }
        int i2 = this.size;
        int i3 = i + 1;
        int[] iArr = this.elements;
        if (i2 < iArr.length) {
            // With room to spare, the elements from i onward shift right by one in place;
            // inserting at 1 into [5, 7, 9] moves 7 and 9 and yields [5, x, 7, 9].
            System.arraycopy(iArr, i, iArr, i3, i2 - i);
        } else {
            int[] iArr2 = new int[TrackingCallback.scaleWithOffset(i2, 3, 2, 1)];
            // When the array is full, the prefix and the shifted suffix are copied into the larger
            // array around the empty slot i.
            System.arraycopy(iArr, 0, iArr2, 0, i);
            System.arraycopy(this.elements, i, iArr2, i3, this.size - i);
            this.elements = iArr2;
        }
        this.elements[i] = intValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = Charsets2.CHARSET;
        collection.getClass();
        // Other collections fall back to the base class implementation.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList intArrayList = (IntArrayList) collection;
        int i = intArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // The check is written as a subtraction so that it cannot overflow itself; a total above
        // Integer.MAX_VALUE throws OutOfMemoryError.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        int[] iArr = this.elements;
        if (i3 > iArr.length) {
            // Here the array grows to exactly the combined size rather than by the usual growth
            // step.
            this.elements = Arrays.copyOf(iArr, i3);
        }
        System.arraycopy(intArrayList.elements, 0, this.elements, this.size, intArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    public final void addInt(int i) {
        ensureIsMutable();
        int i2 = this.size;
        int[] iArr = this.elements;
        if (i2 == iArr.length) {
            int[] iArr2 = new int[TrackingCallback.scaleWithOffset(i2, 3, 2, 1)];
            System.arraycopy(iArr, 0, iArr2, 0, i2);
            this.elements = iArr2;
        }
        int[] iArr3 = this.elements;
        int i3 = this.size;
        this.size = i3 + 1;
        iArr3[i3] = i;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(TextJoiner.join(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Other lists are compared by the base class; two IntArrayLists are equal when their
            // sizes and every element match.
            if (!(obj instanceof IntArrayList)) {
                return super.equals(obj);
            }
            IntArrayList intArrayList = (IntArrayList) obj;
            if (this.size != intArrayList.size) {
                return false;
            }
            int[] iArr = intArrayList.elements;
            for (int i = 0; i < this.size; i++) {
                if (this.elements[i] != iArr[i]) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final ProtoMap mutableCopyWithCapacity(int i) {
        // The requested capacity must hold the current elements, and the copy is always mutable,
        // even when made from an immutable list.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.elements, i), this.size, true);
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Integer.valueOf(this.elements[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the same recurrence as List.hashCode over Integers, so equal lists hash alike;
            // [1, 2] gives 31 + 1 = 32, then 32 · 31 + 2 = 994.
            i = (i * 31) + this.elements[i2];
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Non-Integer arguments, including Long values, are never found, so contains returns false
        // for them.
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.size;
            for (int i2 = 0; i2 < i; i2++) {
                if (this.elements[i2] == intValue) {
                    return i2;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        ensureIndexInRange(i);
        int[] iArr = this.elements;
        int i2 = iArr[i];
        int i3 = this.size;
        if (i < i3 - 1) {
            System.arraycopy(iArr, i + 1, iArr, i, (i3 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(i2);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureIsMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        int[] iArr = this.elements;
        // The tail from i2 moves down to i; for example, [a, b, c, d, e] with (1, 3) becomes [a,
        // d, e], and size becomes 5 − 2 = 3.
        System.arraycopy(iArr, i2, iArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        int intValue = ((Integer) obj).intValue();
        ensureIsMutable();
        ensureIndexInRange(i);
        int[] iArr = this.elements;
        int i2 = iArr[i];
        // Replacing a value does not change the list's structure, so modCount stays as it is.
        iArr[i] = intValue;
        return Integer.valueOf(i2);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        addInt(((Integer) obj).intValue());
        return true;
    }
}
