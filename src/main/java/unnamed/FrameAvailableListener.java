/*
 * Sets the held renderer's frameAvailable flag to true each time its SurfaceTexture reports a new
 * frame; nothing in this class resets the flag.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceRenderer renderer;

    public FrameAvailableListener(SurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.renderer.frameAvailable.set(true);
    }
}
