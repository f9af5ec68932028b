/*
 * Draws one scrubber thumbnail. It asks the ImageLoader for the image and passes it, the requested
 * rectangle scaled to the decoded size, and drawRect to a ThumbnailBitmapRenderer. Nothing is
 * drawn unless drawing is enabled and a loader is still attached.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevia.asiaplayplayerkit.ui.ThumbnailBitmapRenderer;

public class ThumbnailDrawer {

    @NonNull
    public final Rect drawRect;

    @Nullable
    public ImageLoader imageLoader;

    /**
     * Starts false, so requestThumbnail returns false until enableDraw(true) is called.
     */
    public boolean enabled = false;

    public ThumbnailDrawer(@NonNull ImageLoader imageLoader,
                           @NonNull Rect scrubberRect) {
        this.drawRect = scrubberRect;
        this.imageLoader = imageLoader;
    }

    /**
     * 設定是否繪製縮圖
     * @param enabled if true, 允許繪製縮圖，否則不繪製縮圖
     */
    public void enableDraw(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Detaches the loader without releasing it; afterwards requestThumbnail always returns false.
     */
    public void release() {
        this.imageLoader = null;
    }

    public boolean requestThumbnail(
            String imageUrl,
            @NonNull Rect rectInImage,
            @NonNull ThumbnailBitmapRenderer renderer,
            @Nullable ImageLoader.DownloadResultCallback callback) {

        // Returns false when disabled, after release, or while the image is not cached yet; in the
        // last case the loader may call the callback once the image loads.
        if (this.enabled &&
            (this.imageLoader != null)) {

            Bitmap ThumbnailBitmap = imageLoader.requestBitmap(imageUrl, callback);
            if (ThumbnailBitmap != null) {

                // A non-positive sample size counts as 1, which avoids division by zero. Example:
                // with sample size 2, Rect(320,180,480,270) becomes Rect(160,90,240,135); integer
                // division truncates, so an odd 161 would become 80.
                int sampleSize = imageLoader.getSampleSize() > 0 ? imageLoader.getSampleSize() : 1;

                // 圖片以 sample size 縮小解碼，座標需同樣除以 sample size
                Rect adjustedRect = new Rect(rectInImage.left / sampleSize, rectInImage.top / sampleSize, rectInImage.right / sampleSize, rectInImage.bottom / sampleSize);
                return renderer.renderBitmap(ThumbnailBitmap, adjustedRect, this.drawRect);
            }
        }
        return false;
    }

}
