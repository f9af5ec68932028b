/*
 * Combines several roles: static geometry and logging helpers, a wall clock and an elapsed clock,
 * an adapter registry that supports nothing, and a flag-backed value supplier. The supplier's
 * value depends on the mode given at construction. The three shared instances use modes 0, 4 and
 * 5; only mode 4 reads the alternate flag, so modes 0 and 5 return the same value.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;

public final class HeadlessModeProvider implements CountProvider, ValueSupplier2, TypeAdapterRegistry {
    public static final HeadlessModeProvider DEFAULT_MODE = new HeadlessModeProvider(0);
    public static final HeadlessModeProvider ALTERNATE_MODE = new HeadlessModeProvider(4);
    public static final HeadlessModeProvider ALTERNATE_MODE_TWO = new HeadlessModeProvider(5);
    public final int mode;

    public HeadlessModeProvider(int subtype) {
        this.mode = subtype;
    }

    /**
     * Euclidean distance between two points via hypot; (0,0) to (3,4) gives 5.
     */
    public static float distance(float x, float y, float x2, float y2) {
        float distanceX = x - x2;
        float distanceY = y - y2;
        float distance = (float) Math.hypot(distanceX, distanceY);
        return distance;
    }

    /**
     * Returns the largest distance from the point to any rectangle corner; for (0,0) in a 3 by 4
     * rectangle the corner distances are 0, 3, 5 and 4, so the result is 5. On a tie the checks
     * fall through to a later, equal value, so the maximum is still returned.
     */
    public static float maxDistanceToCorner(float x, float y, float width, float height) {
        float overlap = distance(x, y, 0, 0);
        float overlap2 = distance(x, y, width, 0);
        float overlap3 = distance(x, y, width, height);
        float overlap4 = distance(x, y, 0, height);
        if ((overlap > overlap2) && (overlap > overlap3) && (overlap > overlap4)) {
            return overlap;
        }
        if ((overlap2 > overlap3) && (overlap2 > overlap4)) {
            return overlap2;
        }
        if (overlap3 > overlap4) return overlap3;
        return overlap4;
    }

    /**
     * Linear blend in which distance 0 yields endY and distance 1 yields endX; with endY 0, endX 8
     * and distance 0.25 the result is 2. Values outside 0 to 1 extrapolate.
     */
    public static float lerp(float endY, float endX, float distance) {
        return (endX * distance) + (endY * (1 - distance));
    }

    public static void logd(String message) {
        // Debug and info messages are dropped unless the FIAM.Headless tag is enabled at that
        // level; warnings always log.
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message);
        }
    }

    public static void logi(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", message);
        }
    }

    public static void logw(String message) {
        Log.w("FIAM.Headless", message);
    }

    @Override
    public long count() {
        // Wall-clock milliseconds, which can jump when the system time changes; elapsedTime below
        // is the steady counterpart.
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedTime() {
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public MetricSource getAdapter(Class type) {
        // hasAdapter always answers false, so callers that check first never reach this.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean hasAdapter(Class type) {
        return false;
    }

    @Override
    public Object get() {
        // Mode 4 reads the alternate value, and every other mode reads the base value.
        switch (this.mode) {
            case 4: {
                List flags = FlagRegistry.ENTRIES;
                return FlagStore.SUPPLIER.get().altValue();
            }
            default: {
                List flags = FlagRegistry.ENTRIES;
                return FlagStore.SUPPLIER.get().baseValue();
            }
        }
    }

}
