/*
 * j, k and l each store a result object only when r0.A.b accepts replacing null with it, and
 * return false otherwise. j and k then call r0.b on this object. l links the result to another
 * future, either storing its result at once or storing an r0.f that ties the two together.
 */
package unnamed;

import java.util.Objects;

public final class hv7<V> extends r0<V> {
    public final boolean j(V obj) {
        Object obj2;
        // A null value is stored as r0.B, since null is the state these b calls test for.
        if (obj == null) {
            obj2 = r0.B;
        } else {
            obj2 = obj;
        }
        if (r0.A.b(this, null, obj2)) {
            r0.b(this);
            return true;
        }
        return false;
    }

    public final boolean k(Throwable th) {
        // A null throwable throws NullPointerException before any state changes.
        r0.c failure = new r0.c(Objects.requireNonNull(th));
        if (r0.A.b(this, null, failure)) {
            r0.b(this);
            return true;
        }
        return false;
    }

    public final boolean l(rl4<? extends V> listenableFuture) {
        r0.c failure;
        listenableFuture.getClass();
        Object obj = this.v;
        if (obj == null) {
            // If the source is already done, its result, read through r0.e, is stored at once.
            if (listenableFuture.isDone()) {
                Object objDone = r0.e(listenableFuture);
                if (r0.A.b(this, null, objDone)) {
                    r0.b(this);
                    return true;
                }
                return false;
            }
            // Otherwise an r0.f linking this object to the source is stored first, then registered
            // on the source with t42.INSTANCE. If registration throws, the link is replaced with a
            // failure, or with r0.c.b when even that failure cannot be built, and true is still
            // returned.
            r0.f setFuture = new r0.f(this, listenableFuture);
            if (r0.A.b(this, null, setFuture)) {
                try {
                    listenableFuture.g(setFuture, t42.INSTANCE);
                    return true;
                } catch (Throwable th) {
                    try {
                        failure = new r0.c(th);
                    } catch (Throwable unused) {
                        failure = r0.c.b;
                    }
                    r0.A.b(this, setFuture, failure);
                    return true;
                }
            }
            // When the link could not be stored, v is read again to see what won.
            obj = this.v;
        }
        // If this object already holds an r0.b, the source is cancelled with that object's a flag.
        // Either way false is returned.
        if (obj instanceof r0.b) {
            listenableFuture.cancel(((r0.b) obj).a);
        }
        return false;
    }
}
