/*
 * Deletes one named private file of the given Context on request; deleteFile is synchronized per
 * instance, and the success result of Context.deleteFile is discarded.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class FileDeleter {
    public static final HashMap sRegistry = new HashMap();
    public final Context context;
    public final String fileName;

    public FileDeleter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public final synchronized void deleteFile() {
        this.context.deleteFile(this.fileName);
    }
}
