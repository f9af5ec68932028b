/*
 * Holds an exclusive lock on a sidecar file named after the given file plus ".lck". The open
 * channel stays in a field for as long as the lock is held.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import kotlin.jvm.internal.Intrinsics;

public final class FileLockHolder {
    public final String lockPath;
    public FileChannel lockChannel;

    public FileLockHolder(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.lockPath = filename.concat(".lck");
    }


    public final void acquireLock() throws IOException {
        String str = this.lockPath;
        // A held channel makes repeat calls return at once instead of locking twice.
        if (this.lockChannel != null) {
            return;
        }
        try {
            File file = new File(str);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            this.lockChannel = new FileOutputStream(file).getChannel();
            FileChannel fileChannel = this.lockChannel;
            if (fileChannel != null) {
                // FileChannel.lock blocks until no other process holds the lock.
                fileChannel.lock();
            }
        } catch (Throwable th) {
            FileChannel fileChannel2 = this.lockChannel;
            if (fileChannel2 != null) {
                fileChannel2.close();
            }
            this.lockChannel = null;
            throw new IllegalStateException(ArticleListMapper.concat("Unable to lock file: '", str, "'."), th);
        }
    }
}
