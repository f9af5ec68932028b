/*
 * Binder-facing callback that delivers one result Bundle from a remote call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;
}
