/*
 * Holds one ValueDelegate reference, fixed at construction in a final field.
 */
package unnamed;

public final class ValueHolder5 {
    public final ValueDelegate delegate;

    public ValueHolder5(ValueDelegate delegate) {
        this.delegate = delegate;
    }
}
