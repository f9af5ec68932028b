/*
 * Wraps a single immutable int value, which getValue returns unchanged.
 */
package unnamed;

public final class ValueHolder2 {

    /**
     * Stored value.
     */
    public final int value;

    public ValueHolder2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
