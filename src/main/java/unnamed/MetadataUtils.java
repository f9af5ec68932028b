/*
 * Byte-level helpers for metadata keys, holding the suffix bytes of binary header names.
 */
package unnamed;

import java.util.logging.Logger;

public final class MetadataUtils {
    public static final Logger logger = Logger.getLogger(MetadataUtils.class.getName());
    public static final byte[] binaryHeaderSuffix = "-bin".getBytes(CharsetConstants.HEADER_CHARSET);

    public static boolean endsWith(byte[] bArr, byte[] bArr2) {
        // Offset where the suffix would start; a 7-byte key and a 4-byte suffix compare from index
        // 3, and a shorter key returns false.
        int length = bArr.length - bArr2.length;
        if (length < 0) {
            return false;
        }
        for (int i = length; i < bArr.length; i++) {
            if (bArr[i] != bArr2[i - length]) {
                return false;
            }
        }
        return true;
    }
}
