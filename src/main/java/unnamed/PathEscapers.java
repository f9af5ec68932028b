/*
 * Builds ASCII header keys from a name and an escaper, and keeps a shared base-64 encoding and an
 * ASCII charset on hand.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.util.BitSet;

public final class PathEscapers {
    public static final BaseEncoding BASE_ENCODING = HeaderMetadata.BASE64_ENCODING;
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    public interface Escaper<T> extends HeaderMetadata.AsciiMarshaller<T> {
    }

    public static HeaderMetadata.AsciiKey create(String name, Escaper escaper) {
        // A name counts as colon-prefixed only when it is non-empty and starts with ':', so
        // ":path" gives true and "path" gives false. The isEmpty check keeps charAt from throwing
        // on an empty name.
        boolean startsWithColon = false;
        if (!name.isEmpty() && name.charAt(0) == ':') {
            startsWithColon = true;
        }
        BitSet validChars = HeaderMetadata.Key.VALID_CHARS;
        return new HeaderMetadata.AsciiKey(name, startsWithColon, escaper);
    }
}
