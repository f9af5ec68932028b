/*
 * Sets a RenderEffect on a RenderNode; setRenderEffect needs API level 31, so callers check first.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderNodeEffects {
    public static void apply(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
