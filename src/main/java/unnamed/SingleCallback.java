package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public interface SingleCallback<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
