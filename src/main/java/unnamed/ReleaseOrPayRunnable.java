/*
 * Runnable whose kind picks the action. Kind 0 releases a DRM session-manager entry's session once
 * and removes the entry from its manager. Any other kind reports a pay-launch event to a
 * single-value emitter.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;

public final class ReleaseOrPayRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ReleaseOrPayRunnable(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultDrmSessionManager.c cVar = (DefaultDrmSessionManager.c) this.target;
                // x marks the entry as already released, so a repeat run does nothing.
                if (!cVar.x) {
                    DrmSession drmSession = cVar.w;
                    if (drmSession != null) {
                        drmSession.d(cVar.v);
                    }
                    // The entry is removed from its manager before x is set, so later runs return
                    // early.
                    cVar.this$0.n.remove(cVar);
                    cVar.x = true;
                    return;
                }
                return;
            default:
                ((SingleCreate2.Emitter) this.target).onSuccess(PaymentEvent.PAY_LAUNCH);
                return;
        }
    }
}
