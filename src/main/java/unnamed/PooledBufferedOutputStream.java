/*
 * Buffers bytes in front of a file stream, using an array borrowed from an object pool. Data
 * reaches the file only when the buffer fills, on flush, or on close. Every capacity check uses
 * buffer.length, so the size of the array the pool returns decides when writes happen.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buffer;
    public int count;
    public final FileOutputStream out;
    public final ObjectStore pool;

    public PooledBufferedOutputStream(FileOutputStream fileOutputStream, ObjectStore objectStore) {
        this.out = fileOutputStream;
        this.pool = objectStore;
        this.buffer = objectStore.getAs(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream outputStream = this.out;
        try {
            // flush runs first so buffered bytes reach the file, and the finally block closes the
            // file even if flush throws. If either call throws, the exception leaves the method
            // before the buffer goes back to the pool.
            flush();
        } finally {
            outputStream.close();
        }
        // Return the buffer to the pool once the stream is closed.
        byte[] bArr = this.buffer;
        if (bArr != null) {
            this.pool.put(bArr);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int i = this.count;
        OutputStream outputStream = this.out;
        if (i > 0) {
            outputStream.write(this.buffer, 0, i);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override
    public final void write(int i) throws IOException {
        byte[] bArr = this.buffer;
        int i2 = this.count;
        int i3 = i2 + 1;
        this.count = i3;
        bArr[i2] = (byte) i;
        // Example with a 65536-byte buffer: the 65536th single-byte write sends the whole buffer
        // to the file and resets count to 0.
        if (i3 == bArr.length && i3 > 0) {
            this.out.write(bArr, 0, i3);
            this.count = 0;
        }
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        int i3 = 0;
        do {
            int i4 = i2 - i3;
            int i5 = i + i3;
            int i6 = this.count;
            OutputStream outputStream = this.out;
            // Large writes into an empty buffer go straight to the stream.
            if (i6 == 0 && i4 >= this.buffer.length) {
                outputStream.write(bArr, i5, i4);
                return;
            }
            // Example with a 65536-byte buffer holding 100 bytes and a 70000-byte write: 65436
            // bytes fill the buffer, which is then written out. The remaining 4564 bytes are
            // smaller than the buffer, so they are copied in rather than written directly.
            int min = Math.min(i4, this.buffer.length - i6);
            System.arraycopy(bArr, i5, this.buffer, this.count, min);
            int i7 = this.count + min;
            this.count = i7;
            i3 += min;
            byte[] bArr2 = this.buffer;
            if (i7 == bArr2.length && i7 > 0) {
                outputStream.write(bArr2, 0, i7);
                this.count = 0;
            }
        } while (i3 < i2);
    }
}
