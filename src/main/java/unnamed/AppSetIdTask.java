/*
 * Runs one of two jobs chosen by type. Type 0 hands a media route to a CastSessionListener, and
 * any other value produces an app set ID for a callback. A stored ID that is still in date is
 * reused and its last-used time refreshed. Otherwise a new random UUID is saved in the
 * app_set_id_storage preferences together with its creation time. Any storage failure goes to
 * onFailure and ends the run before onSuccess.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class AppSetIdTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public AppSetIdTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        if (type == 0) {
            ((CastSessionListener) this.target).handleRoute((androidx.mediarouter.media.j) this.argument);
            return;
        }
        AppSetIdHelper appSetIdHelper = (AppSetIdHelper) this.target;
        AppSetIdCallback appSetIdCallback = (AppSetIdCallback) this.argument;
        Context context = appSetIdHelper.context;
        String string = AppSetIdHelper.getPrefs(context).getString("app_set_id", null);
        long lastUsedTime = AppSetIdHelper.getPrefs(context).getLong("app_set_id_last_used_time", -1L);
        // A stored ID expires 390 days after it was last used
        long expiryTime = -1;
        // A missing timestamp (-1) leaves expiryTime at -1, which every current time exceeds, so a
        // new ID is made; a last use at 1,000 ms gives an expiry of 33,696,001,000 ms.
        if (lastUsedTime != -1) {
            expiryTime = lastUsedTime + 33696000000L;
        }
        // Reuse needs both a stored ID and a current time within the window; if either is missing
        // the ID is regenerated.
        if (string != null && System.currentTimeMillis() <= expiryTime) {
            try {
                AppSetIdHelper.updateLastUsedTime(context);
            } catch (AppSetIdException e) {
                appSetIdCallback.onFailure(e);
                return;
            }
        } else {
            string = UUID.randomUUID().toString();
            try {
                // commit writes synchronously and returns false on failure, which becomes an
                // AppSetIdException caught below.
                if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                    throw new AppSetIdException("Failed to store the app set ID.");
                }
                AppSetIdHelper.updateLastUsedTime(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                long currentTimeMillis = System.currentTimeMillis();
                if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                    throw new AppSetIdException("Failed to store the app set ID creation time.");
                }
            } catch (AppSetIdException e) {
                appSetIdCallback.onFailure(e);
                return;
            }
        }
        // Reached only after every step succeeded; the callback gets a jk built from the ID and 1.
        appSetIdCallback.onSuccess(new jk(string, 1));
    }
}
