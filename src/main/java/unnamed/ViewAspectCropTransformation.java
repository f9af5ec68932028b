/*
 * Image transformation that crops portrait bitmaps from the top to match the aspect ratio of a
 * target ImageView, and falls back to the base BitmapTransform otherwise. The view is held weakly
 * so the transformation does not keep it alive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAspectCropTransformation extends BitmapTransform {
    public final WeakReference<ImageView> viewRef;

    public ViewAspectCropTransformation(ImageView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final Bitmap transform(h40 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");

        final ImageView view = viewRef.get();
        if (view == null) {
            // The view has been garbage collected.
            return toTransform;
        }

        Bitmap bitmap = null;
        // A recycled source is not read; it goes to the parent transform.
        if (!toTransform.isRecycled()) {
            final int sourceWidth = toTransform.getWidth();
            final int sourceHeight = toTransform.getHeight();
            // Landscape and square sources skip the crop and go to the parent transform.
            if (sourceWidth < sourceHeight) {
                // The original image is portrait
                int targetWidth = 0;
                int targetHeight = 0;
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // Measured size is preferred, and laid-out size is used only when measurement has
                // not produced two positive dimensions; if neither does, no crop is made.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    targetWidth = measuredWidth;
                    targetHeight = measuredHeight;
                } else if (viewWidth > 0 && viewHeight > 0) {
                    targetWidth = viewWidth;
                    targetHeight = viewHeight;
                }
                if (targetWidth > 0 && targetHeight > 0) {
                    // Keeps the top rows whose height matches the view's aspect ratio at the full
                    // source width, capped at the source height; e.g. a 600x1200 source in a
                    // 300x400 view gives 400*600/300 = 800 rows.
                    int srcHeightAdjusted = Math.min((targetHeight * sourceWidth) / targetWidth, sourceHeight);
                    if (srcHeightAdjusted > 0) {
                        bitmap = Bitmap.createBitmap(toTransform, 0, 0, sourceWidth, srcHeightAdjusted);
                    }
                }
            }
        }
        if (bitmap == null) {
            // No crop applied: fall back to the parent transformation
            return super.transform(pool, toTransform, outWidth, outHeight);
        } else {
            return bitmap;
        }
    }
}
