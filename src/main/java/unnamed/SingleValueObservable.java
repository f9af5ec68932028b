/*
 * On each subscribeActual call, emits UnitValue.INSTANCE once and then completes, never signalling
 * an error.
 */
package unnamed;

public final class SingleValueObservable extends BaseObservable<Object> {
    public final static SingleValueObservable INSTANCE = new SingleValueObservable();

    @Override
    public final void subscribeActual(ValueObserver<? super Object> observer) {
        observer.onNext(UnitValue.INSTANCE);
        observer.onComplete();
    }
}
