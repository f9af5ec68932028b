/*
 * Binder interface through which a remote side delivers a Bundle via onBundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallbackService extends IInterface {
    void onBundle(Bundle bundle) throws RemoteException;
}
