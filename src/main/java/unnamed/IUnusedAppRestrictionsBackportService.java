/*
 * Binder interface whose Stub decodes incoming transactions by hand. Only transaction code 1 is
 * served: it reads a callback binder, wraps it, and hands it to the outer service of the
 * UnusedAppRestrictionsBackportService$a subclass.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportCallback;
import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
    /**
     * Built by replacing '$' with '.', which gives the dotted descriptor that both sides check.
     */
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportService {
        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = IUnusedAppRestrictionsBackportService.DESCRIPTOR;
            // Codes 1 through 16777215 must begin with this interface token; enforceInterface
            // throws when it does not match.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            // For this code, the reply carries only the descriptor string.
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            IBinder readStrongBinder = parcel.readStrongBinder();
            BackportCallback callback;
            if (readStrongBinder == null) {
                callback = null;
            } else {
                // A callback in the same process is used directly; a remote one is wrapped in a
                // BinderWrapper2 that holds the binder.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(BackportCallback.DESCRIPTOR);
                if (queryLocalInterface == null || !(queryLocalInterface instanceof BackportCallback)) {
                    BinderWrapper2 binderWrapper2 = new BinderWrapper2();
                    binderWrapper2.remote = readStrongBinder;
                    callback = binderWrapper2;
                } else {
                    callback = (BackportCallback) queryLocalInterface;
                }
            }
            UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
            // A null callback still counts as handled, but the service is never called.
            if (callback == null) {
                return true;
            }
            service.this$0.a(new UnusedAppRestrictionsBackportCallback(callback));
            return true;
        }
    }
}
