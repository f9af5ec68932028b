/*
 * Collects the app ids of all queued event keys and reloads SDK settings once for each distinct
 * id, passing true. When the crash reporter marks the queue class as disabled, or reading the keys
 * throws, no settings are loaded.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SharedCacheCleanupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // A set removes duplicates, so an app id shared by several keys is loaded only once.
        HashSet hashSet = new HashSet();
        String str = PendingEventQueue.TAG;
        boolean disabled = CrashReporter.isDisabled(PendingEventQueue.class);
        Set<AppIdKey> keys = new HashSet<>();
        if (!disabled) {
            try {
                keys = PendingEventQueue.eventStore.keySet();
            } catch (Throwable e) {
                // The throwable goes to the crash reporter, and the key set stays empty.
                CrashReporter.handleThrowable(e, PendingEventQueue.class);
            }
        }
        for (AppIdKey key : keys) {
            hashSet.add(key.appId);
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            SdkSettingsProvider.loadSettings(str2, true);
        }
    }
}
