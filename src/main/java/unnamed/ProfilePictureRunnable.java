/*
 * Delivers the outcome of a profile picture fetch. It packs the request, error, cached-redirect
 * flag and bitmap into an l14 and hands it to the ProfilePictureView held by the callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.login.widget.ProfilePictureView;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePictureRunnable implements Runnable {
    public final k14 request;
    public final Exception error;
    public final boolean isCachedRedirect;
    public final Bitmap bitmap;
    public final k14.a callback;

    public ProfilePictureRunnable(k14 request, Exception error, boolean isCachedRedirect, Bitmap bitmap, k14.a callback) {
        this.request = request;
        this.error = error;
        this.isCachedRedirect = isCachedRedirect;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        k14 nativeRequest = this.request;
        Intrinsics.checkNotNullParameter(nativeRequest, "$request");

        l14 result = new l14(nativeRequest, this.error, this.isCachedRedirect, this.bitmap);
        k14.a callback = this.callback;
        // The callback must be a w52; any other k14.a implementation fails this cast with
        // ClassCastException.
        w52 listener = (w52) callback;

        ProfilePictureView view = (ProfilePictureView) listener.v;
        ProfilePictureView.a(view, result);
    }
}
