/*
 * Declares a bandwidth estimator that reports samples to listeners and exposes a current bitrate
 * estimate; each registered listener is paired with the Handler it should be notified on.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthTracker {

    interface Listener {
        void onBandwidthSample(int i, long j, long j2);

        final class ListenerRegistry {
            /**
             * Iterating a CopyOnWriteArrayList walks a snapshot, so adds or removes during
             * notification do not throw ConcurrentModificationException.
             */
            public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

            public static final class ListenerEntry {
                public boolean released;
                public final Handler handler;
                public final Listener listener;

                public ListenerEntry(Handler handler, Listener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }
            }
        }
    }

    void addEventListener(Handler handler, Listener listener);

    BandwidthSource getBandwidthSource();

    void removeEventListener(Listener listener);

    long getBitrateEstimate();
}
