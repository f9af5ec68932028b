/*
 * Sends a status string and a boolean across a Binder to a remote session.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteSessionProxy extends BinderProxyBase implements RemoteSession {
    @Override
    public final void sendStatus(String text, boolean flag) throws RemoteException {
        Parcel parcel = obtainParcel();
        ClassLoader classLoader = ParcelSupport.classLoader;
        // The flag goes in as an int before the text, the order the receiving side must read them
        // in.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeString(text);
        try {
            // One-way call for transaction code 1
            this.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycling in finally returns the parcel even when transact throws.
            parcel.recycle();
        }
    }

    public RemoteSessionProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
