/*
 * Singleton holding a static map from wake locks to tag strings; the weak keys let an unreferenced
 * lock be collected.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockRegistry {

    public static final WakeLockRegistry INSTANCE = new WakeLockRegistry();
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
