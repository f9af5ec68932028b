/*
 * Runs one of four actions picked by the kind code given at construction, casting target to the
 * type that action needs. Kind 0 calls d(null) on a media3 DRM session, 1 runs a DeferredAction, 2
 * creates a carousel's auto-scroll timer on first use, and any other value completes an emitter
 * with CANCEL.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DefaultDrmSession;

public final class AutoScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AutoScrollRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DefaultDrmSession) target).d(null);
                return;
            case 1:
                DeferredAction.execute((DeferredAction) target);
                return;
            case 2:
                HotPickCarousel hotPickCarousel = (HotPickCarousel) target;
                // The timer is built only while the field is null, so running kind 2 again after
                // the timer exists does nothing.
                if (hotPickCarousel.autoScroller == null) {
                    hotPickCarousel.autoScroller = new AutoScrollTimer(hotPickCarousel.autoScrollIntervalMillis, hotPickCarousel.pageSelectRunnable);
                    return;
                }
                return;
            default:
                ((SingleCreate2.Emitter) target).onSuccess(UserAction.CANCEL);
                return;
        }
    }
}
