/*
 * Binder proxy that passes its IBinder and descriptor straight to RemoteServiceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends RemoteServiceProxy {
    public BinderConnection(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
