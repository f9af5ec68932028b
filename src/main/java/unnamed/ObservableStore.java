/*
 * Combines state source and value collector with membership test, clearing, state access.
 */
package unnamed;

public interface ObservableStore<T> extends StateSource<T>, ValueCollector<T> {
    boolean contains(T item);

    void clear();

    ObservableValue getState();
}
