/*
 * Decodes a FrameSource into a bitmap resource. handles reports true for any input, though a
 * non-FrameSource throws ClassCastException at the cast. decode wraps the source's bitmap through
 * BitmapResourceFactory with the shared pool.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder3 implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public BitmapDecoder3(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, LoadOptions options) throws IOException {
        FrameSource source = (FrameSource) obj;
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, LoadOptions options) throws IOException {
        // The requested width and height (i, i2) are not used, so the bitmap keeps its own size.
        Bitmap bitmap = ((FrameSource) obj).getBitmap();
        return BitmapResourceFactory.create(bitmapPool, bitmap);
    }
}
