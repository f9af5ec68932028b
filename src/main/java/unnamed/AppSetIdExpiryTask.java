/*
 * Clears a stored app set ID once it has gone unused for too long. It reads the last-used
 * timestamp from the store's preferences, and when that timestamp exists and the expiry window has
 * passed, it removes both the ID and the timestamp, logging any removal whose commit fails.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AppSetIdExpiryTask implements Runnable {
    public final AppSetIdStore owner;

    public AppSetIdExpiryTask(AppSetIdStore appSetIdStore) {
        this.owner = appSetIdStore;
    }

    @Override
    public final void run() {
        AppSetIdStore appSetIdStore = this.owner;
        Context context = appSetIdStore.context;
        long lastUsedTime = AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1L);

        // The ID expires 390 days after it was last used
        long expiryTime;
        // -1 is the default for a missing timestamp, so an app that never recorded a use keeps its
        // ID, and a stored value of exactly -1 is treated the same way.
        if (lastUsedTime != -1L) {
            expiryTime = lastUsedTime + 33696000000L;
        } else {
            expiryTime = -1;
        }

        // Example: a last use at 1,000,000,000,000 ms gives an expiry of 1,033,696,000,000, and
        // the ID is removed only once the clock is strictly past that.
        if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
            if (!AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
                String packageName = String.valueOf(context.getPackageName());
                // String.valueOf turns a null package name into "null", so the plain message is
                // used only for an empty name.
                Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
            }

            // Runs whether or not the first removal committed, and writes through
            // getSharedPreferences("app_set_id_storage", 0) directly instead of getPreferences.
            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                String packageName2 = String.valueOf(context.getPackageName());
                Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
            }
        }
    }
}
