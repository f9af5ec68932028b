/*
 * Base class for a Binder service stub that registers itself under a descriptor string and sorts
 * incoming transaction codes. Codes above 0xFFFFFF go to the framework's Binder handling. Lower
 * codes have the caller's descriptor checked and are then passed to onUnknownTransaction, which
 * subclasses override. enforceFullyConsumed lets a handler reject a parcel that still has unread
 * bytes.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    /**
     * attachInterface records this object as the local implementation for the descriptor, so an
     * in-process queryLocalInterface with the same string returns this object.
     */
    public BinderStub(String str) {
        attachInterface(this, str);
    }

    public static void enforceFullyConsumed(Parcel data) {
        int marker = ParcelSupport.marker;
        // Any unread bytes make the call throw BadParcelableException, with the unread count put
        // into the message; zero remaining passes silently.
        int avail = data.dataAvail();
        if (avail > 0) {
            throw new BadParcelableException(StringConcat.concatIndex(avail, "Parcel data not fully consumed, unread size: "));
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the framework; the rest must carry this interface's descriptor.
        boolean transact;
        if (i > 0xFFFFFF) {
            transact = super.onTransact(i, data, reply, flags);
        } else {
            // enforceInterface throws a SecurityException when the parcel's descriptor differs
            // from this stub's, so a mismatched call never reaches the subclass.
            data.enforceInterface(getInterfaceDescriptor());
            transact = false;
        }

        // Because of the short-circuit, onUnknownTransaction runs only when the framework did not
        // handle the code, which covers every code at or below 0xFFFFFF.
        return transact || onUnknownTransaction(data, i);
    }

    // Subclasses handle their own transaction codes here.
    public boolean onUnknownTransaction(Parcel data, int transactCode) throws RemoteException {
        throw null;
    }
}
