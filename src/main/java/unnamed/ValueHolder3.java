/*
 * Holds one value, fixed at construction, as a Holder2.
 */
package unnamed;

public final class ValueHolder3 implements Holder2 {
    public final Object value;

    public ValueHolder3(final Object value) {
        this.value = value;
    }
}
