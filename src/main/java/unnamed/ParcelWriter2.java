/*
 * Remote call body that writes the source's payload into a parcel sent one-way with code 18, sends
 * a second one-way parcel with code 17 and no payload, then completes the task.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelWriter2 implements RemoteBiConsumer {
    public final ParcelSource source;

    public ParcelWriter2(ParcelSource parcelSource) {
        this.source = parcelSource;
    }

    @Override // unnamed.RemoteBiConsumer
    public final void accept(Object obj, Object obj2) throws RemoteException {
        BaseClient client = (ClientWrapper) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        RemoteProxy proxy = (RemoteProxyImpl) client.getService();
        ParcelPayload payload = this.source.payload;
        Parcel parcel = proxy.obtainParcel();
        ParcelCodec.writeParcelable(parcel, payload);
        proxy.transactOneWay(parcel, 18);
        RemoteProxy secondProxy = (RemoteProxyImpl) client.getService();
        secondProxy.transactOneWay(secondProxy.obtainParcel(), 17);
        // Completes with null only after both sends; a RemoteException from either one propagates
        // first.
        taskCompletionSource.b(null);
    }
}
