/*
 * Two-argument consumer whose accept may throw the checked RemoteException from a remote call.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteBiConsumer<T, U> {
    void accept(T t, U u) throws RemoteException;
}
