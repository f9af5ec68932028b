/*
 * Sends a request's values across a binder call: accept takes the client and a completion source,
 * writes the enabled flag, the request's double value and its boolean as an int, calls z2 with
 * code 8, and completes the source with null.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelableRequestCallback implements pd7 {
    public final fea request;
    public final boolean enabled;

    public ParcelableRequestCallback(fea suggestionRequest, boolean enabled) {
        this.request = suggestionRequest;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        qx client = (jgc) obj;
        zp8 completionSource = (zp8) obj2;
        fea suggestionRequest = this.request;
        // Throws NullPointerException before any parcel work if the request is null.
        suggestionRequest.getClass();
        hw9 service = (wz9) client.x();
        double value = suggestionRequest.v;
        int flag = suggestionRequest.w ? 1 : 0;
        Parcel parcel = service.t();
        int i = ega.a;
        // Write order is enabled, value, flag, and the receiving side reads the parcel in this
        // order.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeDouble(value);
        parcel.writeInt(flag);
        service.z2(parcel, 8);
        completionSource.b(null);
    }
}
