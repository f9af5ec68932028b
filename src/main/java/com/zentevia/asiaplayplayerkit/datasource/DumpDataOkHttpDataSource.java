/*
 * Wraps one upstream source made by its Factory and passes every call through to it. Between open
 * and close it counts the bytes read, and it logs the request's uri, start position and length at
 * open and the byte count at close. The count is kept per instance and reset on each open, so an
 * instance covers one open request at a time.
 */
package com.zentevia.asiaplayplayerkit.datasource;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * OkHttp data source that logs each request it opens and the bytes read from it.
 */
public final class DumpDataOkHttpDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {
        private final OkHttpDataSource.Factory upstreamFactory;

        public Factory(Call.Factory callFactory) {
            // The upstream OkHttp factory is set up through setUserAgent and setTransferListener,
            // each returning this for chaining.
            this.upstreamFactory = new OkHttpDataSource.Factory(callFactory);
        }

        public Factory setUserAgent(String userAgent) {
            upstreamFactory.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            upstreamFactory.setTransferListener(transferListener);
            return this;
        }

        @Override
        public DumpDataOkHttpDataSource createDataSource() {
            // Each created source wraps a new upstream source of its own.
            return new DumpDataOkHttpDataSource(upstreamFactory.createDataSource());
        }
    }

    private final DataSource upstream;
    private long bytesRead;

    public DumpDataOkHttpDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Reset before opening, so the count at close covers only this request.
        bytesRead = 0;
        long length = upstream.open(dataSpec);
        // length is C.LENGTH_UNSET when the upstream cannot tell the length.
        PlayerLogger.d("DumpDataOkHttpDataSource", "open " + dataSpec.uri + " position=" + dataSpec.position + " length=" + length);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = upstream.read(buffer, offset, length);
        // At the end of input read returns C.RESULT_END_OF_INPUT, which is negative, so only
        // positive counts are added.
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // Logged before the upstream is closed, because a closed source may report a null uri.
        PlayerLogger.d("DumpDataOkHttpDataSource", "close " + upstream.getUri() + " bytesRead=" + bytesRead);
        upstream.close();
    }
}
