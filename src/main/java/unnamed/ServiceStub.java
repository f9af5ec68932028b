/*
 * This Binder base attaches itself as the local interface for the given descriptor and routes
 * transactions by mode: mode 0 goes to dispatchPrimary and every other mode to dispatchSecondary.
 * Codes up to 0xFFFFFF, Binder's user call range, first have their interface token checked. Higher
 * codes are offered to Binder's own handling before dispatch.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public final int mode;

    public ServiceStub(String descriptor, int mode) {
        this.mode = mode;
        // Both branches attach the interface in the same way, so mode matters only in onTransact.
        switch (mode) {
            default: {
                this.attachInterface(this, descriptor);
                break;
            }
            case 1: {
                this.attachInterface(this, descriptor);
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        int currentMode = this.mode;
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int currentMode = this.mode;
        try {
            switch (currentMode) {
                default: {
                    // enforceInterface throws when the caller wrote a different descriptor token,
                    // so a mismatched call never reaches dispatch.
                    if (code <= 0xFFFFFF) {
                        data.enforceInterface(this.getInterfaceDescriptor());
                    } else if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                    return this.dispatchSecondary(code, data, reply);
                }
                case 0: 
            }
            // Mode 0 falls out of the switch to reach this point.
            if (code <= 16777215) {
                data.enforceInterface(this.getInterfaceDescriptor());
                return this.dispatchPrimary(code, data, reply);
            }
            return super.onTransact(code, data, reply, flags) || this.dispatchPrimary(code, data, reply);
        }
        catch (Throwable throwable) {
            // The exception is rethrown as is, so a RemoteException reaches the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    public boolean dispatchSecondary(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    public boolean dispatchPrimary(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
