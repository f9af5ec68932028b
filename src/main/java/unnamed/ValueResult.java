/*
 * Holds a value and the index it was taken from; the second constructor argument goes to the
 * superclass.
 */
package unnamed;

public final class ValueResult<T> extends BaseResult<T> {
    public final T value;
    public final int takenFromIndex;

    public ValueResult(int i, int i2, Object obj) {
        super(i2);
        this.value = (T) obj;
        this.takenFromIndex = i;
    }
}
