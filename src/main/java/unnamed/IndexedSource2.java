/*
 * A value source that can also return its entry at an index.
 */
package unnamed;

public interface IndexedSource2<T> extends ValueSource<T> {
    SourceEntry getAt(int i);
}
