/*
 * Holds one fixed value and returns it from every get call. The of factory rejects null, while the
 * public constructor accepts any value.
 */
package unnamed;

public final class ConstantFactory<T> implements ValueConsumer<T>, ValueProvider<T> {
    public final T value;

    public ConstantFactory(T value) {
        this.value = value;
    }

    public static ConstantFactory of(Object obj) {
        if (obj == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ConstantFactory<>(obj);
    }

    @Override
    public final T get() {
        return this.value;
    }
}
