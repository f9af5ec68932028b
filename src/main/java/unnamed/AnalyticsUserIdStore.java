/*
 * Loads a stored analytics user id from the app's default shared preferences at most once per
 * process, using double-checked locking: the volatile flag gives a lock-free fast path, and the
 * write lock serialises the first load.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AnalyticsUserIdStore {
    public static final AnalyticsUserIdStore INSTANCE = new AnalyticsUserIdStore();
    public static final String TAG = AnalyticsUserIdStore.class.getSimpleName();
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static String userId;
    /**
     * Set only after userId is written, so a thread that reads true through this volatile also
     * sees the loaded id.
     */
    public static volatile boolean userIdLoaded;

    public static void loadUserId() {
        if (userIdLoaded) {
            return;
        }
        lock.writeLock().lock();
        try {
            if (!userIdLoaded) {
                Context context = FacebookSdk.getApplicationContext();
                userId = PreferenceManager.getDefaultSharedPreferences(context).getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
                userIdLoaded = true;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
