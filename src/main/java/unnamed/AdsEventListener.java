/*
 * Callback contract for ad playback that joins the progress and lifecycle listeners with start,
 * pause, completion and raw-event hooks.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.zzce;

public interface AdsEventListener extends AdProgressProvider, AdLifecycleListener {
    public abstract void onAdCompleted();

    public abstract void onAdEvent(zzce event);

    public abstract void onAdPaused();

    public abstract void onAdStarted();
}
