/*
 * Holds a MIME type, a file name, a description and a byte payload under a key created with an
 * empty id. equals and hashCode cover all four fields and compare bytes by content. toString
 * prints the id and the text fields but leaves the bytes out.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeneralObjectFrame extends BaseKey {
    /**
     * Stored as given, so later changes by the caller to this array show up in equals and
     * hashCode.
     */
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeneralObjectFrame(String mimeType, String filename, String description, byte[] data) {
        super("");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class; null text fields match only null.
        if (obj != null && GeneralObjectFrame.class == obj.getClass()) {
            GeneralObjectFrame generalObjectFrame = (GeneralObjectFrame) obj;
            if (Objects.equals(this.mimeType, generalObjectFrame.mimeType) && Objects.equals(this.filename, generalObjectFrame.filename) && Objects.equals(this.description, generalObjectFrame.description) && Arrays.equals(this.data, generalObjectFrame.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String mimeType = this.mimeType;
        // Seeds with 17*31 = 527, then multiplies by 31 per field; e.g. a null mimeType gives
        // (0+527)*31 = 16337 before the filename hash is added. The data is hashed by content, so
        // the result agrees with Arrays.equals in equals.
        int result = ((mimeType != null ? mimeType.hashCode() : 0) + 527) * 31;
        String filename = this.filename;
        result = (result + (filename != null ? filename.hashCode() : 0)) * 31;
        String description = this.description;
        return Arrays.hashCode(this.data) + ((result + (description != null ? description.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
