/*
 * Produces a square bitmap whose side is the smaller requested dimension. A circle is painted
 * first, and the source image is then scaled to cover that square and drawn centred over it. The
 * drawing happens while py8.d is locked. equals, hashCode and b() identify every instance as the
 * same transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransform extends k40 {
    /**
     * The fixed identifier string is encoded with the charset in kg4.a_4 once and then fed to
     * every MessageDigest that b() receives.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(kg4.a_4);

    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * All instances are interchangeable, so equals depends only on the type and hashCode returns
     * one constant that agrees with it.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CircleCropTransform;
    }

    @Override
    public final int hashCode() {
        return 1101716364;
    }

    @Override
    public final Bitmap c(h40 bitmapPool, Bitmap bitmap, int i, int i2) {
        Paint paint = py8.a;
        // The output is square. For a request of 200 by 100, min is 100 and the circle radius f is
        // 50.
        int min = Math.min(i, i2);
        float f = min / 2.0f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float f2 = width;
        float f3 = height;
        // The scale is chosen so that both sides cover the square. A 400 by 200 source gives
        // max(100/400, 100/200) = 0.5, which makes it 200 by 100.
        float max = Math.max(min / f2, min / f3);
        float f4 = f2 * max;
        float f5 = max * f3;
        // These offsets centre the scaled image, so the example gives f6 = (100 - 200) / 2 = -50
        // and f7 = 0, and the overflow is clipped equally on both sides.
        float f6 = (min - f4) / 2.0f;
        float f7 = (min - f5) / 2.0f;
        // The destination rect (-50, 0, 150, 100) in the example lets drawBitmap do the scaling
        // and placing in one step.
        RectF rectF = new RectF(f6, f7, f4 + f6, f5 + f7);
        Bitmap safeBitmap = py8.c(bitmapPool, bitmap);
        // The output bitmap comes from bitmapPool.e at min by min, using the configuration that
        // py8.d derives from the source.
        Bitmap dirty = bitmapPool.e(min, min, py8.d(bitmap));
        // Alpha is switched on so the area outside the circle can stay transparent in the returned
        // bitmap.
        dirty.setHasAlpha(true);
        Lock lock = py8.d;
        lock.lock();
        try {
            Canvas canvas = new Canvas(dirty);
            // The circle is drawn with paint py8.b before the image, and the image's paint py8.c
            // is then applied over it.
            canvas.drawCircle(f, f, f, py8.b);
            canvas.drawBitmap(safeBitmap, null, rectF, py8.c);
            // The canvas is detached from the output bitmap before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // py8.c may return a different bitmap from the input. Only that separate copy goes to
        // bitmapPool.d, and the caller's input is left alone.
        if (!safeBitmap.equals(bitmap)) {
            bitmapPool.d(safeBitmap);
        }
        return dirty;
    }
}
