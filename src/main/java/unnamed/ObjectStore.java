/*
 * An interface for a store addressed by index, with typed reads, puts and a reset.
 */
package unnamed;

public interface ObjectStore {
    void reserve(int i);
    void reset();

    <T> T getAs(int i, Class<T> cls);

    Object getRaw();

    <T> void put(T t);
}
