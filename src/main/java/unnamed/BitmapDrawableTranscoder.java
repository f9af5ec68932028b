/*
 * Turns a decoded Drawable into a byte-array resource by choosing a path from the drawable's
 * runtime type. Bitmap drawables have their bitmap wrapped with the pool and sent to the bitmap
 * transcoder. GIF drawables go to the converter together with the original resource. Any other
 * drawable yields null.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapDrawableTranscoder implements Transcoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final BitmapBytesTranscoder bitmapTranscoder;
    public final ByteBufferConverter gifTranscoder;

    public BitmapDrawableTranscoder(BitmapPool bitmapPool, BitmapBytesTranscoder bitmapTranscoder, ByteBufferConverter gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final DecodedResource<byte[]> transcode(DecodedResource<Drawable> decodedResource, LoadOptions options) {
        Drawable drawable = decodedResource.get();
        if (drawable instanceof BitmapDrawable)
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(this.bitmapPool, ((BitmapDrawable) drawable).getBitmap()), options);
        if (drawable instanceof GifDrawable)
            return this.gifTranscoder.convert(decodedResource, options);
        // Callers must cope with null for any drawable that is neither a BitmapDrawable nor a
        // GifDrawable.
        return null;
    }
}
