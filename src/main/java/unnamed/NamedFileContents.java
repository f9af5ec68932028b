/*
 * Immutable crash-report file entry pairing a name with raw bytes. Equality and hashing use the
 * name and the byte contents, so any file entry with the same name and bytes compares equal.
 */
package unnamed;

import java.util.Arrays;

public final class NamedFileContents extends CrashReport.Payload.FileEntry
{

    public final String filename;
    public final byte[] contents;

    /**
     * The filename must not be null, because equals and hashCode call methods on it.
     */
    public NamedFileContents(final String name, final byte[] obj) {
        this.filename = name;
        this.contents = obj;
    }

    @Override
    public final byte[] getContents() {
        return this.contents;
    }

    @Override
    public final String getFilename() {
        return this.filename;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashReport.Payload.FileEntry) {
            final CrashReport.Payload.FileEntry other = (CrashReport.Payload.FileEntry)o;
            // A different name ends the check. When the names match, the bytes are compared by
            // content, and two null arrays count as equal.
            if (this.filename.equals(other.getFilename())) {
                byte[] contents;
                if (other instanceof NamedFileContents) {
                    contents = ((NamedFileContents)other).contents;
                }
                else {
                    contents = other.getContents();
                }
                if (Arrays.equals(this.contents, contents)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes (filename hash XOR 1000003) * 1000003 with the content hash, using the same fields
        // as equals.
        return (this.filename.hashCode() ^ 0xF4243) * 1000003 ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("File{filename=");
        sb.append(this.filename);
        sb.append(", contents=");
        // Every byte is printed, so large files produce very long strings.
        sb.append(Arrays.toString(this.contents));
        sb.append("}");
        return sb.toString();
    }
}
