/*
 * Binder base that registers itself as the local interface for the given descriptor and routes
 * incoming transactions to onTransactInternal.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {
    public InterfaceBinder(String iface) {
        // attachInterface lets queryLocalInterface with the same descriptor return this object
        // within the same process.
        attachInterface(this, iface);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes such as INTERFACE_TRANSACTION. The
        // framework handles those first, and only unhandled ones fall through. App codes first
        // have their interface token checked by enforceInterface, which throws SecurityException
        // on a mismatch.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactInternal(code, data, reply);
    }

    /**
     * The base version throws a NullPointerException through throw null for every code.
     */
    public boolean onTransactInternal(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }
}
