/*
 * Fixed buffer of 256 slots that stores rows in insertion order.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;

public final class ObjectBuffer<T> {
    public int size = 0;
    public final Object[] items = new Object[256];

    public final void add(ArrayRow row) {
        int i = this.size;
        Object[] objArr = this.items;
        // Once full, further rows are silently dropped, so the 257th add leaves size at 256.
        if (i >= objArr.length) {
            return;
        }
        objArr[i] = row;
        this.size = i + 1;
    }
}
