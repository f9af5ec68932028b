/*
 * Binder interface whose single remote callback receives one measurement event object.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzop;

public interface IMeasurementListener extends IInterface
{
    void onEvent(final zzop p0) throws RemoteException;
}
