/*
 * An array-backed list of objects: elements holds the values in slots 0 to size-1, and any slots
 * past size are spare capacity. Each mutator calls ensureMutable first and increments modCount.
 * The add methods grow a full array to the length returned by
 * ExecutorShutdownConsumer.clampedScale. EMPTY_LIST shares a zero-length array and is built with
 * false passed to the base constructor, while copyWithCapacity passes true.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess
{
    public static final Object[] EMPTY_ARRAY;
    public static final ObjectArrayList EMPTY_LIST;
    public Object[] elements;
    public int size;
    
    static {
        EMPTY_ARRAY = new Object[0];
        EMPTY_LIST = new ObjectArrayList(ObjectArrayList.EMPTY_ARRAY, 0, false);
    }
    
    public ObjectArrayList(final Object[] elements, final int size, final boolean b) {
        super(b);
        this.elements = elements;
        this.size = size;
    }
    
    @Override
    public final void add(final int n, final Object o) {
        this.ensureMutable();
        // Inserting at index size is allowed and appends; only an index below 0 or above size
        // throws.
        if (n < 0 || n > (this).size) {
            throw new IndexOutOfBoundsException(MessageBuilder.buildString((this).size, n, (byte) 13, "Index:", ", Size:"));
        }
        final Object[] elements = this.elements;
        final int length = elements.length;
        // With spare room, the tail shifts one slot right in place. For example, with size 3 in a
        // length-5 array, inserting at 1 moves slots 1 and 2 to slots 2 and 3.
        if ((this).size < length) {
            System.arraycopy(elements, n, elements, n + 1, (this).size - n);
        }
        else {
            // When the array is full, a larger one is allocated and the two halves are copied
            // around a gap at n, leaving slot n free for the new element.
            final Object[] elements2 = new Object[ExecutorShutdownConsumer.clampedScale(length, 3, 2, 1, 10)];
            System.arraycopy((this).elements, 0, elements2, 0, n);
            System.arraycopy((this).elements, n, elements2, n + 1, (this).size - n);
            this.elements = elements2;
        }
        (this).elements[n] = o;
        ++this.size;
        ++this.modCount;
    }
    
    @Override
    public final boolean add(final Object o) {
        this.ensureMutable();
        if ((this).size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, ExecutorShutdownConsumer.clampedScale(this.elements.length, 3, 2, 1, 10));
        }
        this.elements[(this).size++] = o;
        ++this.modCount;
        return true;
    }
    
    public final void checkIndex(final int n) {
        // Reads, writes and removals are limited to 0..size-1, so spare capacity is never exposed.
        if (n < 0 || n >= (this).size) {
            throw new IndexOutOfBoundsException(MessageBuilder.buildString((this).size, n, (byte) 13, "Index:", ", Size:"));
        }
    }
    
    @Override
    public final ResizableList copyWithCapacity(final int n) {
        // The requested capacity must hold every current element, and a smaller value throws
        // IllegalArgumentException. A capacity of 0, which only an empty list can request, reuses
        // EMPTY_ARRAY.
        if (n >= (this).size) {
            final Object[] elements;
            if (n == 0) {
                elements = ObjectArrayList.EMPTY_ARRAY;
            }
            else {
                elements = Arrays.copyOf(this.elements, n);
            }
            return new ObjectArrayList(elements, this.size, true);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.elements[n];
    }
    
    @Override
    public final Object remove(final int n) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o = elements[n];
        final int size = (this).size;
        // Removing the last element needs no shift; otherwise every element after n moves one slot
        // left.
        if (n < size - 1) {
            System.arraycopy(elements, n + 1, elements, n, size - n - 1);
        }
        --(this).size;
        ++this.modCount;
        return o;
    }
    
    @Override
    public final Object set(final int n, final Object o) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] elements = this.elements;
        final Object o2 = elements[n];
        elements[n] = o;
        // set also increments modCount, even though the size does not change.
        ++this.modCount;
        return o2;
    }
    
    @Override
    public final int size() {
        return (this).size;
    }
}
