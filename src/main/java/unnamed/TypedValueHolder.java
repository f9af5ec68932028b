/*
 * Generic holder that pairs a value with rh7 and uh7 companions; toString shows only the rh7.
 */
package unnamed;

public final class TypedValueHolder<T> {
    public final rh7 type;
    public final T value;
    public final uh7 metadata;

    public TypedValueHolder(rh7 response, Object obj, vh7 body) {
        this.type = response;
        // Unchecked cast, so a wrong type only fails where value is read as T.
        this.value = (T) obj;
        this.metadata = body;
    }

    @Override
    public final String toString() {
        return this.type.toString();
    }
}
