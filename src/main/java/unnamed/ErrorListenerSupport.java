/*
 * Passes an ad error to every registered listener and then, if a delegate was given, forwards a
 * timestamped event built by zzbr.e to it. The listener list is synchronized and is copied under
 * its lock before iteration, so other threads can add or remove listeners during a notification.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.zzbr;
import com.google.ads.interactivemedia.v3.internal.zzfd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErrorListenerSupport {
    public final zzfd delegate;
    public final List errorListeners = Collections.synchronizedList(new ArrayList<>(1));

    public ErrorListenerSupport(zzfd delegate) {
        this.delegate = delegate;
    }

    public final void notifyError(AdError adError) {
        List<AdErrorEvents.AdErrorListener> snapshot;
        synchronized (this.errorListeners) {
            // Listeners run outside the lock, so a slow listener does not block other threads that
            // use the list.
            snapshot = new ArrayList<>((List<AdErrorEvents.AdErrorListener>) this.errorListeners);
        }
        for (AdErrorEvents.AdErrorListener listener : snapshot) {
            listener.onAdError(adError);
        }
        zzfd delegate = this.delegate;
        // With a null delegate only the listeners are notified.
        if (delegate != null) {
            delegate.e(zzbr.e(System.currentTimeMillis(), null, null, adError, null));
        }
    }

    @Override
    public final String toString() {
        return "ErrorListenerSupport [errorListeners=" + String.valueOf(this.errorListeners) + "]";
    }
}
