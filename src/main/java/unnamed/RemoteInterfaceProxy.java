/*
 * Client side of a Binder interface. newRequestParcel starts a request with the interface token.
 * transactAndRead sends that request under a code, rethrows any exception the remote side wrote
 * into the reply, and returns the reply, which the caller then owns.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactAndRead(Parcel request, int code) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // The flags value 0 makes this a two-way call that waits for the reply.
            this.binder.transact(code, request, response, 0);
            response.readException();
            return response;
        } catch (RuntimeException e) {
            // The reply never reaches the caller on this path, so it is recycled here.
            response.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not reuse it.
            request.recycle();
        }
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
