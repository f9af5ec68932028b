/*
 * Abstract b01 source whose subscribe entry point b runs the subclass's subscribeActual and
 * funnels failures through tg2.a and dl7.b before rethrowing. The helpers build on b: mergeWith
 * packs this and another source into an mz0, test subscribes a fresh ob2 and returns it, and
 * timeout wraps this source with j63.d and the given action in a zz0.
 */
package unnamed;

public abstract class AbstractObservable3 implements b01 {
    public abstract void subscribeActual(xz0 observer);

    // Null pointer errors pass through; any other failure is reported and rethrown wrapped in one.
    @Override
    public final void b(xz0 observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            tg2.a(e);
            dl7.b(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            // The original failure stays reachable as the cause of the thrown exception.
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    public final mz0 mergeWith(AbstractObservable3 other) {
        // The array holds this source first, then other.
        b01[] sources = {this, other};
        return new mz0(sources);
    }

    public final ob2 test() {
        ob2 observer = new ob2();
        b(observer);
        return observer;
    }

    public final zz0 timeout(k7 action) {
        return new zz0(this, j63.d, action);
    }
}
