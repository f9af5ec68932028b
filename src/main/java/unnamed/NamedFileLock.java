/*
 * Gives every NamedFileLock built for the same file name the same ReentrantLock, drawn from a
 * static registry that MONITOR guards, and optionally a FileLockHolder for that name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class NamedFileLock {
    public static final LockRegistryMonitor MONITOR = new LockRegistryMonitor();
    public static final LinkedHashMap locks = new LinkedHashMap();
    public final FileLockHolder fileStore;
    public final ReentrantLock lock;

    public NamedFileLock(String filename, boolean useFileStore) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        ReentrantLock fileLock;
        // One shared in-process lock per file name
        synchronized (MONITOR) {
            LinkedHashMap registry = NamedFileLock.locks;
            Object existing = registry.get(filename);
            // Lookup and insert run under one monitor, so concurrent first requests for a name
            // still get a single lock.
            if (existing == null) {
                existing = new ReentrantLock();
                registry.put(filename, existing);
            }
            fileLock = (ReentrantLock) existing;
        }
        lock = fileLock;
        // fileStore is null unless useFileStore is set.
        fileStore = useFileStore ? new FileLockHolder(filename) : null;
    }

    public static final class LockRegistryMonitor {
    }
}
