/*
 * Holds a size counter and a backing array that starts as a five-slot array.
 */
package unnamed;

public final class ChunkedArrayBuffer<T> {
    public int size;
    public final Object[] initialArray = new Object[5];
    public Object[] array = this.initialArray;
}
