package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Callback for one result: a value through onSuccess or a failure through onError.
 */
public interface SingleCallback2<T> {
    void onError(Throwable error);

    void onSubscribe(Disposable disposable);

    void onSuccess(T value);
}
