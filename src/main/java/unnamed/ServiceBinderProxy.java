/*
 * Passes a binder and its interface descriptor unchanged to RemoteServiceProxy2 and adds no
 * behavior of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends RemoteServiceProxy2 {

    /** Wraps {@link android.os.IBinder}. */
    public ServiceBinderProxy(IBinder binder,
                              String interfaceDescriptor) {
        super(binder, interfaceDescriptor);
    }

}
