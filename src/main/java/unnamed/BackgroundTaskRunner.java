/*
 * Runs one of several deferred jobs, chosen by an integer kind: 0 executes a scheduled-work item,
 * 1 fires a deferred callback, 2 starts a delayed starter's target, and any other value loads the
 * pre-roll warning-card bitmap. The payload is cast to the type that matches the kind, so a
 * mismatched pair fails with a ClassCastException when run() executes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;

import java.lang.ref.SoftReference;

public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the branch in run() and must agree with the payload's actual type.
     */
    public final int kind;
    public final Object payload;

    public BackgroundTaskRunner(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScheduledWork.execute((ScheduledWork) this.payload);
                break;
            case 1:
                ((DeferredCallback) this.payload).onRun();
                break;
            case 2:
                ((DelayedStarter) this.payload).target.start();
                break;
            default:
                PreRollTaskWorker preRollTaskWorker = (PreRollTaskWorker) this.payload;
                Bitmap bitmapLoadBitmapFromPath = null;
                String str = preRollTaskWorker.warningCardPath;
                // A failed parse, including a null path, leaves i at 0, and a parsed 0 also goes
                // to path loading: "12" loads resource 12, while "cards/warn.png" throws, is
                // caught and is loaded from the path.
                int i = 0;
                // A numeric path is a resource id; anything else is loaded from the path itself.
                try {
                    i = Integer.parseInt(str);
                } catch (Exception unused) {
                }
                if (i != 0) {
                    bitmapLoadBitmapFromPath = PreRollTaskWorker.loadResourceBitmap(preRollTaskWorker.context, i);
                } else {
                    bitmapLoadBitmapFromPath = PreRollTaskWorker.loadBitmapFromPath(str, null);
                }
                // Only a loaded bitmap replaces the cached reference, so a failed load keeps the
                // previous one; the soft reference lets the garbage collector reclaim the bitmap
                // under memory pressure.
                if (bitmapLoadBitmapFromPath != null) {
                    preRollTaskWorker.warningCardBitmap = new SoftReference<>(bitmapLoadBitmapFromPath);
                    break;
                }
                break;
        }
    }
}
