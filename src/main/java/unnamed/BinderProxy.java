/*
 * Wraps an IBinder in ow9 and marks it as a RemoteCallbackInterface.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends ow9 implements RemoteCallbackInterface {
    public BinderProxy(IBinder iBinder) {
        super(iBinder);
    }
}
