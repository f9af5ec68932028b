/*
 * Base Binder that serves as its own IInterface. The constructor registers the descriptor.
 * onTransact lets Binder handle system codes and checks the descriptor on user codes, then hands
 * off to handleTransaction. Subclasses override handleTransaction; the default returns false,
 * meaning the call is unhandled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    public RemoteInterfaceStub(String interfaceDesc) {
        attachInterface(this, interfaceDesc);
    }

    @Override
    public final boolean onTransact(int theCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder itself
        if (theCode > 16777215) {
            if (super.onTransact(theCode, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller wrote a different
            // descriptor, so mismatched calls never reach handleTransaction.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that Binder did not handle still falls through to here.
        return handleTransaction(theCode, data, reply);
    }

    public boolean handleTransaction(int theCode, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
