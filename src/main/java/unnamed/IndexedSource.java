/*
 * Extends ValueSource with a single int-to-int method, indexAt.
 */
package unnamed;

public interface IndexedSource<T> extends ValueSource<T> {
    int indexAt(int i);
}
