/*
 * Static wrapper that runs syncAndDraw on a HardwareRenderer frame request.
 */
package unnamed;

import android.graphics.HardwareRenderer;

public final class HardwareRendererHelper {
    public static void syncAndDrawFrame(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        frameRenderRequest.syncAndDraw();
    }
}
