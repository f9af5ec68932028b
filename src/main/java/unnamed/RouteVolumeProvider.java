/*
 * Forwards VolumeProvider callbacks to the route controller, posting a runnable that carries the
 * controller and the requested value for each relative adjustment or absolute volume.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RouteVolumeProvider extends VolumeProvider {
    public final RouteController routeController;

    /**
     * The three ints pass straight to VolumeProvider as control type, maximum volume and current
     * volume.
     */
    public RouteVolumeProvider(RouteController routeController, int i,int i2,int i3) {
        super(i, i2, i3);
        this.routeController = routeController;
    }

    @Override // android.media.VolumeProvider
    public void onAdjustVolume(int direction) {
        androidx.mediarouter.media.b callback = (androidx.mediarouter.media.b) this.routeController;
        callback.f.this$0.a_4.post(new AdjustVolumeRunnable(callback, direction));
    }

    @Override // android.media.VolumeProvider
    public void onSetVolumeTo(int volume) {
        androidx.mediarouter.media.b callback = (androidx.mediarouter.media.b) this.routeController;
        callback.f.this$0.a_4.post(new SetVolumeRunnable(callback, volume));
    }
}
