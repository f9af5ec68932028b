/*
 * System volume provider that forwards volume changes to an androidx.mediarouter.media.b
 * controller. Each change is wrapped in an fl3 or el3 task and posted through
 * controller.f.this$0.a_4, so it runs after the callback returns.
 */
package unnamed;

import android.media.VolumeProvider;

public final class MediaRouterVolumeProvider extends VolumeProvider {
    public final gh9 mediaRouter;

    public MediaRouterVolumeProvider(gh9 gh, int i, int i2, int i3, String str) {
        super(i, i2, i3, str);
        this.mediaRouter = gh;
    }

    @Override // android.media.VolumeProvider
    public final void onAdjustVolume(int direction) {
        // The gh9 given to the constructor must be an androidx.mediarouter.media.b, or this cast
        // throws ClassCastException.
        androidx.mediarouter.media.b controller = (androidx.mediarouter.media.b) this.mediaRouter;
        controller.f.this$0.a_4.post(new fl3(controller, direction));
    }

    @Override // android.media.VolumeProvider
    public final void onSetVolumeTo(int volume) {
        androidx.mediarouter.media.b controller = (androidx.mediarouter.media.b) this.mediaRouter;
        controller.f.this$0.a_4.post(new el3(controller, volume));
    }
}
