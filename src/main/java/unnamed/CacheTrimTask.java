/*
 * Runnable whose kind picks one of two jobs. Kind 0 trims a DiskLruCache: it clears trimPending
 * under the cache lock, then lists the cache files into a PriorityQueue while adding up their
 * sizes and count. Next it takes entries from the head of the queue and deletes them until the
 * limits hold. Whatever happens, it then signals all waiters on the cache condition. Any other
 * kind passes a ThematicFragment to MainActivity.onFragmentShown, but only when the fragment's
 * activity is a MainActivity.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.facebook.LoggingBehavior;

import java.io.File;
import java.util.PriorityQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CacheTrimTask implements Runnable {
    public final int kind;
    public final Object target;

    public CacheTrimTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // target must be a DiskLruCache here; a different object makes the cast throw
            // ClassCastException before anything is locked.
            case 0: {
                final DiskLruCache cache = (DiskLruCache) target;
                final Condition condition = cache.condition;
                final ReentrantLock lock = cache.lock;
                // The flag is reset under the same lock that owns the condition, and the reset is
                // finished before any file is listed.
                lock.lock();
                int i = 0;
                try {
                    cache.trimPending = false;
                    Unit unit = Unit.INSTANCE;
                } finally {
                    lock.unlock();
                }
                try {
                    SdkLogger.Companion.log(LoggingBehavior.CACHE, "yp2", "trim started");
                    // Deletion order follows the ordering of DiskLruCache.Entry, because the loop
                    // below always removes from the head of this queue.
                    final PriorityQueue queue = new PriorityQueue<>();
                    final File[] files = cache.directory.listFiles(DiskLruCache.Filters.CACHE_FILES);
                    long totalSize = 0L;
                    long count;
                    // When listFiles returns null, the total and the count both stay 0, so nothing
                    // is deleted and the task goes straight to signalling.
                    if (files != null) {
                        int length = files.length;
                        count = 0L;
                        while (i < length) {
                            final File file = files[i];
                            i++;
                            Intrinsics.checkNotNullExpressionValue(file, "file");
                            final DiskLruCache.Entry entry = new DiskLruCache.Entry(file);
                            queue.add(entry);
                            SdkLogger.Companion.log(LoggingBehavior.CACHE, "yp2",
                                    new StringBuilder().append("  trim considering time=")
                                    .append(Long.valueOf(entry.modifiedTime)).append(" name=").append((Object) file.getName())
                                    .toString());
                            // The size is summed in bytes.
                            totalSize += file.length();
                            count += 1L;
                        }
                    } else {
                        count = 0L;
                    }
                    // removes queued files until the cache is within its size and file count limits
                    while (totalSize > 1048576 || count > 1024) {
                        // Example: 1100 files totalling 900 KB pass the size limit of 1048576
                        // bytes but break the 1024-file limit, so 76 head entries are removed.
                        // Each removal subtracts that file's length, read before the delete, from
                        // the total. The queue cannot run dry while count is above 0, because
                        // count equals the queue size.
                        final File removed = ((DiskLruCache.Entry) queue.remove()).file;
                        SdkLogger.Companion.log(LoggingBehavior.CACHE, "yp2", Intrinsics.stringPlus("  trim removing ", removed.getName()));
                        totalSize -= removed.length();
                        count += -1L;
                        removed.delete();
                    }
                    return;
                } finally {
                    // This finally block runs after a normal return and also after an exception,
                    // so threads waiting on the condition are always woken.
                    lock.lock();
                    try {
                        condition.signalAll();
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        lock.unlock();
                    }
                }
            }
            default: {
                // For any kind other than 0, target must be a ThematicFragment.
                final Fragment fragment = (ThematicFragment) target;
                final FragmentActivity container = fragment.getActivity();
                MainActivity mainActivity = null;
                // A null activity or any other activity type skips the notification, and nothing
                // else happens.
                if (container instanceof MainActivity) {
                    mainActivity = (MainActivity) container;
                }
                if (mainActivity != null) {
                    mainActivity.onFragmentShown(fragment);
                }
                return;
            }
        }
    }
}
