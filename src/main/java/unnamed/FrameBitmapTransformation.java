/*
 * Adapts a bitmap transformation to animated frame drawables by transforming only the drawable's
 * first frame. That frame is wrapped in a pooled resource and passed through the wrapped
 * transformation, and the result goes back to the frame loader together with the transformation;
 * the original decoded resource is returned unchanged. Cache keys, equality and hash codes all
 * come from the wrapped transformation, so two adapters over equal transformations behave as one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FrameBitmapTransformation implements ResourceTransformation<AnimatedFrameDrawable> {
    public final ResourceTransformation<Bitmap> transformation;

    public FrameBitmapTransformation(ResourceTransformation<Bitmap> resourceTransformation) {
        ValidationUtil.checkNotNullWithMessage("Argument must not be null", resourceTransformation);
        this.transformation = resourceTransformation;
    }

    @Override
    public final DecodedResource<AnimatedFrameDrawable> transform(Context context, DecodedResource<AnimatedFrameDrawable> decodedResource, int i, int i2) {
        AnimatedFrameDrawable drawable = decodedResource.get();
        h40 bitmapPool = com.bumptech.glide.a.a(context).v;
        Bitmap bitmap = drawable.state.frameLoader.firstFrame;
        PooledBitmapResource bitmapResource = new PooledBitmapResource(bitmapPool, bitmap);
        ResourceTransformation<Bitmap> transformation = this.transformation;
        DecodedResource<Bitmap> transformed = transformation.transform(context, bitmapResource, i, i2);
        // The wrapper is recycled only when the transformation returned a different resource; if
        // the wrapper itself came back, it is still in use.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedBitmap = transformed.get();
        drawable.state.frameLoader.setFrameTransformation(transformation, transformedBitmap);
        return decodedResource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FrameBitmapTransformation) {
            FrameBitmapTransformation frameBitmapTransformation = (FrameBitmapTransformation) obj;
            return this.transformation.equals(frameBitmapTransformation.transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }
}
