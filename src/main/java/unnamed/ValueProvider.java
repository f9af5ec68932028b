package unnamed;

public interface ValueProvider<T> {

    /**
     * Gets the current value.
     */
    T get();
}
