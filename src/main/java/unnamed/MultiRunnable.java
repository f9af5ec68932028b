/*
 * Holds one of four deferred actions behind a Runnable that is chosen by mode, with a single
 * untyped target cast inside run(). Mode 0 resets a playlist editor's scroll, and mode 1 starts a
 * one-off single-thread executor that runs a DeferredAction7 for a context. Mode 2 stores a
 * user-data string in shared preferences under a fixed key, and any other mode posts a vsync
 * callback again. Mode 2 catches every Throwable, so run() does not propagate failures from that
 * path.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class MultiRunnable implements Runnable {
    // Selects which of the merged actions run() performs.
    public final int mode;
    public final Object target;

    public MultiRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((PlaylistEditorFragment) this.target).resetScroll();
                return;
            case 1:
                Context context = (Context) this.target;
                // Core size 0 and a keep-alive of 0 let the one worker thread end once idle, so
                // the executor is created per run and never shut down here.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                DeferredAction7 deferredAction7 = new DeferredAction7(context, 2);
                threadPoolExecutor.execute(deferredAction7);
                return;
            case 2:
                String userData = (String) this.target;
                // Nothing is stored while pa1.b returns true for j69.
                if (!pa1.b(j69.class)) {
                    try {
                        // j69.a.b() runs only while j69.d is false, before j69.c is read.
                        if (!j69.d.get()) {
                            j69.a.b();
                        }
                        SharedPreferences sharedPreferences = j69.c;
                        if (sharedPreferences != null) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // asynchronously, so no result is checked.
                            sharedPreferences.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", userData).apply();
                            return;
                        } else {
                            // An unset preference store throws here, and the catch below passes it
                            // to pa1.a instead of letting it escape run().
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    } catch (Throwable throwable) {
                        pa1.a(throwable, j69.class);
                        return;
                    }
                }
                return;
            default:
                od9.c vsyncCallback = (od9.c) this.target;
                // Hands the callback object back to postVsyncCallback on its own v field, so each
                // run schedules itself for the next vsync.
                vsyncCallback.v.postVsyncCallback(vsyncCallback);
                return;
        }
    }
}
