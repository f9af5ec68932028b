/*
 * Image loading callbacks with a no-op start. NO_OP is built through the int constructor, which
 * ignores its argument.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ImageLoadListener {
    public static final ImageLoadListener NO_OP = new ImageLoadListener(0);

    public ImageLoadListener() {
    }

    public void onLoadingStarted(View view, String imageUri) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // Subclasses have to override this; the base version throws NullPointerException.
        throw null;
    }

    public ImageLoadListener(int marker) {
    }
}
