/*
 * Interpolates between two keyframe shapes and returns an android Path. It reuses one ShapeData
 * and one Path on every call. The shape's curve list is resized to the shorter keyframe's curve
 * count, and the start point and each curve's points are blended by progress. Optional modifiers
 * then run, and the result is turned into line or cubic segments. The returned Path is the same
 * object each time, so the next call overwrites it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframeInterpolator extends BaseKeyframeAnimation {
    /**
     * This output shape is changed in place on each call, so its contents hold only until the next
     * interpolation.
     */
    public final ShapeData shapeState;
    public final Path path;
    /**
     * Optional modifiers, applied last to first; null means none.
     */
    public ArrayList modifiers;

    public ShapeKeyframeInterpolator(List list) {
        super(list);
        this.shapeState = new ShapeData();
        this.path = new Path();
    }

    @Override
    public final Object interpolateValue(KeyframeValues values, float progress) {
        ShapeData start = (ShapeData) values.start;
        ShapeData end = (ShapeData) values.end;

        ShapeData shape = this.shapeState;
        ArrayList destCurves = shape.curves;

        if (shape.vertex == null) {
            shape.vertex = new PointF();
        }

        // Closed if either keyframe is closed, so a closed shape and an open one give a closed
        // result at every progress.
        shape.closed = start.closed || end.closed;

        ArrayList startCurves = start.curves;
        ArrayList endCurves = end.curves;

        if (startCurves.size() != endCurves.size()) {
            LogUtils2.warn("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
        }

        // Mismatched counts only log a warning, and the longer shape's extra curves are dropped;
        // e.g. 5 and 3 curves give 3.
        int minSize = Math.min(startCurves.size(), endCurves.size());

        // Grows or trims the reused list to exactly minSize, adding new curves or removing them
        // from the tail, so every index below is valid in all three lists.
        if (destCurves.size() < minSize) {
            for (int i = destCurves.size(); i < minSize; i++) {
                destCurves.add(new CubicCurveData());
            }
        } else if (destCurves.size() > minSize) {
            for (int i = destCurves.size() - 1; i >= minSize; i--) {
                destCurves.remove(destCurves.size() - 1);
            }
        }

        PointF startVertex = start.vertex;
        PointF endVertex = end.vertex;
        // The shape's start point is blended from the two keyframes' start vertices by progress.
        shape.setPoint(MiscUtils.lerp(startVertex.x, endVertex.x, progress), MiscUtils.lerp(startVertex.y, endVertex.y, progress));

        // Each index takes control point 1, control point 2 and the end vertex from the same index
        // in both keyframes.
        for (int i = destCurves.size() - 1; i >= 0; i--) {
            CubicCurveData startCurve = (CubicCurveData) startCurves.get(i);
            CubicCurveData endCurve = (CubicCurveData) endCurves.get(i);

            PointF startCp1 = startCurve.controlPoint1;
            PointF startCp2 = startCurve.controlPoint2;
            PointF startVertex2 = startCurve.vertex;

            PointF endCp1 = endCurve.controlPoint1;
            PointF endCp2 = endCurve.controlPoint2;
            PointF endVertex2 = endCurve.vertex;

            CubicCurveData destCurve1 = (CubicCurveData) destCurves.get(i);
            float lerpX1 = MiscUtils.lerp(startCp1.x, endCp1.x, progress);
            float lerpY1 = MiscUtils.lerp(startCp1.y, endCp1.y, progress);
            destCurve1.controlPoint1.set(lerpX1, lerpY1);

            CubicCurveData destCurve2 = (CubicCurveData) destCurves.get(i);
            float lerpX2 = MiscUtils.lerp(startCp2.x, endCp2.x, progress);
            float lerpY2 = MiscUtils.lerp(startCp2.y, endCp2.y, progress);
            destCurve2.controlPoint2.set(lerpX2, lerpY2);

            CubicCurveData destCurve3 = (CubicCurveData) destCurves.get(i);
            float lerpX3 = MiscUtils.lerp(startVertex2.x, endVertex2.x, progress);
            float lerpY3 = MiscUtils.lerp(startVertex2.y, endVertex2.y, progress);
            destCurve3.vertex.set(lerpX3, lerpY3);
        }

        List transformers = this.modifiers;
        if (transformers != null) {
            for (int i = transformers.size() - 1; i >= 0; i--) {
                // A modifier may return a different ShapeData, which replaces shape for the next
                // modifier and for building the path; shapeState itself is not replaced.
                shape = ((ResultTransformer) this.modifiers.get(i)).transform(shape);
            }
        }

        Path path = this.path;
        path.reset();
        PointF vertex = shape.vertex;
        ArrayList shapeCurves = shape.curves;

        path.moveTo(vertex.x, vertex.y);
        // MiscUtils.tempPoint is a static scratch point that tracks the end of the previous
        // segment.
        PointF currentVertex = MiscUtils.tempPoint;
        currentVertex.set(vertex.x, vertex.y);

        for (int i = 0; i < shapeCurves.size(); i++) {
            CubicCurveData curve = (CubicCurveData) shapeCurves.get(i);
            PointF cp1 = curve.controlPoint1;
            PointF cp2 = curve.controlPoint2;
            PointF vertexPos = curve.vertex;

            // A curve whose first control point sits on the current point and whose second sits on
            // its end vertex is straight, so it is drawn with lineTo; e.g. from (0,0) with
            // controls (0,0) and (5,5) to (5,5).
            if (cp1.equals(currentVertex) && cp2.equals(vertexPos)) {
                path.lineTo(vertexPos.x, vertexPos.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertexPos.x, vertexPos.y);
            }
            currentVertex.set(vertexPos.x, vertexPos.y);
        }

        // close() adds the segment back to the start of the contour.
        if (shape.closed) {
            path.close();
        }

        return path;
    }
}
