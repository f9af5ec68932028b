/*
 * Callback for an asynchronous job, with methods for subscription, a success value, completion and
 * an error.
 */
package unnamed;

public interface SingleCallback<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable2 disposable);

    void onSuccess(T t);
}
