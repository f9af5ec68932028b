/*
 * Computes the point on a keyframe's path for progress f. A keyframe without a path yields its
 * start value, and a set value callback can supply the result. Otherwise the point at fraction f
 * of the path length is written into one reused PointF.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeEvaluator extends ListBackedSource {
    /**
     * Shared across calls, so each path-based result is overwritten by the next evaluation.
     */
    public final PointF pointResult;
    public final float[] positionBuffer;
    public aa6 lastKeyframe;
    public final PathMeasure pathMeasure;

    public PathKeyframeEvaluator(ArrayList list) {
        super(list);
        this.pointResult = new PointF();
        this.positionBuffer = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public final Object getValue(KeyframeValues keyframeValues, float f) {
        aa6 pathKeyframe = (aa6) keyframeValues;
        Path path = pathKeyframe.q;
        if (path == null) {
            return (PointF) keyframeValues.startValue;
        }
        KeyframeValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            PointF pointF = (PointF) valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), f, this.progress);
            // A null from the callback falls through to the path measurement.
            if (pointF != null) {
                return pointF;
            }
        }
        // Re-measure only when the keyframe's path changes
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        float[] position = this.positionBuffer;
        // f scales the total length: on a 200-unit path an f of 0.25 reads the position 50 units
        // along; no tangent is requested.
        pathMeasure.getPosTan(f * pathMeasure.getLength(), position, null);
        PointF point = this.pointResult;
        float[] buffer = this.positionBuffer;
        point.set(buffer[0], buffer[1]);
        return this.pointResult;
    }
}
