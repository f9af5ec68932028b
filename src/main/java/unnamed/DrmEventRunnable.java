/*
 * Defers a DRM-related call. When run, it unpacks the pair into an Integer and its second element
 * and passes both, together with the stored data, to o on the h field of the listener's enclosing
 * instance.
 */
package unnamed;

import android.util.Pair;

public final class DrmEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.h.a listener;
    public final Pair eventParameters;
    public final androidx.media3.exoplayer.drm.j data;

    public DrmEventRunnable(androidx.media3.exoplayer.h.a listener, Pair eventParameters,
            androidx.media3.exoplayer.drm.j data) {
        this.listener = listener;
        this.eventParameters = eventParameters;
        this.data = data;
    }

    @Override
    public final void run() {
        this.listener.this$0.h.o((Integer) this.eventParameters.first,
                (androidx.media3.exoplayer.source.h.b) this.eventParameters.second, this.data);
    }
}
