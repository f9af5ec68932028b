/*
 * Runnable whose action depends on kind. Kind 0 hides two views. Kind 1 installs a new surface
 * texture on a spherical GL view and hands the new surface to its listeners. Any other kind
 * dispatches a watch-log success to a callback. first and second hold the arguments for each kind.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.zentevia.vcms.corev3.TwiaHelper$sendWatchLogAsync$6;
import com.zentevia.vcms.model3.WatchLogDetail;

public final class SwitchableRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchableRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = (View) this.first;
                View view2 = (View) this.second;
                // 4 is View.INVISIBLE, so both views keep their layout space.
                view.setVisibility(4);
                view2.setVisibility(4);
                return;
            case 1:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The old texture and surface are saved before being replaced so they can be
                // released afterwards.
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.B;
                Surface surface = sphericalGLSurfaceView.C;
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.B = surfaceTexture;
                sphericalGLSurfaceView.C = surface2;
                for (SphericalGLSurfaceView.b listener : sphericalGLSurfaceView.v) {
                    listener.c(surface2);
                }
                // The old texture and surface are released only after every listener has received
                // the new surface.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            default:
                TwiaHelper$sendWatchLogAsync$6.dispatchSuccess((Callback) this.first, (WatchLogDetail) this.second);
                return;
        }
    }
}
