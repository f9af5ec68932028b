/*
 * Downloads a WebVTT thumbnail track through a media3 DataSource and parses it with a new
 * ThumbnailParser for each request. loadThumbnail runs the download and parse on executor and
 * hands the result to the listener through postExecutor. downloadBytes reads the whole resource
 * into memory in 8 KB chunks.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;


public class ThumbnailWebVttLoader {

    public final DataSource.Factory dataSourceFactory;
    public final Executor executor;

    public ThumbnailWebVttLoader(DataSource.Factory dataSourceFactory, Executor executor) {
        this.dataSourceFactory = dataSourceFactory;
        this.executor = executor;
    }

    public interface OnThumbnailListener {
        void onThumbnail(WebVttThumbnail thumbnail);
    }

    public void loadThumbnail(String url, OnThumbnailListener onThumbnailListener) {
        // Runnable::run calls the listener directly on the executor thread that did the download.
        loadThumbnail(url, onThumbnailListener, Runnable::run);
    }

    public void loadThumbnail(String url, OnThumbnailListener onThumbnailListener, Executor postExecutor) {
        // Returns at once. The download and parse run on executor; a track that fails to load or
        // parse is delivered as null.
        executor.execute(() -> {
            WebVttThumbnail thumbnail = null;
            try {
                // A fresh parser for each load keeps concurrent loads from sharing
                // ThumbnailParser's reused buffer.
                thumbnail = new ThumbnailParser().load(downloadBytes(url));
            } catch (Exception e) {
                PlayerLogger.e("ThumbnailWebVttLoader", "load " + url, e);
            }
            // Copied into an effectively final local so the lambda below can capture it.
            WebVttThumbnail result = thumbnail;
            postExecutor.execute(() -> onThumbnailListener.onThumbnail(result));
        });
    }

    /**
     * Holds the entire track in memory. Open and read failures surface as IOException, and
     * try-with-resources closes the stream and the DataSource on every path.
     */
    public final byte[] downloadBytes(String url) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int readBytes;
        DataSpec dataSpec = new DataSpec(Uri.parse(url));
        DataSourceInputStream dataSpecSource = new DataSourceInputStream(dataSourceFactory.createDataSource(), dataSpec);
        try (InputStream is = new BufferedInputStream(dataSpecSource)) {
            while ((readBytes = is.read(buffer)) != -1) {
                output.write(buffer, 0, readBytes);
            }
            return output.toByteArray();
        }
    }
}
