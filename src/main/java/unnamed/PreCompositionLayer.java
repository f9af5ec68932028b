/*
 * Draws and measures a layer through an inner CompositionLayer built from this layer's own shape
 * list. Bounds, drawing and key-path lookups go to that container. Blur and drop-shadow effects
 * come from this layer's params, falling back to the composition's params when the layer sets
 * none.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class PreCompositionLayer extends BaseLayer {
    public final Composition composition;
    public final CompositionLayer container;

    public PreCompositionLayer(LottieDrawable lottieDrawable, LayerParams layerParams, Composition composition, AnimatableCache analytics) {
        super(lottieDrawable, layerParams);
        this.composition = composition;
        // The container wraps layerParams.shapes in a group named __container and receives this
        // layer as its parent layer.
        CompositionLayer compositionLayer = new CompositionLayer(lottieDrawable, this, new ShapeGroup("__container", layerParams.shapes, false), analytics);
        this.container = compositionLayer;
        // Both content lists given to the container are empty.
        compositionLayer.setContents(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Base bounds are computed first, then the container writes its bounds into the same
        // outBounds, using this layer's transform as its parent matrix.
        super.getBounds(outBounds, parentMatrix, applyParents);
        this.container.getBounds(outBounds, this.transform, applyParents);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Drawing is delegated entirely to the container with the incoming matrix and alpha.
        this.container.drawLayer(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final ImageCompanionCallback getBlurEffect() {
        ImageCompanionCallback blurMaskFilterEffect = this.layerParams.blurEffect;
        // The layer's own blur wins; the composition's is used only when the layer has none, and
        // null results if neither sets one.
        return blurMaskFilterEffect != null ? blurMaskFilterEffect : this.composition.layerParams.blurEffect;
    }

    @Override
    public final DropShadowEffect getDropShadowEffect() {
        DropShadowEffect dropShadowEffect = this.layerParams.dropShadowEffect;
        // The same fallback as for blur: the layer's shadow first, then the composition's, else
        // null.
        return dropShadowEffect != null ? dropShadowEffect : this.composition.layerParams.dropShadowEffect;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // Key paths resolve only against the container's contents.
        this.container.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
