/*
 * Static wrappers around platform graphics calls: one builds a blur RenderEffect with radius 11 on
 * both axes and REPEAT edge tiling, the other hands a SurfaceControl transaction to
 * applyTransactionOnDraw.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class RenderEffectHelper {
    public static RenderEffect createBlurEffect() {
        return RenderEffect.createBlurEffect(11.0f, 11.0f, Shader.TileMode.REPEAT);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
