/*
 * Holds an nu7 listener, records kj0 as owner class, and passes the Cast ISessionManagerListener
 * descriptor upward.
 */
package unnamed;

public final class SessionManagerListenerStub extends a6a {
    public final nu7 listener;
    public final Class ownerClass;

    public SessionManagerListenerStub(nu7 listener) {
        super("com.google.android.gms.cast.framework.ISessionManagerListener", 1);
        this.listener = listener;
        this.ownerClass = kj0.class;
    }
}
