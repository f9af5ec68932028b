package unnamed;

import android.graphics.Bitmap;

/**
 * Pool that never reuses bitmaps: every request allocates a new one and every returned one is recycled.
 */
public class DirectBitmapPool implements h40 {
    @Override
    public void d(Bitmap bitmap) {
        // Recycled at once because nothing is pooled; the caller must not touch the bitmap after
        // handing it back.
        bitmap.recycle();
    }

    @Override
    public final Bitmap c(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap e(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Nothing is held, so there is nothing to trim or clear.
     */
    @Override
    public final void a(int level) {
    }

    @Override
    public final void b() {
    }
}
