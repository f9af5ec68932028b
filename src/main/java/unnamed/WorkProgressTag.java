/*
 * Only builds a WorkManager log tag when the class loads; the result isn't stored.
 */
package unnamed;

import androidx.work.Logger;

public final class WorkProgressTag {
    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
