/*
 * Adapts a bitmap callback by redrawing a non-null bitmap, centered vertically, into a new 16:9
 * bitmap and passing the result, or null, to SessionManagerImpl.deliverBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public final class BitmapCallbackAdapter implements BitmapListener {
    public final SessionManagerImpl callback;

    public BitmapCallbackAdapter(SessionManagerImpl sessionManagerImpl) {
        this.callback = sessionManagerImpl;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        SessionManagerCompanion companion = SessionManagerImpl.COMPANION;
        Bitmap bitmapCreateBitmap = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float f = width;
            int height = bitmap.getHeight();
            // Letterbox the bitmap into a 16:9 frame of the same width
            int i = (int) ((f * 9.0f) / 16.0f + 0.5f);
            float f2 = (i - height) / 2.0f;
            RectF rectF = new RectF(0.0f, f2, f, height + f2);
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmapCreateBitmap = Bitmap.createBitmap(width, i, config);
            new Canvas(bitmapCreateBitmap).drawBitmap(bitmap, null, rectF, null);
        }
        this.callback.deliverBitmap(bitmapCreateBitmap, 0);
    }
}
