/*
 * Dispatches binder transaction codes 1 through 9 to the callback held by CastSessionProxy.
 * Arguments (a Bundle or an int) are read from the request parcel, and a no-exception header plus
 * any result is written to the reply parcel. Every handled case casts this to CastSessionProxy, so
 * it only works when the concrete subclass is that type. Unknown codes return false and leave the
 * reply untouched.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceCallbackStub extends ServiceStub {
    public ServiceCallbackStub(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean dispatchSecondary(int code, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (code) {
            case 1:
                // Code 1 hands back the callback itself, wrapped in a BinderWrapper and written as
                // an interface binder.
                BinderWrapper binderWrapper = new BinderWrapper<>(((CastSessionProxy) this).callback);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, binderWrapper);
                return true;
            case 2:
                // Each Bundle-carrying code reads exactly one Parcelable and then calls
                // enforceNoDataAvail before invoking the callback. The no-exception header is
                // written only after the callback returns, so a callback that throws leaves the
                // reply unwritten here.
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.start(bundle);
                parcel2.writeNoException();
                return true;
            case 3:
                Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.resume(bundle2);
                parcel2.writeNoException();
                return true;
            case 4:
                int version = ParcelHelper.version;
                // The boolean travels as an int, and any nonzero value counts as true.
                boolean z = parcel.readInt() != 0;
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.end(z);
                parcel2.writeNoException();
                return true;
            case 5:
                long remainingTime = ((CastSessionProxy) this).callback.getRemainingTimeMillis();
                parcel2.writeNoException();
                // The remaining time follows the no-exception header as a long, which is the order
                // the reader must unpack it in.
                parcel2.writeLong(remainingTime);
                return true;
            case 6:
                // fixed version code reported to the caller
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            case 7:
                Bundle bundle3 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.onStarting(bundle3);
                parcel2.writeNoException();
                return true;
            case 8:
                Bundle bundle4 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.onResuming(bundle4);
                parcel2.writeNoException();
                return true;
            case 9:
                Bundle bundle5 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((CastSessionProxy) this).callback.onUpdated(bundle5);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
