/*
 * Generic source that delivers values of type T to a SingleCallback registered through subscribe.
 */
package unnamed;

public interface Publisher2<T> {
    void subscribe(SingleCallback<? super T> singleObserver);
}
