/*
 * Binder interface with one remote call, which carries a GetServiceRequest and the callbacks stub
 * to use with it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceCallbacks extends IInterface {
    void getService(GmsCallbacksStub callbacks, GetServiceRequest request) throws RemoteException;
}
