/*
 * Adapts crop callbacks to two listeners. A finished crop is wrapped in a CropResult and handed to
 * the result listener. A failure goes to the error listener, if one was given.
 */
package unnamed;

import android.net.Uri;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.image.cropper.ImageCropper$CropResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageCropCallback implements CropCallbacks {
    public final FragmentLambda resultListener;
    public final Function1<Throwable, Unit> errorListener;

    public ImageCropCallback(FragmentLambda resultListener, CropErrorHandler onErrorListener) {
        this.resultListener = resultListener;
        this.errorListener = onErrorListener;
    }

    @Override
    public final void onCropComplete(Uri uri, int i, int i2, int i3, int i4) {
        // A null resultUri throws here, before any result is built.
        Intrinsics.checkNotNullParameter(uri, "resultUri");
        uri.toString();
        int logLevel = CPLog.LOG_LEVEL;
        // The four ints are passed to the CropResult in the order they were received.
        ImageCropper$CropResult cropResult = new ImageCropper$CropResult(uri, i, i2, i3, i4);
        this.resultListener.onResult(cropResult);
    }

    @Override
    public final void onCropError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "");
        Function1<Throwable, Unit> listener = this.errorListener;
        // The error listener may be null; in that case the failure is silently dropped.
        if (listener != null) {
            listener.a(throwable);
        }
    }
}
