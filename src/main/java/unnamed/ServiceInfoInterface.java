/*
 * Binder interface that returns a service info handle; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInfoInterface extends IInterface {
    RemoteObjectHandle getServiceInfo() throws RemoteException;
}
