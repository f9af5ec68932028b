/*
 * A queue contract with offer, poll, clear and isEmpty, where poll may throw any Throwable.
 */
package unnamed;

public interface SimpleQueue<T> {

    T poll() throws Throwable;

    void clear();

    boolean offer(T value);

    boolean isEmpty();
}
