/*
 * Declares a Binder interface with two callbacks, each receiving a Play services Status and able
 * to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onResult(Status status) throws RemoteException;

    void onStatusUpdate(Status status) throws RemoteException;
}
