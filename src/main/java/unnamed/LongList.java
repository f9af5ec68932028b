/*
 * Growable list of primitive longs: size counts the used slots, and data is the backing array,
 * which grows by copying.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    public int size;
    public long[] data;

    public LongList(int i) {
        this.data = new long[i];
    }

    public final void add(long j) {
        int i = this.size;
        long[] jArr = this.data;
        // A full array doubles; for example, capacity 4 becomes 8 on the fifth add.
        if (i == jArr.length) {
            this.data = Arrays.copyOf(jArr, i * 2);
        }
        long[] jArr2 = this.data;
        int i2 = this.size;
        this.size = i2 + 1;
        jArr2[i2] = j;
    }

    public final void addAll(long[] jArr) {
        int length = jArr.length + this.size;
        long[] jArr2 = this.data;
        if (length > jArr2.length) {
            // Grows to the larger of double the capacity and the needed length; for example,
            // capacity 4 and size 3 plus 7 values needs 10, so the new capacity is 10.
            this.data = Arrays.copyOf(jArr2, Math.max(jArr2.length * 2, length));
        }
        System.arraycopy(jArr, 0, this.data, this.size, jArr.length);
        this.size = length;
    }

    public final long get(int i) {
        // Bounds are checked against size, not capacity.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(LogUtils.buildMessage(i, "Invalid index ", ", size is ").append(this.size).toString());
        }
        return this.data[i];
    }
}
