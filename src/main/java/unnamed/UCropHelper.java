/*
 * Stores the input and output URIs for a crop, and pushes them into the UCropView's crop image
 * view when one is attached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import kotlin.jvm.internal.Intrinsics;

public class UCropHelper {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY;
    public UCropView ucropView;
    public Bundle extras;
    public Uri inputUri;
    public Uri outputUri;

    static {
        DEFAULT_COMPRESS_QUALITY = 90;
    }

    public final void setUris(final Uri inputUri, final Uri outputUri) {
        // A null inputUri throws here, through the Kotlin null check, before any field changes.
        Intrinsics.checkNotNullParameter(inputUri, "inputUri");
        this.inputUri = inputUri;

        // A null outputUri keeps the previously stored output, so the crop view may receive an
        // older output URI.
        if (!Intrinsics.areEqual(this.outputUri, outputUri) && outputUri != null) {
            this.outputUri = outputUri;
        }
        // With no UCropView or crop image view, the URIs are only stored. Exceptions from
        // setImageUri are caught and dropped, so the call returns normally.
        final UCropView ucropView = this.ucropView;
        if (ucropView != null) {
            final TransformImageView cropImageView = ucropView.getCropImageView();
            if (cropImageView != null) {
                try {
                    cropImageView.setImageUri(inputUri, this.outputUri);
                } catch (final Exception e) {
                }
            }
        }
    }
}
