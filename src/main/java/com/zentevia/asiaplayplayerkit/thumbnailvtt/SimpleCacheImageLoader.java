/*
 * Loads thumbnail images in the background and keeps the decoded bitmaps in a
 * ThumbnailBitmapLruCache. requestBitmap returns a cached bitmap at once; on a miss it returns
 * null and queues a ThumbnailLoadTask on the FILOExecutorService, and pendingRequests keeps a key
 * from being queued twice. loadBitmapFromUri reads bytes through the DataSource.Factory and
 * decodes them with shared options whose sample size is fixed once at construction from the
 * device's low-memory state. stop shuts the executor down and destroys the cache, after which
 * requestBitmap always returns null.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.zentevia.asiaplayplayerkit.util.PerformanceUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ThumbnailLoadTask;

// 簡單快取圖片加載器，使用 DataSourceFactory 讀取原始圖片資料，並快取到 memory cache
public class SimpleCacheImageLoader implements ImageLoader {

    public final DataSource.Factory dataSourceFactory;
    public final FILOExecutorService executor;
    public ThumbnailBitmapLruCache bitmapCache;
    /**
     * A key mapped to true has a load queued, and requestBitmap will not queue it again.
     */
    public final ConcurrentHashMap<String, Boolean> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Shared by every decode. RGB_565 uses 2 bytes per pixel, and an inSampleSize of 2 halves both
     * width and height.
     */
    public final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public SimpleCacheImageLoader(Context context) {
        this(context, new DefaultHttpDataSource.Factory());
    }

    public SimpleCacheImageLoader(Context context,
                                  @NonNull DataSource.Factory dataSourceFactory) {
        executor = FILOExecutorService.getInstanceByMemory(context);
        this.dataSourceFactory = dataSourceFactory;
        bitmapCache = new ThumbnailBitmapLruCache(context);

        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        ActivityManager.MemoryInfo memInfo = PerformanceUtils.getMemoryInfo(context.getApplicationContext());
        // For example, a 1600×900 image decodes as 800×450 on a low-memory device. getSampleSize
        // then reports 2, so ThumbnailDrawer divides rectangles by 2 to match.
        if (memInfo != null && memInfo.lowMemory) {
            decodeOptions.inSampleSize = 2;
        } else {
            decodeOptions.inSampleSize = 1;
        }
    }

    @Override
    public void release() {
        stop();
    }

    /**
     * Setting the field to null makes later requestBitmap calls return null; a second call does
     * nothing.
     */
    public void releaseThumbnailCache() {
        if (bitmapCache != null) {
            bitmapCache.destroy();
            bitmapCache = null;
        }
    }

    @Override
    public int getSampleSize() {
        return decodeOptions.inSampleSize;
    }

    @Override
    @Nullable
    public Bitmap requestBitmap(String key, @Nullable DownloadResultCallback callback) {

        // 取得圖片作為縮圖使用
        if (bitmapCache == null) {
            return null;
        }

        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            Boolean pending = pendingRequests.get(key);
            // A missing entry and a false entry both count as not pending. The callback is passed
            // only to the task that is queued, so a repeated request for a pending key drops its
            // own callback.
            if (pending == null || !pending) {
                // 如果該圖片尚未在處理中，則啟動背景加載
                Log.v("ImageLoader", "requestThumbnail start load bitmap for " + key);
                pendingRequests.put(key, true);
                executor.execute(new FILOExecutorService.ComparableTask(
                        new ThumbnailLoadTask(this, key, callback)));
            }
        }

        return bitmap;
    }

    @Override
    public void preCacheImage(List<String> pendingProcessList) {
        // Each URL is requested without a callback; URLs that are already cached or pending cause
        // no new work.
        for (String url : pendingProcessList) {
            requestBitmap(url, null);
        }
    }

    @Override
    public void stop() {
        // The executor is shut down first so that no further queued loads are accepted; then the
        // pending markers and the cache are dropped.
        executor.shutdown();
        pendingRequests.clear();
        releaseThumbnailCache();
    }

    @Nullable
    public final Bitmap loadBitmapFromUri(String uriStr) throws IOException {
        DataSpec dataSpec = new DataSpec(Uri.parse(uriStr));
        DataSource dataSource = dataSourceFactory.createDataSource();
        DataSourceInputStream dataSpecSource = new DataSourceInputStream(dataSource, dataSpec);
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(dataSpecSource)) {
            return BitmapFactory.decodeStream(bufferedInputStream, null, decodeOptions);
        }
    }
}
