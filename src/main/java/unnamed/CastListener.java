/*
 * Binder-facing callback interface through which a remote Cast session reports application status,
 * connection failure, disconnection, status and volume changes, and stops; every call can throw
 * RemoteException across the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastListener extends IInterface {
    void onApplicationStatus(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;

    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onStatusChanged(boolean z) throws RemoteException;

    void onStopped(int i) throws RemoteException;

    void onVolumeChanged(int i) throws RemoteException;
}
