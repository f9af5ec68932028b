/*
 * Binder callback interface that receives one logged event as a long, two strings and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AnalyticsCallback extends IInterface {
    void onEventLogged(long j, String str, String str2, Bundle bundle) throws RemoteException;
}
