package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.net.Uri;

import androidx.media3.datasource.DataSource;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import unnamed.CallerThreadExecutor;
import unnamed.DataSpecSource;
import unnamed.UriDataSpec;
import unnamed.WebVttLoadTask;

/**
 * Downloads and parses a thumbnail track on executor. The result is delivered through
 * postExecutor.
 */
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
        loadThumbnail(url, onThumbnailListener, new CallerThreadExecutor());
    }

    public void loadThumbnail(String url, OnThumbnailListener onThumbnailListener, Executor postExecutor) {
        WebVttLoadTask task = new WebVttLoadTask(this, url, postExecutor, onThumbnailListener);
        // Returns at once. The download and parse run on executor.
        executor.execute(task);
    }

    /**
     * Blocks until the whole resource has been read into memory, with no size limit. Meant to run
     * on executor's thread.
     */
    public final byte[] downloadBytes(String url) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int readBytes;
        UriDataSpec dataSpec = new UriDataSpec(Uri.parse(url));
        DataSpecSource dataSpecSource = new DataSpecSource(dataSpec, dataSourceFactory.createDataSource());
        // The stream and data source are closed on every path. On an IOException, the bytes read
        // so far are discarded.
        try (InputStream is = new BufferedInputStream(dataSpecSource)) {
            while ((readBytes = is.read(buffer)) != -1) {
                output.write(buffer, 0, readBytes);
            }
            return output.toByteArray();
        }
    }
}
