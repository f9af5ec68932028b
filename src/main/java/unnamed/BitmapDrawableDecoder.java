/*
 * Adapts a decoder that yields a Bitmap into one that yields a BitmapDrawable for the same input
 * type. Both handles and decode delegate to the wrapped bitmap decoder, and decode then wraps the
 * decoded bitmap resource, together with the Resources, in a LazyBitmapDrawableResource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
    public final Resources resources;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> resourceDecoder) {
        this.resources = resources;
        this.bitmapDecoder = resourceDecoder;
    }

    @Override
    public final boolean handles(DataType dataType, LoadOptions loadOptions) throws IOException {
        return this.bitmapDecoder.handles(dataType, loadOptions);
    }

    @Override
    public final DecodedResource<BitmapDrawable> decode(DataType dataType, int width, int height, LoadOptions loadOptions) throws IOException {
        DecodedResource<Bitmap> decode = this.bitmapDecoder.decode(dataType, width, height, loadOptions);
        // A null from the wrapped decoder means no result, so it is passed on as null rather than
        // wrapped.
        if (decode == null) {
            return null;
        }
        return new LazyBitmapDrawableResource(this.resources, decode);
    }
}
