/*
 * Walks the SEI messages in a reader and forwards qualifying caption payloads to every output. The
 * type and size of each message are read as runs of bytes, summed while each byte equals 255.
 * After each message the reader is set to the end of that message, so parsing a payload never
 * shifts where the next message starts. Only type-4 messages of at least 8 bytes whose header
 * fields match the checked values reach outputSeiPayload. That method copies the same bytes to
 * each output as one sample at the given timestamp.
 */
package unnamed;

public final class CeaSeiParser {
    public static void parseSeiNalUnits(long j, ByteArrayReader byteArrayReader, EncodingState[] encodingStateArr) {
        int readUnsignedByte;
        while (byteArrayReader.bytesLeft() > 1) {
            // For example, the bytes 255, 255, 4 give type 514; running out of bytes partway
            // through a run yields -1.
            int i = 0;
            do {
                if (byteArrayReader.bytesLeft() == 0) {
                    i = -1;
                    break;
                } else {
                    readUnsignedByte = byteArrayReader.readUnsignedByte();
                    i += readUnsignedByte;
                }
            } while (readUnsignedByte == 255);
            int i2 = 0;
            do {
                if (byteArrayReader.bytesLeft() == 0) {
                    i2 = -1;
                    break;
                } else {
                    readUnsignedByte = byteArrayReader.readUnsignedByte();
                    i2 += readUnsignedByte;
                }
            } while (readUnsignedByte == 255);
            int i3 = byteArrayReader.position + i2;
            // A missing or oversized size moves the position to the limit, which ends the outer
            // loop.
            if (i2 == -1 || i2 > byteArrayReader.bytesLeft()) {
                Logger.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                i3 = byteArrayReader.limit;
            } else if (i == 4 && i2 >= 8) {
                int readUnsignedByte2 = byteArrayReader.readUnsignedByte();
                int readUnsignedShort = byteArrayReader.readUnsignedShort();
                int readInt = readUnsignedShort == 49 ? byteArrayReader.readInt() : 0;
                int readUnsignedByte3 = byteArrayReader.readUnsignedByte();
                if (readUnsignedShort == 47) {
                    byteArrayReader.skipBytes(1);
                }
                // All three checks must hold. Provider 47 skips one extra byte first, and provider
                // 49 also needs the 4-byte value read above to match.
                boolean z = readUnsignedByte2 == 181 && (readUnsignedShort == 49 || readUnsignedShort == 47) && readUnsignedByte3 == 3;
                if (readUnsignedShort == 49) {
                    z &= readInt == 1195456820;
                }
                if (z) {
                    outputSeiPayload(j, byteArrayReader, encodingStateArr);
                }
            }
            // Applied on every path, whether or not the payload was read.
            byteArrayReader.setPosition(i3);
        }
    }

    public static void outputSeiPayload(long j, ByteArrayReader byteArrayReader, EncodingState[] encodingStateArr) {
        int readUnsignedByte = byteArrayReader.readUnsignedByte();
        // Bit 64 gates all output. The byte count is (flags & 31) * 3; for example, flags 0x43
        // give 9 bytes.
        if ((readUnsignedByte & 64) != 0) {
            byteArrayReader.skipBytes(1);
            int i = (readUnsignedByte & 31) * 3;
            int i2 = byteArrayReader.position;
            for (EncodingState encodingState : encodingStateArr) {
                // Rewinding before each output gives every output the same bytes.
                byteArrayReader.setPosition(i2);
                encodingState.appendData(i, byteArrayReader);
                StateAssertions.checkStateNoMessage(j != -9223372036854775807L);
                encodingState.sendSample(j, 1, i, 0, null);
            }
        }
    }
}
