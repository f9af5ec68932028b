/*
 * Implements ImageLoader without loading anything. requestBitmap always returns null and never
 * calls the callback, stop and preCacheImage do nothing, and release only calls stop.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;

import java.util.List;

public class LevelCacheImageLoader implements ImageLoader {

    public final DataSource.Factory dataSourceFactory;

    public LevelCacheImageLoader(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public int getSampleSize() {
        // A fixed 1 tells ThumbnailDrawer to use thumbnail rectangles without scaling.
        return 1;
    }

    @Override
    public void preCacheImage(List<String> pendingProcessList) {
        
    }

    @Override
    public void stop() {
    }

    @Override
    public Bitmap requestBitmap(String key, @Nullable DownloadResultCallback callback) {
        return null;
    }
}
