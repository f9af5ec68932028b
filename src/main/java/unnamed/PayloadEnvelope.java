/*
 * Immutable holder for a payload's header, raw bytes, metadata and timestamp.
 */
package unnamed;

public final class PayloadEnvelope {

    public final PayloadHeader header;
    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * here.
     */
    public final byte[] data;
    public final PayloadMeta meta;
    public final long timestamp;

    public PayloadEnvelope(PayloadHeader header, byte[] data, PayloadMeta meta, long timestamp) {
        this.header = header;
        this.data = data;
        this.meta = meta;
        this.timestamp = timestamp;
    }
}
