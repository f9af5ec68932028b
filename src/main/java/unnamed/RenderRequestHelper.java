package unnamed;

import android.graphics.HardwareRenderer;

public final class RenderRequestHelper {
    /**
     * Makes the request wait until the frame is presented, so the image can be read back right after.
     */
    public static HardwareRenderer.FrameRenderRequest toFrameRequest(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        return frameRenderRequest.setWaitForPresent(true);
    }
}
