/*
 * Binder stub created under the cast session proxy interface name, keeping the session delegate it
 * was given.
 */
package unnamed;

public final class CastSessionProxy extends BinderStub {
    public final CastSessionDelegate callback;

    public CastSessionProxy(CastSessionDelegate callback) {
        super("com.google.android.gms.cast.framework.ISessionProxy", 1);
        this.callback = callback;
    }
}
