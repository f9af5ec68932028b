/*
 * Outbound flow control: bytes are written only when both the stream's OutboundWindow and the
 * connection window (stream id 0, starting at 65535) allow them, and every write deducts from
 * both. send writes at once when the data fits and otherwise queues it in the stream buffer.
 * incrementWindow grows one window and drains that stream's buffer; for a connection update,
 * flushPending shares the connection window across all streams. Both flush the frame sink only
 * when they wrote a frame.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

public final class FlowController {
    public final StreamTransport connection;
    public final FrameSink frameWriter;
    public int connectionWindowSize;
    public final OutboundWindow connectionWindow;

    public interface WindowListener {
        void onBytesSent(int amount);
    }

    public static final class Counter {
        public int count;
    }

    /**
     * allocated holds flushPending's share for this stream and is reset to zero after each pass.
     */
    public final class OutboundWindow {
        public int allocated;
        public final Buffer2 buffer;
        public boolean endOfStream;
        public final WindowListener listener;
        public final int streamId;
        public int windowSize;

        public OutboundWindow(int streamId, int windowSize, WindowListener listener) {
            this.buffer = new Buffer2();
            this.endOfStream = false;
            this.streamId = streamId;
            this.windowSize = windowSize;
            this.listener = listener;
        }

        public final int increaseWindow(int delta) {
            // Only growth is checked, so windowSize 2147483000 with delta 1000 throws; the
            // negative deltas that writeData passes are not checked and can take the size below
            // zero.
            if (delta > 0 && Integer.MAX_VALUE - delta < this.windowSize) {
                throw new IllegalArgumentException("Window size overflow for stream: " + this.streamId);
            }
            int windowSize = this.windowSize + delta;
            this.windowSize = windowSize;
            return windowSize;
        }

        public final void writeData(int i, Buffer2 buffer2, boolean z) {
            // Splits the write into frames of at most maxDataLength, so 40000 bytes with a limit
            // of 16384 gives 16384, 16384 and 7232, and each is deducted from both windows before
            // writing. Because this is a do-while, an i of 0 still writes one empty frame.
            do {
                FlowController flowController = FlowController.this;
                int iMin = Math.min(i, flowController.frameWriter.maxDataLength());
                int i2 = -iMin;
                flowController.connectionWindow.increaseWindow(i2);
                increaseWindow(i2);
                try {
                    // The frame sink does not declare IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    // End of stream is flagged only on the frame that takes exactly the rest of
                    // buffer2.
                    flowController.frameWriter.data(buffer2.size == ((long) iMin) && z, this.streamId, buffer2, iMin);
                    this.listener.onBytesSent(iMin);
                    i -= iMin;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } while (i > 0);
        }

        public final void writeBytes(int bytes, FlowController.Counter counter) {
            // Sends at most bytes from the buffer and re-reads both windows after each write,
            // since writeData shrinks them. The stored endOfStream goes only with a write that
            // empties the buffer, and counter counts writes so the caller knows whether to flush.
            FlowController flowController = FlowController.this;
            int min = Math.min(bytes, Math.min(this.windowSize, flowController.connectionWindow.windowSize));
            int i = 0;
            while (true) {
                Buffer2 buffer2 = this.buffer;
                long j = buffer2.size;
                if (j > 0 && min > 0) {
                    if (min >= j) {
                        int i2 = (int) j;
                        i += i2;
                        writeData(i2, buffer2, this.endOfStream);
                    } else {
                        i += min;
                        writeData(min, buffer2, false);
                    }
                    counter.count++;
                    min = Math.min(bytes - i, Math.min(this.windowSize, flowController.connectionWindow.windowSize));
                } else {
                    return;
                }
            }
        }
    }

    public FlowController(StreamTransport connection, FrameSink frameWriter) {
        this.connection = connection;
        this.frameWriter = frameWriter;
        this.connectionWindowSize = 65535;
        this.connectionWindow = new OutboundWindow(0, 65535, null);
    }

    public final void send(boolean endStream, FlowController.OutboundWindow stream, Buffer2 source, boolean flush) {
        // If data is already queued, new data goes behind it to keep order. If the queue is empty
        // and the window too small (window 1000, 3000 source bytes), 1000 bytes are written and
        // the source moves into the buffer.
        Require.notNull("source", source);
        int iMin = Math.min(stream.windowSize, this.connectionWindow.windowSize);
        Buffer2 buffer2 = stream.buffer;
        boolean z2 = buffer2.size > 0;
        int i = (int) source.size;
        if (z2 || iMin < i) {
            if (!z2 && iMin > 0) {
                stream.writeData(iMin, source, false);
            }
            buffer2.write(source, (int) source.size);
            stream.endOfStream |= endStream;
        } else {
            stream.writeData(i, source, endStream);
        }
        if (flush) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void incrementWindow(FlowController.OutboundWindow stream, int increment) {
        // A null stream means a connection-level update, which is redistributed across all
        // streams.
        if (stream == null) {
            this.connectionWindow.increaseWindow(increment);
            flushPending();
            return;
        }
        stream.increaseWindow(increment);
        FlowController.Counter counter = new FlowController.Counter();
        stream.writeBytes(Math.min(stream.windowSize, this.connectionWindow.windowSize), counter);
        if (counter.count > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void flushPending() {
        StreamTransport transport = this.connection;
        FlowController.OutboundWindow[] streams = transport.streams();
        // Arrays.asList is backed by the array, so the shuffle reorders streams itself and no
        // stream always gets the first share.
        Collections.shuffle(Arrays.asList(streams));
        int i = this.connectionWindow.windowSize;
        int length = streams.length;
        while (length > 0 && i > 0) {
            // Each round offers every stream that still wants data up to ceil(window/streams) of
            // what it can send, and those still wanting more move to the front. With window 100
            // and streams wanting 10, 80 and 80, the shares are 10, 34 and 34, leaving 22; the
            // next round gives 11 each, for totals of 10, 45 and 45.
            int iCeil = (int) Math.ceil((float) i / length);
            int iMin = 0;
            for (int i2 = 0; i2 < length && i > 0; i2++) {
                FlowController.OutboundWindow outboundWindow = streams[i2];
                int iMax = outboundWindow.windowSize;
                Buffer2 buffer2 = outboundWindow.buffer;
                int iMin2 = Math.min(i, Math.min(Math.max(0, Math.min(iMax, (int) buffer2.size)) - outboundWindow.allocated, iCeil));
                if (iMin2 > 0) {
                    outboundWindow.allocated += iMin2;
                    i -= iMin2;
                }
                if (Math.max(0, Math.min(outboundWindow.windowSize, (int) buffer2.size)) - outboundWindow.allocated > 0) {
                    streams[iMin] = outboundWindow;
                    iMin++;
                }
            }
            length = iMin;
        }
        FlowController.Counter counter = new FlowController.Counter();
        // streams() is called again, and each stream's allocated is reset after writing so the
        // next pass starts from zero.
        for (FlowController.OutboundWindow outboundWindow2 : transport.streams()) {
            outboundWindow2.writeBytes(outboundWindow2.allocated, counter);
            outboundWindow2.allocated = 0;
        }
        if (counter.count > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
