/*
 * Keeps one process-wide storage manager on top of the shared local-storage base class, created
 * lazily by the companion's getInstance. That method first narrows the caller's context toward an
 * application-level context. It then builds the instance under double-checked locking on the
 * companion, with the Gson converter taken from StorageRegistry's lazy value. Later callers get
 * the same object whatever context they pass.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zentevia.asiaplay.commonlib.storage.LocalStorageManager;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class AppStorageManager extends LocalStorageManager {

    public static final Companion companion;

    /**
     * Volatile so a thread that reads a non-null reference outside the lock also sees the fully
     * constructed manager; getInstance sets it only while holding the companion's lock.
     */
    public static volatile AppStorageManager instance;

    static {
        AppStorageManager.Companion companion2 = new AppStorageManager.Companion();
        companion = companion2;
    }

    public AppStorageManager(final Context context, final Gson converter) {
        super(context, converter);
    }

    public static final class Companion {
        public final AppStorageManager getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // An Activity is swapped for its Application. Any other non-Application context is
            // swapped for its application context when that is non-null, so the long-lived
            // singleton is not tied to a short-lived component.
            if (context instanceof Activity) {
                context = ((Activity) context).getApplication();
            } else if (!(context instanceof Application)) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
            }
            AppStorageManager inst = AppStorageManager.instance;
            if (inst == null) {
                synchronized (this) {
                    // Read again under the lock so that two threads which both saw null outside it
                    // create only one manager: the first builds it and the second returns it.
                    inst = AppStorageManager.instance;
                    if (inst == null) {
                        Intrinsics.checkNotNull(context);
                        Gson converter = (Gson) StorageRegistry.lazyPreferences.getValue();
                        inst = new AppStorageManager(context, converter);
                        AppStorageManager.instance = inst;
                    }
                }
            }
            return inst;
        }
    }
}
