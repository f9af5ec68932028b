/*
 * Wraps two newer-API calls: a spliterator over an ImmutableCollectionBase, and standalone
 * capitalization for an ICU DateFormat.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;

import java.util.Spliterator;
import java.util.Spliterators;

public final class JavaCompatUtils {
    public static Spliterator toSpliterator(ImmutableCollectionBase immutableCollectionBase) {
        return Spliterators.spliterator(immutableCollectionBase, 1296);
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }
}
