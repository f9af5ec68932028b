/*
 * Discards every byte written and only counts them, which measures how large some output would be
 * without storing it.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        this.count += bArr.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // Uses the same bounds rules as OutputStream.write. Offset 2 with length 3 on a 4-byte
        // array throws, since 2 + 3 > 4. The last test catches i + i2 overflowing int.
        if (i < 0 || i > bArr.length || i2 < 0 || (i + i2) > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += i2;
    }
}
