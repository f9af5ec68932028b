/*
 * Runnable whose type chooses one of two teardowns. Type 0 removes an OverlaySkeleton's overlay
 * view from its parent and clears the reference. Any other type calls b on each listener in the
 * SphericalGLSurfaceView's v collection, then releases the SurfaceTexture in B and the Surface in
 * C. The target must match the type, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton;

public final class ViewTeardownTask implements Runnable {
    public final int type;
    public final Object target;

    public ViewTeardownTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup;
        switch (this.type) {
            // default covers every type other than 0, not only 1.
            case 0:
                OverlaySkeleton overlaySkeleton = (OverlaySkeleton) this.target;
                View view = overlaySkeleton.overlayView;
                // A view with no parent, or with a parent that is not a ViewGroup, is left in
                // place, but the reference is cleared either way.
                ViewParent parent = view != null ? view.getParent() : null;
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                } else {
                    viewGroup = null;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(overlaySkeleton.overlayView);
                }
                overlaySkeleton.overlayView = null;
                return;
            default:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = sphericalGLSurfaceView.C;
                // Listeners are called only when a Surface exists, and before anything is
                // released.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b listener : sphericalGLSurfaceView.v) {
                        listener.b();
                    }
                }
                SurfaceTexture surfaceTexture = sphericalGLSurfaceView.B;
                if (surfaceTexture != null) {
                    // The texture is released before the surface; both fields are then set to
                    // null, so a second run finds nothing to release.
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                sphericalGLSurfaceView.B = null;
                sphericalGLSurfaceView.C = null;
                return;
        }
    }
}
