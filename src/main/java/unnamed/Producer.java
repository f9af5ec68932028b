/*
 * Exposes a source, typed uw2 of T, for consumers to read.
 */
package unnamed;

public interface Producer<T> {
    uw2<T> getSource();
}
