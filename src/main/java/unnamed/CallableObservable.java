/*
 * On subscribe, hands the observer a disposable and then runs the callable. A throw is passed to
 * tg2.a and then to onError, and normal return calls observer.a; each of these happens only while
 * disposable.a() is false.
 */
package unnamed;

public final class CallableObservable extends lz0 {
    public final ProtoWriteCallable callable;

    public CallableObservable(ProtoWriteCallable callable) {
        this.callable = callable;
    }

    @Override // unnamed.lz0
    public final void f(xz0 observer) {
        kc7<Runnable> disposable = new zk7(j63.b);
        observer.b(disposable);
        try {
            this.callable.call();
        } catch (Throwable th) {
            tg2.a(th);
            if (!disposable.a()) {
                observer.onError(th);
            }
            return;
        }
        if (disposable.a()) {
            return;
        }
        observer.a();
    }
}
