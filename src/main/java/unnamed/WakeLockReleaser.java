/*
 * Runnable that releases a wake lock entry's lock only if a shared flag still asks for it. It
 * synchronizes on the entry, so the check and the release run as one step with respect to other
 * code locking the same entry.
 */
package unnamed;

import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WakeLockReleaser implements Runnable {

    public final WakeLockController.WakeLockEntry holder;

    public final AtomicBoolean shouldRelease;

    public WakeLockReleaser(WakeLockController.WakeLockEntry entry, AtomicBoolean atomicBoolean) {
        this.holder = entry;
        this.shouldRelease = atomicBoolean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WakeLockController.WakeLockEntry holder = this.holder;
        AtomicBoolean shouldRelease = this.shouldRelease;
        synchronized (holder) {
            // Setting the flag to false before this runs makes the run do nothing.
            if (shouldRelease.get()) {
                PowerManager.WakeLock wakeLock = holder.wakeLock;
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        }
    }
}
