/*
 * Supplier that returns the value given at construction on every get.
 */
package unnamed;

public final class ConstantProvider<T> implements tm2<T> {
    public final T value;

    public ConstantProvider(T t) {
        this.value = t;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
