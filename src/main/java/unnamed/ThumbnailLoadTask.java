/*
 * Loads one thumbnail bitmap for a URL on whatever thread runs it. A non-null result is stored in
 * the loader's bitmap cache, the URL's pending entry is set to FALSE, and the bitmap or null is
 * reported to an optional callback. The task works entirely through the loader's bitmapCache and
 * pendingRequests fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.SimpleCacheImageLoader;

import java.io.IOException;

public final class ThumbnailLoadTask implements Runnable {
    public final SimpleCacheImageLoader loader;
    public final String url;
    public final ImageLoader.DownloadResultCallback callback;

    public ThumbnailLoadTask(SimpleCacheImageLoader loader, String url, ImageLoader.DownloadResultCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        SimpleCacheImageLoader simpleCacheImageLoader = this.loader;
        ImageLoader.DownloadResultCallback downloadResultCallback = this.callback;
        // With no cache the task ends silently: no callback fires and the pending entry stays as
        // it was.
        if (simpleCacheImageLoader.bitmapCache == null) {
            return;
        }
        Bitmap bitmap = null;

        String url = this.url;
        try {
            Bitmap loadBitmapFromUri = simpleCacheImageLoader.loadBitmapFromUri(url);
            if (loadBitmapFromUri != null) {
                // Only non-null bitmaps are cached, and checkToTrim runs right after each insert.
                simpleCacheImageLoader.bitmapCache.put(url, loadBitmapFromUri);
                simpleCacheImageLoader.bitmapCache.checkToTrim();
            }
            // Set to FALSE whether or not a bitmap came back.
            simpleCacheImageLoader.pendingRequests.put(url, Boolean.FALSE);
            bitmap = loadBitmapFromUri;
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("ImageLoader", "requestThumbnail load fail for" + url);
            simpleCacheImageLoader.pendingRequests.put(url, Boolean.FALSE);
            if (downloadResultCallback != null) {
                downloadResultCallback.onImageDownloaded(url, null);
            }
            return;
        }
        // The callback may receive null when loading returned no bitmap without throwing.
        if (downloadResultCallback != null) {
            downloadResultCallback.onImageDownloaded(url, bitmap);
        }
        if (bitmap != null) {
            Log.v("ImageLoader", "downloadImageToBitmap: result: done: bitmap bytes:" + bitmap.getByteCount() + " for " + url);
            return;
        }
        Log.v("ImageLoader", "downloadImageToBitmap: result: no bitmap for " + url);
    }
}
