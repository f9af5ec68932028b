/*
 * Recognizes WebP input by peeking at its header, then passes seeking, reading and output setup
 * straight to a WebpReader it owns. release does nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class WebpExtractor implements StreamExtractor {
    public final ByteArrayReader scratch = new ByteArrayReader(4);
    public final WebpReader delegate = new WebpReader(-1, -1, "image/webp");

    @Override
    public List getTracks() {
        com.google.common.collect.j.b ignored = com.google.common.collect.j.w;
        return com.google.common.collect.z.z;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean sniff(yl2 input) throws IOException {
        // The scratch buffer is reset to four bytes before each peek, so each unsigned int is read
        // from fresh data.
        ByteArrayReader scratch = this.scratch;
        scratch.reset(4);
        StreamExtractorInput peekableInput = (StreamExtractorInput) input;
        peekableInput.peekFully(scratch.data, 0, 4, false);
        // a "RIFF" container whose form type is "WEBP"
        if (scratch.readUnsignedInt() != 1380533830) {
            return false;
        }
        // The four bytes between the two checked words are skipped without being compared.
        peekableInput.advanceBuffer(4, false);
        scratch.reset(4);
        peekableInput.peekFully(scratch.data, 0, 4, false);
        return scratch.readUnsignedInt() == 1464156752;
    }

    @Override
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    @Override
    public int read(yl2 input, er6 positionHolder) throws IOException {
        return this.delegate.read(input, positionHolder);
    }

    @Override
    public void setOutput(zl2 output) {
        this.delegate.setOutput(output);
    }

    @Override
    public StreamExtractor copy() {
        // Returns this object rather than a new one, so every copy shares the scratch buffer and
        // the delegate reader.
        return this;
    }
}
