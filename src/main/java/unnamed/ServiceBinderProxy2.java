/*
 * Wraps an IBinder and a descriptor through RemoteBinderProxy as a RemoteServiceInterface, adding
 * no members of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends RemoteBinderProxy implements RemoteServiceInterface {
    public ServiceBinderProxy2(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
