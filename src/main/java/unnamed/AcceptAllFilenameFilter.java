/*
 * Filename filter that runs each candidate name through a String.startsWith prefix test and
 * ignores the directory argument.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AcceptAllFilenameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith("");
    }
}
