/*
 * a() returns true for every input, and b() wraps the input Bitmap in a BitmapResource as is,
 * ignoring width, height and options.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder2 implements bh7 {
    @Override
    public final wg7 b(Object obj, int width, int height, l36 options) throws IOException {
        // The cast throws ClassCastException if obj is not a Bitmap.
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }

    @Override
    public final boolean a(Object obj, l36 options) throws IOException {
        Bitmap bitmap = (Bitmap) obj;
        return true;
    }

    public static final class BitmapResource implements wg7 {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final Class<Bitmap> c() {
            return Bitmap.class;
        }

        @Override
        public final int b() {
            // The reported size comes from w99.c applied to the wrapped bitmap.
            return w99.c(this.bitmap);
        }

        /**
         * Does nothing, so the bitmap is neither recycled nor handed back anywhere when this
         * resource is released.
         */
        @Override
        public final void recycle() {
        }
    }
}
