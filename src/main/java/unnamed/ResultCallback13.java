/*
 * IInterface callback delivering a raw List result; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ResultCallback13 extends IInterface {
    void onResultList(List list) throws RemoteException;
}
