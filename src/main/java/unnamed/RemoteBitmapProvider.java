/*
 * Binder interface whose loadBitmap returns a bitmap for a URI and may throw RemoteException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBitmapProvider extends IInterface {
    Bitmap loadBitmap(Uri uri) throws RemoteException;
}
