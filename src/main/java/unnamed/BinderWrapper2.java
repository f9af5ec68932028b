/*
 * Exposes a settable remote binder through BinderInterface, returning whatever remote holds,
 * possibly null.
 */
package unnamed;

import android.os.IBinder;

public final class BinderWrapper2 implements BinderInterface {
    public IBinder remote;

    @Override // unnamed.BinderInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
