/*
 * Tests whether a long index lies in the half-open range from 0 up to size.
 */
package unnamed;

public final class IndexRanges {
    public static boolean isIndexInRange(long index, long size) {
        return 0 <= index && index < size;
    }
}
