/*
 * Named destination that opens an OutputStream for an OutputFile.Entry and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputTarget {
    String getName();

    OutputStream openOutput(OutputFile.Entry entry) throws IOException;
}
