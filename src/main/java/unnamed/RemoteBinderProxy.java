/*
 * Wraps an IBinder through BaseBinderProxy, typed as RemoteInterface; it declares no members of
 * its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BaseBinderProxy implements RemoteInterface {

    public RemoteBinderProxy(IBinder iBinder) {
        super(iBinder);
    }
}
