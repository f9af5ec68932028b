/*
 * Holds one application entry from an entry timeline as a control code and a URL. It carries no
 * raw payload or media format, so getData and getFormat return null and configure leaves the
 * builder unchanged.
 */
package unnamed;

public final class AitItem implements EntryTimeline.Entry {
    public final int controlCode;
    public final String url;

    public AitItem(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final androidx.media3.common.a getFormat() {
        return null;
    }

    @Override
    public final void configure(MediaMetadata2.FormatBuilder builder) {
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + this.controlCode + ",url=" + this.url + ")";
    }
}
