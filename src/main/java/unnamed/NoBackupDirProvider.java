package unnamed;

import android.content.Context;

import java.io.File;

public final class NoBackupDirProvider {
    public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

    /**
     * The context must not be null. Returns the app-private directory excluded from automatic
     * backup.
     */
    public final File getNoBackupDir(Context context) {
        Intrinsics.e("context", context);
        File noBackupFilesDir = context.getNoBackupFilesDir();
        Intrinsics.d("context.noBackupFilesDir", noBackupFilesDir);
        return noBackupFilesDir;
    }
}
