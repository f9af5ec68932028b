/*
 * Callback with hooks for subscription, for a success value and for an error.
 */
package unnamed;

public interface SingleCallback2<T> {
    void onError(Throwable error);

    void onSubscribe(Disposable2 disposable);

    void onSuccess(T value);
}
