/*
 * Holds two untyped objects whose meaning depends on the interface method called. As a task
 * continuation, first is a RemoteConfigFetcher and second a config container. As a dispatcher
 * listener, first is position info and second a cue list for onCues.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.List;

public final class PairedContinuation implements TaskContinuation, Dispatcher.Listener {
    public final Object first;
    public final Object second;

    public PairedContinuation(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.TaskContinuation
    public Task fetchConfig(Object taskObject) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.first;
        com.google.firebase.remoteconfig.internal.b container = (com.google.firebase.remoteconfig.internal.b) this.second;
        synchronized (fetcher) {
            fetcher.cachedTask = lq8.e(container);
        }
        return lq8.e(container);
    }

    /**
     * Casts fail if this instance was built with the fetcher pair rather than position info and
     * cues.
     */
    @Override // unnamed.Dispatcher.Listener
    public void invoke(Object player) {
        ((PlayerListener) player).onCues((PlayerListener.PositionInfo) this.first, (List) this.second);
    }
}
