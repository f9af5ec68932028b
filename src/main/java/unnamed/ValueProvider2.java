/*
 * Generic contract that exposes one value through getValue.
 */
package unnamed;

public interface ValueProvider2<T> {

    T getValue();
}
