/*
 * Client-side proxy for a remote tag manager service: each method fills a parcel with its
 * arguments and sends it with a fixed transaction code.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TagManagerServiceProxy extends BaseProxy implements ITagManagerService {

    public TagManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.internal.ITagManagerService");
    }

    @Override
    public final void pushEvent(String str, Bundle bundle, String str2, long j, boolean z) throws RemoteException {
        // Write order must match the order in which the service reads: first string, bundle,
        // second string, long, then the flag as 1 or 0.
        Parcel data = obtainParcel();
        data.writeString(str);
        ParcelHelper.writeParcelable(data, bundle);
        data.writeString(str2);
        data.writeLong(j);
        data.writeInt(z ? 1 : 0);

        transact(data, 101);
    }

    @Override
    public final void startDispatch() throws RemoteException {
        // Start and dispatch send a parcel that carries no arguments.
        transact(obtainParcel(), 102);
    }

    @Override
    public final void dispatch() throws RemoteException {
        transact(obtainParcel(), 3);
    }

    @Override
    public final void initialize(String str, String str2, String str3, TagManagerCallback iTagManagerCallback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        data.writeString(null);
        // The callback is written as a binder interface so the service can call back into this
        // process.
        ParcelHelper.writeStrongInterface(data, iTagManagerCallback);
        transact(data, 2);
    }
}
