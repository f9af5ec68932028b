/*
 * Contract for reading a CodecResult from input with a context, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Codec2 {
    public static final MediaUtils DEFAULT = new MediaUtils(3);

    public CodecResult readFrom(CodecInput input, CodecContext context) throws IOException;
}
