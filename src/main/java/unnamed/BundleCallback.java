/*
 * Binder interface with one callback method that hands a Bundle to the other side and may throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void deliverResult(Bundle bundle) throws RemoteException;
}
