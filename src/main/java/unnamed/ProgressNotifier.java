/*
 * Reads the delegate's content progress on the main thread, sends it to every registered listener
 * in order, then schedules the same read again 200 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public abstract class ProgressNotifier {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList progressListeners = new ArrayList(1);

    public final void postProgressUpdates() {
        // Only works when the concrete subclass is a DelegatingWrapper; otherwise this cast throws
        // ClassCastException.
        ProgressUpdate contentProgress = ((DelegatingWrapper) this).delegate.getContentProgress();
        if (contentProgress == null) {
            Log.w("IMASDK", "ContentProgressProvider.getContentProgress() is null. Use VideoProgressUpdate.VIDEO_TIME_NOT_READY instead.");
            // A null progress is replaced by NOT_READY, so listeners never receive null.
            contentProgress = ProgressUpdate.NOT_READY;
        }
        ArrayList arrayList = this.progressListeners;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((ProgressListener) obj).onProgress(contentProgress);
        }
        // Each run posts the next one, so once started the updates repeat every 200 ms on the main
        // looper.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ProgressNotifier.this.postProgressUpdates();
            }
        }, 200L);
    }
}
