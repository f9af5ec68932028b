/*
 * Image transformation that returns a blurred copy of a bitmap. It shrinks the input by the
 * sampling factor onto a bitmap taken from the pool, then blurs that with BitmapBlur at the stored
 * radius. b feeds a cache key built from radius and sampling into the digest. equals and hashCode
 * use the same two values, so transformations with equal settings compare equal, hash alike and
 * write the same key bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;
import kotlin.jvm.internal.Intrinsics;

public final class BlurTransformation extends k40 {
    private static final int DEFAULT_DOWN_SAMPLING = 4;
    private static final int DEFAULT_RADIUS = 25;

    public final int radius;
    public final int sampling;

    public BlurTransformation(int i) {
        this.radius = DEFAULT_RADIUS;
        this.sampling = DEFAULT_DOWN_SAMPLING;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // The key bytes come only from radius, sampling and a fixed prefix and separator, so two
        // instances that are equal under equals write identical bytes.
        byte[] bytes = StringConcat.concat(this.radius, this.sampling, "com.zentevia.asiaplay.view.effect.BlurTransformation/", "/").getBytes(rp0.b);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        messageDigest.update(bytes);
    }

    @Override
    public final Bitmap c(h40 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap blurred;
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        // With sampling 4, a 1000x600 input gives a 250x150 working bitmap. Any side shorter than
        // 4 pixels divides to 0, and the input is then returned unblurred.
        int width = toTransform.getWidth() / this.sampling;
        int height = toTransform.getHeight() / this.sampling;
        if (width <= 0 || height <= 0) {
            return toTransform;
        }
        Bitmap dirty = pool.e(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(dirty, "get(...)");
        try {
            Canvas canvas = new Canvas(dirty);
            // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin,
            // exactly fill the small bitmap. Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the
            // downscale.
            float f = 1.0f / this.sampling;
            canvas.scale(f, f);
            canvas.drawBitmap(toTransform, 0.0f, 0.0f, new Paint(2));
            blurred = BitmapBlur.blur(dirty, this.radius);
        } catch (Throwable e) {
            pool.d(dirty);
            throw e;
        }
        // The downscaled bitmap goes back to the pool only when the blur produced a different bitmap
        if (dirty != blurred) {
            pool.d(dirty);
        }
        // A null blur result falls back to returning the input unchanged.
        if (blurred != null) {
            return blurred;
        }
        return toTransform;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            if (this.radius == blurTransformation.radius && this.sampling == blurTransformation.sampling) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // With the default values this is 25*31 + 364609576 + 4 = 364610355.
        return (this.radius * 31) + 364609576 + this.sampling;
    }
}
