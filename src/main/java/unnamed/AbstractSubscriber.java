/*
 * Base source whose subscribe runs subscribeActual, rethrowing a NullPointerException unchanged
 * and turning any other throwable, after ErrorGuard.check sees it, into a NullPointerException
 * that keeps it as the cause.
 */
package unnamed;

public abstract class AbstractSubscriber<T> implements SubscribableSource<T> {
    public abstract void subscribeActual(SingleCallback2<? super T> singleCallback2);

    @Override
    public final void subscribe(SingleCallback2<? super T> singleCallback2) {
        try {
            subscribeActual(singleCallback2);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            ErrorGuard.check(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }
}
