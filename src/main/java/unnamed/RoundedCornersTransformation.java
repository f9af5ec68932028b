/*
 * Bitmap transformation that draws its input onto a new bitmap with rounded corners of a fixed
 * radius. c takes an intermediate bitmap from py8.c and gets a result of the same size from
 * pool.e. It then paints the intermediate through a BitmapShader as a round rect on a cleared
 * canvas. b, equals and hashCode all depend only on the radius, so two instances with the same
 * radius give the same digest and compare equal.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends k40 {
   /**
    * Fixed bytes written into the digest ahead of the radius.
    */
   public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(kg4.a_4);
   public final int roundingRadius;

   public RoundedCornersTransformation(int roundingRadius) {
      sh.a("roundingRadius must be greater than 0.", roundingRadius > 0);
      this.roundingRadius = roundingRadius;
   }

   @Override
   public final void b(MessageDigest messageDigest) {
      messageDigest.update(ID_BYTES);
      // The radius is appended as four big-endian bytes, so it is part of the digest input.
      messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
   }

   @Override
   public final Bitmap c(h40 pool, Bitmap toTransform, int outWidth, int outHeight) {
      Paint defaultPaint = py8.a;
      int radius = this.roundingRadius;
      sh.a("roundingRadius must be greater than 0.", radius > 0);
      Bitmap.Config config = py8.d(toTransform);
      Bitmap alphaSafeBitmap = py8.c(pool, toTransform);
      Bitmap result = pool.e(alphaSafeBitmap.getWidth(), alphaSafeBitmap.getHeight(), config);
      // Marked as having alpha so the cleared corners stay transparent.
      result.setHasAlpha(true);
      // CLAMP only repeats edge pixels, and the rect spans exactly the result's size, which equals
      // the shader bitmap's size.
      Shader.TileMode tileMode = Shader.TileMode.CLAMP;
      BitmapShader shader = new BitmapShader(alphaSafeBitmap, tileMode, tileMode);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);
      RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
      // The canvas work runs while holding py8.d, and finally releases the lock even if drawing
      // throws.
      Lock lock = py8.d;
      lock.lock();

      try {
         Canvas canvas = new Canvas(result);
         // Clearing first leaves everything outside the round rect transparent, whatever the
         // bitmap held before.
         canvas.drawColor(0, PorterDuff.Mode.CLEAR);
         float cornerRadius = radius;
         canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
         // Detaches the bitmap from the canvas before the lock is released.
         canvas.setBitmap(null);
      } finally {
         lock.unlock();
      }

      // Return the intermediate copy to the pool when one was made.
      if (!alphaSafeBitmap.equals(toTransform)) {
         pool.d(alphaSafeBitmap);
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof RoundedCornersTransformation && this.roundingRadius == ((RoundedCornersTransformation) other).roundingRadius) {
         return true;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Mixes the radius with a fixed seed through w99.g, so equal radii hash alike, matching
      // equals.
      return w99.g(-569625254, w99.g(this.roundingRadius, 17));
   }
}
