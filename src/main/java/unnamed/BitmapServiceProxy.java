/*
 * Client-side binder proxy that fetches a bitmap by URI: it writes the URI into a request parcel,
 * sends transaction code 1, reads a possibly null Bitmap from the reply and then recycles the
 * reply parcel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BitmapServiceProxy extends RemoteProxy implements RemoteBitmapProvider {
    @Override
    public final Bitmap loadBitmap(Uri uri) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        ParcelHelper.writeTyped(parcelCreateRequestParcel, uri);
        Parcel parcelTransactForReply = transactForReply(parcelCreateRequestParcel, 1);
        Bitmap bitmap = (Bitmap) ParcelHelper.readTyped(parcelTransactForReply, Bitmap.CREATOR);
        parcelTransactForReply.recycle();
        return bitmap;
    }

    public BitmapServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
