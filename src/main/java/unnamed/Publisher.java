/*
 * Single-method interface; subscribe hands an observer to this publisher.
 */
package unnamed;

@FunctionalInterface
public interface Publisher<T> {
    void subscribe(w48<? super T> observer);
}
