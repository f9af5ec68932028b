/*
 * Binder proxy that sends an event to another process as a one-way transaction with code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEventProxy
  extends BaseBinderProxy
  implements EventListenerService
{
  @Override
  public final void sendEvent(long paramLong, String paramString1, String paramString2, Bundle paramBundle)
    throws RemoteException
  {
    // The receiving side must read in this order: two strings, the bundle, then the long. The long
    // goes last even though it is the first parameter.
    Parcel localParcel = obtainParcel();
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    ParcelHelper.writeBundle(localParcel, paramBundle);
    localParcel.writeLong(paramLong);
    transactOneway(localParcel, 1);
  }
  
  public RemoteEventProxy(IBinder paramIBinder, String paramString)
  {
    super(paramIBinder, paramString);
  }
}
