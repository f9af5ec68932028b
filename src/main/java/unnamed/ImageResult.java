/*
 * Immutable outcome of an image request, pairing the request with an exception, a cache flag and a
 * bitmap. Only the request is checked for null.
 */
package unnamed;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.internal.ImageRequest;

public final class ImageResult {

    public final ImageRequest request;
    public final Exception exception;
    public final boolean fromCache;
    public final Bitmap bitmap;

    public ImageResult(ImageRequest imageRequest, Exception exc, boolean z, Bitmap bitmap) {
        // Throws at construction if the request is null.
        Intrinsics.checkNotNullParameter(imageRequest, "request");
        this.request = imageRequest;
        this.exception = exc;
        this.fromCache = z;
        this.bitmap = bitmap;
    }
}
