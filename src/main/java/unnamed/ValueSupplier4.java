/*
 * provider that reads the holder's value field at each get call instead of keeping a copy.
 */
package unnamed;

public final class ValueSupplier4 implements Provider3 {
    public final ValueHolder value;

    public ValueSupplier4(ValueHolder value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value.value;
    }
}
