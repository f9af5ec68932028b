/*
 * media3 DataSource that serves an optional in-memory prefix followed by a local file read from
 * skipBytes onward, as one continuous byte stream. open builds the combined stream, skips to the
 * requested position and fixes how many bytes read may return. read draws from that stream while
 * counting down, and close releases it and reports the end of the transfer. Transfer listeners are
 * notified through BaseDataSource in open, read and close.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Collections;
import java.util.Map;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class FileDataSource extends BaseDataSource {

    /**
     * prefixData and skipBytes are set only by the three-argument constructor; otherwise the
     * prefix is empty and no file bytes are skipped.
     */
    public byte[] prefixData;
    public int skipBytes;
    public SequenceInputStream sequenceInputStream;
    public boolean opened;
    public Uri uri;
    public long bytesRemaining;


    public FileDataSource() {
        super(false);
    }

    public FileDataSource(byte[] prefixData,int skipBytes, boolean isNetwork) {
        super(isNetwork);
        this.prefixData = prefixData;
        this.skipBytes = skipBytes;
    }

    @Deprecated
    public FileDataSource(TransferListener listener) {
        this();
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec)  throws FileDataSourceException {
        try {
            Uri dataUri = dataSpec.uri;
            uri = dataUri;
            byte[] data = prefixData != null ? prefixData : new byte[0];
            ByteArrayInputStream memoryStream = new ByteArrayInputStream(data);
            FileInputStream fileStream = new FileInputStream(dataSpec.uri.getPath());
            fileStream.skip(skipBytes);

            // The in-memory prefix is served first, followed by the file content after the skipped bytes.
            sequenceInputStream = new SequenceInputStream(memoryStream, fileStream);
            // The position counts across prefix and file together: with a 16-byte prefix,
            // skipBytes 16 and position 20, the loop consumes the 16 prefix bytes and then 4 file
            // bytes, so reading starts 20 bytes into the file.
            long startOffset = dataSpec.position;
            long skipped = 0L;
            if (startOffset > 0) {
                int maxSkipBufferSize = 2048;
                // Reads in chunks of at most 2048 bytes; a negative read means the stream ended
                // before the position was reached.
                byte[] skipBuffer = new byte[(int) Math.min(maxSkipBufferSize, startOffset)];
                while (skipped < startOffset) {
                    int toRead = (int) Math.min(skipBuffer.length, startOffset - skipped);
                    int read = sequenceInputStream.read(skipBuffer, 0, toRead);
                    if (read < 0) {
                        break;
                    }
                    skipped += (long) read;
                }
            }
            // Ending early raises EOFException, which the catch below wraps in
            // FileDataSourceException.
            if (skipped < startOffset) {
                throw new EOFException();
            } else {
                long contentLength = dataSpec.length;

                if (contentLength != -1L) {
                    this.bytesRemaining = contentLength;
                } else {
                    // With no requested length, the remainder is estimated from available() on
                    // both streams; a total of 0 becomes -1, meaning reads continue until the
                    // stream itself ends.
                    long available = (long) memoryStream.available() + fileStream.available();
                    this.bytesRemaining = available;
                    if (available == 0L) {
                        this.bytesRemaining = -1L;
                    }
                }
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        // Set only after a successful open, so close reports transferEnded only for a source that
        // actually opened.
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        if (readLength == 0) {
            return 0;
        } else if (this.bytesRemaining == 0L) {
            return -1;
        } else {
            try {
                // With a known remaining count, each read is capped to it: 100 bytes left and a
                // 4096-byte request reads at most 100.
                int bytesRead = this.sequenceInputStream.read(buffer, offset, this.bytesRemaining == -1L ? readLength : (int) Math.min(this.bytesRemaining, readLength));
                if (bytesRead > 0) {
                    if (this.bytesRemaining != -1L) {
                        this.bytesRemaining -= (long) bytesRead;
                    }
                    this.bytesTransferred(bytesRead);
                }
                return bytesRead;
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            }
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws FileDataSourceException {
        // The stream reference and the opened flag are cleared in finally, so even a failing close
        // drops the stream and reports the end of the transfer once.
        uri = null;
        try {
            if (sequenceInputStream != null) {
                sequenceInputStream.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            sequenceInputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    public static class FileDataSourceException extends IOException {

        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
