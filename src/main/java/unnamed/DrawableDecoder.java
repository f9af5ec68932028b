/*
 * Turns a Drawable source into a DrawableResourceWrapper without looking at the size or the
 * options; a null source yields null, and a() accepts every source.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class DrawableDecoder implements bh7 {
    @Override
    public final DecodedResource b(Object source, int width, int height, LoadOptions loadOptions) throws IOException {
        Drawable drawable = (Drawable) source;
        if (drawable != null) {
            return new DrawableResourceWrapper(drawable);
        }
        return null;
    }

    @Override
    public final boolean a(Object source, LoadOptions loadOptions) throws IOException {
        return true;
    }
}
