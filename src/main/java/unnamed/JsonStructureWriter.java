package unnamed;

import java.io.IOException;

/**
 * A writer for string and boolean values; each write returns the writer for chaining.
 */
public interface JsonStructureWriter {
    /**
     * Writes a string value.
     */
    JsonStructureWriter writeName(String name) throws IOException;

    /**
     * Writes a boolean value.
     */
    JsonStructureWriter writeBoolean(boolean v) throws IOException;
}
