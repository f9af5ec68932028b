/*
 * Runs one of three jobs, chosen by a mode fixed at construction. Mode 0 clears and then prepares
 * the player media cache, mode 1 posts a context task to the main thread after a random delay, and
 * any other mode calls k on a search view. The one stored object is a Context for modes 0 and 1
 * and a SearchView otherwise, so mode and object must match.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.prewarm.PlayerMediaCacheProvider;
import com.google.android.material.search.SearchView;

import java.util.Random;

public final class DeferredTask4 implements Runnable {
    public final int mode;
    public final Object context;

    /**
     * Always selects mode 1; the initializer argument is not stored.
     */
    public DeferredTask4(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 1;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                Context context = (Context) this.context;
                try {
                    PlayerMediaCacheProvider provider = PlayerMediaCacheProvider.INSTANCE;
                    provider.clearCache(context);
                    provider.prepareCache(context);
                } catch (Throwable th) {
                    PlayerLogger.w("CPPlayer2", "media cache warmup failed: " + th.getMessage());
                }
                return;
            }
            case 1: {
                Context context = (Context) this.context;
                // From API 28 the handler comes from the initializer's helper for the main looper;
                // older versions use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Posts the task after a random delay of 5000 to 5999 ms.
                int random = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextRunnable(context, 1), random + 5000);
                return;
            }
            default:
                ((SearchView) this.context).k();
                return;
        }
    }

    public DeferredTask4(Object obj, int i) {
        this.mode = i;
        this.context = obj;
    }
}
