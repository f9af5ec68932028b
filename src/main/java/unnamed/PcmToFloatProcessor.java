/*
 * Converts integer PCM audio in several byte layouts into 32-bit float samples. h accepts six
 * encoding codes and rejects the rest. c reads each input sample, packs its bytes into the top of
 * a 32-bit int, and writeFloat32 scales that int to a float and appends it. At the end the input
 * is marked fully consumed and the output is flipped for reading.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmToFloatProcessor extends androidx.media3.common.audio.b {
    /**
     * Each converted value is compared with this bit pattern, and a match is written as 0.0f
     * instead.
     */
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    public static void writeFloat32(int i, ByteBuffer byteBuffer) {
        // The factor is 2^-31, which maps the whole int range onto [-1, 1). For example,
        // Integer.MIN_VALUE becomes -1.0 and 0x40000000 becomes 0.5.
        int floatToIntBits = Float.floatToIntBits((float) (i * 4.6566128752457969E-10d));
        if (floatToIntBits == NAN_BITS) {
            floatToIntBits = Float.floatToIntBits(0.0f);
        }
        byteBuffer.putInt(floatToIntBits);
    }

    @Override
    public final AudioProcessor.a h(AudioProcessor.a aVar) throws AudioProcessor.UnhandledAudioFormatException {
        int i2 = aVar.c;
        // Only these six codes are accepted; any other code throws UnhandledAudioFormatException.
        if (i2 != 21 && i2 != 1342177280 && i2 != 22 && i2 != 1610612736 && i2 != 4 && i2 != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(aVar);
        }
        // Input with code 4 returns AudioProcessor.a.e. Any other accepted input gets a new format
        // that keeps its first two fields and sets code 4, matching the 4-byte floats c writes.
        if (i2 != 4) {
            return new AudioProcessor.a(aVar.a, aVar.b, 4);
        }
        return AudioProcessor.a.e;
    }

    @Override
    public final void c(ByteBuffer byteBuffer) {
        ByteBuffer output;
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // i is the input byte count, and each output size argument follows from it. For example,
        // 300 bytes of 3-byte samples are 100 samples and need 400 output bytes.
        int i = limit - position;
        int encoding = b.c;
        // Code 2: two-byte samples, low byte first, placed in bits 16 to 31 so the sample's sign
        // becomes the int's sign.
        if (encoding == 2) {
            output = l(i * 2);
            for (int i2 = position; i2 < limit; i2 += 2) {
                writeFloat32(((byteBuffer.get(i2) & 255) << 16) | ((byteBuffer.get(i2 + 1) & 255) << 24), output);
            }
        } else {
            if (encoding != 1342177280) {
                if (encoding != 1610612736) {
                    if (encoding != 21) {
                        // Code 22: four-byte samples, low byte first, reassembled into the int
                        // unchanged.
                        if (encoding == 22) {
                            output = l(i);
                            for (int i3 = position; i3 < limit; i3 += 4) {
                                writeFloat32((byteBuffer.get(i3) & 255) | ((byteBuffer.get(i3 + 3) & 255) << 24) | ((byteBuffer.get(i3 + 1) & 255) << 8) | ((byteBuffer.get(i3 + 2) & 255) << 16), output);
                            }
                        } else {
                            throw new IllegalStateException();
                        }
                    } else {
                        // Code 21: three-byte samples, low byte first, shifted into bits 8 to 31.
                        // For example, bytes 00 00 80 give 0x80000000, which converts to -1.0.
                        output = l((i / 3) * 4);
                        for (int i4 = position; i4 < limit; i4 += 3) {
                            writeFloat32(((byteBuffer.get(i4) & 255) << 8) | ((byteBuffer.get(i4 + 1) & 255) << 16) | ((byteBuffer.get(i4 + 2) & 255) << 24), output);
                        }
                    }
                } else {
                    // Code 1610612736: four-byte samples, most significant byte first.
                    output = l(i);
                    for (int i5 = position; i5 < limit; i5 += 4) {
                        writeFloat32((byteBuffer.get(i5 + 3) & 255) | ((byteBuffer.get(i5 + 2) & 255) << 8) | ((byteBuffer.get(i5 + 1) & 255) << 16) | ((byteBuffer.get(i5) & 255) << 24), output);
                    }
                }
            } else {
                // Code 1342177280: three-byte samples, most significant byte first, also placed in
                // bits 8 to 31.
                output = l((i / 3) * 4);
                for (int i6 = position; i6 < limit; i6 += 3) {
                    writeFloat32(((byteBuffer.get(i6 + 2) & 255) << 8) | ((byteBuffer.get(i6 + 1) & 255) << 16) | ((byteBuffer.get(i6) & 255) << 24), output);
                }
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }
}
