/*
 * Growable array-backed object list serving as a protobuf repeated field. Live elements sit in
 * array[0, size); add grows the array when it is full, and every mutator first calls
 * ensureIsMutable, then bumps modCount. A shared immutable empty instance serves as the default,
 * and mutableCopyWithCapacity produces a mutable copy with room to grow.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends AbstractProtobufList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ObjectArrayList2 EMPTY_LIST;
    /**
     * Slots from size up to array.length are spare capacity; only the first size entries are live.
     */
    public Object[] array;
    public int size;


    static {
        // EMPTY_LIST is built with mutability false, so any add, remove or set on it fails in
        // ensureIsMutable.
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        EMPTY_LIST = new ObjectArrayList2(objArr, 0, false);
    }


    public ObjectArrayList2(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        // An index equal to size is allowed and means append at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(StringJoins.ofInts(i, this.size, "Index:", ", Size:"));
        }
        int i2 = i + 1;
        Object[] objArr = this.array;
        int length = objArr.length;
        // With spare room, shifts the tail [i, size) one slot right in place; with size 3 and
        // capacity 5, inserting at 1 moves elements 1..2 to slots 2..3.
        if (this.size < length) {
            System.arraycopy(objArr, i, objArr, i2, this.size - i);
        } else {
            // When full, allocates a larger array and copies the head and the tail around the gap
            // at i, so no second shift is needed.
            Object[] objArr2 = new Object[ExecutorShutdownConsumer.clampedScale(length, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, objArr2, 0, i);
            System.arraycopy(this.array, i, objArr2, i2, this.size - i);
            this.array = objArr2;
        }
        this.array[i] = obj;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            this.array = Arrays.copyOf(objArr, ExecutorShutdownConsumer.clampedScale(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringJoins.ofInts(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final ProtobufList mutableCopyWithCapacity(int i) {
        // A capacity below the current size would drop elements, so it is rejected.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        // A requested capacity of 0, possible only when size is 0, reuses the shared empty array
        // instead of allocating.
        return new ObjectArrayList2(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i), this.size, true);
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; only size drops.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
