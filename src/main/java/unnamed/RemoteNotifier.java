/*
 * Binder interface for reporting a version and sending timestamped, named events with origin and
 * extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteNotifier extends IInterface {
    int getVersion() throws RemoteException;

    void sendEvent(long timestamp, String origin, String name, Bundle extras) throws RemoteException;
}
