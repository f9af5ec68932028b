/*
 * Decodes a metadata buffer into text, trying UTF-8 first and ISO-8859-1 second. The result is
 * always an ij5 holding one a04 entry that carries the raw bytes. When some text decodes,
 * parseMetadata fills in the title and URL taken from key/value matches; when neither charset
 * decodes, both stay null.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends q38 {
    public static final Pattern ICY_METADATA_PATTERN = Pattern.compile("", 32);
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    public IcyMetadataDecoder() {
        super(0);
    }

    @Override
    public final ij5 h(pj5 buffer, ByteBuffer byteBuffer) {
        // The limit is read before decoding moves the position, and it sizes the raw copy below.
        int limit = byteBuffer.limit();
        CharsetDecoder latin1 = this.latin1Decoder;
        CharsetDecoder utf8 = this.utf8Decoder;
        String str;
        // Each attempt resets its decoder and rewinds the buffer in finally, so the fallback and
        // the raw copy both start from position zero.
        try {
            str = utf8.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            str = null;
        } finally {
            utf8.reset();
            ((Buffer) byteBuffer).rewind();
        }
        if (str == null) {
            // Not valid UTF-8: fall back to ISO-8859-1
            try {
                str = latin1.decode(byteBuffer).toString();
            } catch (CharacterCodingException e) {
                str = null;
            } finally {
                latin1.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // Because the buffer was rewound, this copies the whole buffer from 0 to limit.
        byte[] rawBytes = new byte[limit];
        byteBuffer.get(rawBytes);
        return str == null ? new ij5(new ij5.a[]{new a04(rawBytes, null, null)}) : parseMetadata(str, rawBytes);
    }

    public ij5 parseMetadata(String data, byte[] rawMetadataBytes) {
        String value;
        Matcher matcher = ICY_METADATA_PATTERN.matcher(data);
        String title = null;
        String url = null;
        // Each search starts at the previous match's end, so matches never overlap. A key seen
        // twice keeps its later value.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String key = matcher.group(1);
            if (key != null) {
                value = matcher.group(2);
                // The key is passed through b05.d before comparison, and any key other than these
                // two is ignored.
                switch (b05.d(key)) {
                    case "streamurl":
                        url = value;
                        break;
                    case "streamtitle":
                        title = value;
                        break;
                }
            }
        }
        return new ij5(new ij5.a[]{new a04(rawMetadataBytes, title, url)});
    }
}
