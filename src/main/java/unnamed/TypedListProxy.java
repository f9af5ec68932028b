/*
 * Binder proxy whose onResultList writes the list into a fresh parcel as a typed Parcelable list
 * and passes it to sendTransaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class TypedListProxy extends BinderProxyBase implements ResultCallback13 {
    public TypedListProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public final void onResultList(List list) throws RemoteException {
        Parcel data = createParcel();
        data.writeTypedList(list);
        sendTransaction(data);
    }
}
