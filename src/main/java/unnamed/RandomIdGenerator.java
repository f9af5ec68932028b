/*
 * Produces a 22-character Base64 id from a random UUID whose first byte has its high nibble
 * replaced by 0111.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    public static final byte versionFlag = Byte.parseByte("01110000", 2);
    public static final byte versionMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuidRandomUUID = UUID.randomUUID();
        ByteBuffer byteBufferWrap = ByteBuffer.wrap(new byte[17]);
        byteBufferWrap.putLong(uuidRandomUUID.getMostSignificantBits());
        byteBufferWrap.putLong(uuidRandomUUID.getLeastSignificantBits());
        byte[] bArrArray = byteBufferWrap.array();
        // Byte 16 keeps the original first byte before that byte is rewritten. The 22 kept
        // characters cover 132 bits, so only the high four bits of byte 16 reach the output.
        bArrArray[16] = bArrArray[0];
        // For example, 0xA5 becomes (0x05 | 0x70) = 0x75.
        bArrArray[0] = (byte) ((bArrArray[0] & versionMask) | versionFlag);
        return new String(Base64.encode(bArrArray, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
