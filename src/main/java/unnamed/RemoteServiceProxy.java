/*
 * Client-side binder proxy for RemoteService. Each method fills a request parcel from
 * createRequestParcel and sends it with its own fixed transaction code from 1 to 4. Codes 2 and 3
 * read one reply value and recycle the reply parcel.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteProxy implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // unnamed.RemoteService
    public final int handleActivityResult(int i, int i2, Intent intent) throws RemoteException {
        Parcel fillParcel = createRequestParcel();
        // The write order (intent, then i, then i2) must match the order in which the receiving
        // side reads the parcel.
        ParcelHelper.writeParcelable(fillParcel, intent);
        fillParcel.writeInt(i);
        fillParcel.writeInt(i2);
        Parcel transactForReply = transactForReply(fillParcel, 2);
        int readInt = transactForReply.readInt();
        // The reply parcel is recycled right after its single value is read, so nothing else may
        // be read from it.
        transactForReply.recycle();
        return readInt;
    }

    @Override // unnamed.RemoteService
    public final IBinder bindService(Intent intent) throws RemoteException {
        Parcel fillParcel = createRequestParcel();
        ParcelHelper.writeParcelable(fillParcel, intent);
        Parcel transactForReply = transactForReply(fillParcel, 3);
        IBinder readStrongBinder = transactForReply.readStrongBinder();
        transactForReply.recycle();
        return readStrongBinder;
    }

    @Override // unnamed.RemoteService
    public final void unbind() throws RemoteException {
        // unbind and bind send empty requests, with codes 4 and 1, through transactAndRead; no
        // reply value is returned to the caller.
        transactAndRead(createRequestParcel(), 4);
    }

    @Override // unnamed.RemoteService
    public final void bind() throws RemoteException {
        transactAndRead(createRequestParcel(), 1);
    }
}
