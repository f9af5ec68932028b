/*
 * Source of values of type T that accepts an observer through c.
 */
package unnamed;

public interface m58<T> {
    void c(x48<? super T> observer);
}
