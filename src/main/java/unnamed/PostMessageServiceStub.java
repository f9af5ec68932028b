/*
 * Server side of the Custom Tabs post-message binder interface. onTransact checks the interface
 * token, answers the descriptor query, and for codes 2 and 3 reads a callback binder and an
 * optional Bundle, plus a message for code 3, then forwards them. asBinder returns this object.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PostMessageServiceStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 must begin with this interface token; enforceInterface throws
        // SecurityException on a mismatch.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("android.support.customtabs.IPostMessageService");
        }

        // This query falls outside the checked range, so it is answered with the descriptor string
        // and no token check.
        if (code == 1598968902) {
            reply.writeString("android.support.customtabs.IPostMessageService");
            return true;
        }

        switch (code) {
            case 2: {
                TabsCallback sessionBinder = TabsCallback.Stub.asInterface(data.readStrongBinder());
                // An int flag comes first: non-zero means a Bundle follows, and zero means the
                // extras are null.
                Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                // The call goes to the binder read from the parcel, not to this stub.
                sessionBinder.onMessageChannelReady(extras);
                reply.writeNoException();
                return true;
            }
            case 3: {
                TabsCallback sessionBinder = TabsCallback.Stub.asInterface(data.readStrongBinder());
                String message = data.readString();
                Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                sessionBinder.onPostMessage(extras, message);
                reply.writeNoException();
                return true;
            }
            default:
                // Any other code, including code 1 once its token has passed, falls through to
                // Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
