/*
 * Binder proxy for the IMeasurementProxy interface named in the constructor. Each method writes
 * its arguments into a request parcel from obtainRequest and sends it with a fixed transaction
 * code. Only getSessionParameters reads a reply, a HashMap; the other methods send through
 * transact, and no reply is read here.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementProxyClient extends BaseBinderProxy implements MeasurementProxy {
    public MeasurementProxyClient(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementProxy");
    }

    @Override // unnamed.MeasurementProxy
    public final void registerListener(MeasurementListener listener) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelCodec.writeInterface(parcel, listener);
        transact(parcel, 22);
    }

    @Override // unnamed.MeasurementProxy
    public final void logEvent(long timestamp, String origin, String eventName, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The remote side reads code 2 in this write order: origin, eventName, bundle, timestamp.
        // timestamp comes first in the signature but last in the parcel.
        parcel.writeString(origin);
        parcel.writeString(eventName);
        ParcelCodec.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(parcel, 2);
    }

    @Override // unnamed.MeasurementProxy
    public final void setEventInterceptor(AnalyticsCallback callback) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelCodec.writeInterface(parcel, callback);
        transact(parcel, 21);
    }

    @Override // unnamed.MeasurementProxy
    public final Map getSessionParameters() throws RemoteException {
        Parcel reply;
        Parcel parcel = obtainRequest();
        reply = transactWithReply(parcel, 11);
        // Reading with ParcelCodec.classLoader lets map values of custom types be rebuilt; the
        // reply is recycled afterwards, and only the map is kept.
        HashMap map = reply.readHashMap(ParcelCodec.classLoader);
        reply.recycle();
        return map;
    }
}
