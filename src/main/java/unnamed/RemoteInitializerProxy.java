/*
 * A client-side Binder proxy. Each call fills a parcel from obtainParcel and sends it with
 * transact under a fixed code: 1 for initialize and 3 for previewIntent.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteInitializerProxy extends BinderProxyBase implements RemoteInitializer {
    @Override
    public final void initialize(Wrapper wrapper, Options options, Callbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The write order is the wire format; the receiving side must read the three interfaces in
        // this same order.
        ParcelUtils.writeInterface(obtainParcel, wrapper);
        ParcelUtils.writeInterface(obtainParcel, options);
        ParcelUtils.writeInterface(obtainParcel, callbacks);
        transact(obtainParcel, 1);
    }

    @Override
    public final void previewIntent(Intent intent, Wrapper wrapper, Wrapper wrapper2, Options options, Callbacks callbacks) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The intent goes first, as a parcelable, followed by four interfaces.
        ParcelUtils.writeParcelable(obtainParcel, intent);
        ParcelUtils.writeInterface(obtainParcel, wrapper);
        ParcelUtils.writeInterface(obtainParcel, wrapper2);
        ParcelUtils.writeInterface(obtainParcel, options);
        ParcelUtils.writeInterface(obtainParcel, callbacks);
        transact(obtainParcel, 3);
    }

    public RemoteInitializerProxy(IBinder binder, String descriptor) {
        // binder and descriptor go to BinderProxyBase, which supplies obtainParcel and transact.
        super(binder, descriptor);
    }
}
