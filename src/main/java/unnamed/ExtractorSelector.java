/*
 * Picks either a HEIF-configured WebpReader or a FallbackExtractor from a flag bit, then forwards
 * reading, seeking, output and release to that delegate.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class ExtractorSelector implements StreamExtractor {
    public final StreamExtractor delegate;
    public final boolean useHeif;

    public ExtractorSelector(int flags) {
        // Only bit 0 matters. Flags 3 gives 3 & 1 = 1 and selects HEIF; flags 2 gives 0 and
        // selects the fallback.
        this.useHeif = (flags & 1) != 0;
        if (this.useHeif) {
            this.delegate = new WebpReader(-1, -1, "image/heif");
        } else {
            this.delegate = new FallbackExtractor();
        }
    }

    @Override
    public StreamExtractor copy() {
        // Returns this same instance, so every copy shares one delegate and its state.
        return this;
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        return this.delegate.read(extractorInput, positionHolder);
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) throws IOException {
        // In HEIF mode, sniffing goes to HeifSniffer instead of the delegate. The input must be a
        // StreamExtractorInput or the cast throws.
        if (this.useHeif) {
            return HeifSniffer.sniff((StreamExtractorInput) extractorInput, false);
        }
        return this.delegate.sniff(extractorInput);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    @Override
    public List getTracks() {
        com.google.common.collect.j.b ignored = com.google.common.collect.j.w;
        return com.google.common.collect.z.z;
    }

    @Override
    public void setOutput(ExtractorOutput extractorOutput) {
        this.delegate.setOutput(extractorOutput);
    }

    @Override
    public void release() {
        this.delegate.release();
    }
}
