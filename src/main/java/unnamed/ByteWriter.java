/*
 * Abstract writer of byte arrays to an output sink; each writer may keep a parent writer, which
 * may be null.
 */
package unnamed;

public abstract class ByteWriter {
    public static final ChoresDumpProto EMPTY_INSTANCE = new ChoresDumpProto(null, 0, 0);
    public final ByteWriter parent;

    public ByteWriter(ByteWriter byteWriter) {
        this.parent = byteWriter;
    }

    public abstract void writeBytes(OutputSink outputSink, byte[] data);
}
