/*
 * Holds a pair of ints along with the most recently requested pair. update always stores the
 * request and sets updated. It then copies each value unless that value is Integer.MIN_VALUE,
 * swapping the slots when reversed is set. For example, with reversed set, update(10, MIN_VALUE)
 * sets second to 10 and leaves first unchanged.
 */
package unnamed;

public final class PendingIntValues {
    public int first;
    public int pendingFirst;
    public int pendingSecond;
    public int second;
    public int savedFirst;
    public int savedSecond;
    public boolean reversed;
    public boolean updated;

    public final void update(int i, int i2) {
        this.pendingFirst = i;
        this.pendingSecond = i2;
        this.updated = true;
        if (this.reversed) {
            if (i2 != Integer.MIN_VALUE) {
                this.first = i2;
            }
            if (i != Integer.MIN_VALUE) {
                this.second = i;
                return;
            }
            return;
        }
        if (i != Integer.MIN_VALUE) {
            this.first = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            this.second = i2;
        }
    }
}
