/*
 * Filters directory entries by name, with the rule fixed by the mode given at construction.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

// Mode 0 accepts names starting with ".ae"; any other mode accepts analysis log JSON files.
public final class FileNameFilter implements FilenameFilter {
    public final int mode;

    public FileNameFilter(int mode) {
        this.mode = mode;
    }
    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 0:
                return name.startsWith(".ae");
            case 1:
            default:
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // Builds ^analysis_log_[0-9]+.json$ on every call; for example
                // analysis_log_42.json matches, while analysis_log_.json fails because at least
                // one digit is required.
                Pattern compile2 = Pattern.compile(String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"analysis_log_"}, 1)));
                Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
                return compile2.matcher(name).matches();
        }
    }
}
