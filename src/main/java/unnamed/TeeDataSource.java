/*
 * Reads pass through from upstream unchanged, and each byte read is also written to a DataSink.
 * open() opens upstream and then the sink; close() closes both in that order.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TeeDataSource implements androidx.media3.datasource.DataSource {

    public final androidx.media3.datasource.DataSource upstream;
    public final DataSink dataSink;
    public boolean dataSinkNeedsClosing;
    /**
     * Bytes still expected from upstream; -1 means the length is unknown and is never counted
     * down.
     */
    public long bytesRemaining;

    public TeeDataSource(androidx.media3.datasource.DataSource upstream, DataSink dataSink) {
        this.upstream = upstream;
        dataSink.getClass();
        this.dataSink = dataSink;
    }

    @Override // androidx.media3.datasource.DataSource
    public final void addTransferListener(PlaybackStateListener playbackStateListener) {
        playbackStateListener.getClass();
        this.upstream.addTransferListener(playbackStateListener);
    }

    @Override // androidx.media3.datasource.DataSource
    public final void close() throws IOException {
        DataSink dataSink = this.dataSink;
        try {
            this.upstream.close();
        } finally {
            if (this.dataSinkNeedsClosing) {
                this.dataSinkNeedsClosing = false;
                dataSink.close();
            }
        }
    }

    @Override // androidx.media3.datasource.DataSource
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // androidx.media3.datasource.DataSource
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override // androidx.media3.datasource.DataSource
    public final long open(DataSpec dataSpec) throws IOException {
        long open = this.upstream.open(dataSpec);
        this.bytesRemaining = open;
        // An empty resource returns at once and the sink is never opened.
        if (open == 0) {
            return 0L;
        }
        // Give the sink the resolved length when the request left it open.
        if (dataSpec.length == -1 && open != -1) {
            // For example, an open-ended request whose upstream reports 5000 bytes opens the sink
            // with subrange(0, 5000).
            dataSpec = dataSpec.subrange(0L, open);
        }
        // Set before dataSink.open, so close() still closes the sink if that open throws.
        this.dataSinkNeedsClosing = true;
        this.dataSink.open(dataSpec);
        return this.bytesRemaining;
    }

    @Override // androidx.media3.datasource.DataSource
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Returns -1 for end of input once the known length is used up, without touching upstream.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int read = this.upstream.read(bArr, i, i2);
        if (read > 0) {
            this.dataSink.write(bArr, i, read);
            // For example, 5000 remaining and a 4096-byte read leaves 904.
            long j = this.bytesRemaining;
            if (j != -1) {
                this.bytesRemaining = j - read;
            }
        }
        return read;
    }
}
