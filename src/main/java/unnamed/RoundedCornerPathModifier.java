/*
 * Rounds the sharp corners of a path using a radius driven by an animation. transform first counts
 * the output segments the rounded path needs, then reuses or rebuilds cachedPath to that size and
 * fills it. A vertex whose incoming and outgoing controls both sit on it becomes two segments
 * ending in a cubic arc; every other vertex is copied. Each animation update invalidates the
 * drawable so the new radius gets drawn.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornerPathModifier implements ResultTransformer, ValueAnimationTrack.UpdateListener {
    /**
     * Reused between transform calls and changed in place, so a caller that holds an earlier
     * result sees it change on the next call.
     */
    public PathData cachedPath;
    public final AnimatedDrawable drawable;
    public final ValueAnimationTrack<Float, Float> animation;

    public RoundedCornerPathModifier(AnimatedDrawable drawable, DrawingLayer layer, CornerRoundingModel model) {
        this.drawable = drawable;
        // Registered with the layer and listened to, so radius changes reach onValueChanged.
        this.animation = model.cornerRadius.createAnimation();
        layer.addAnimation(this.animation);
        this.animation.addUpdateListener(this);
    }

    // Modulo whose result takes the sign of the divisor
    public static int floorMod(int offset, int length) {
        // Example: floorMod(-1, 4) has quotient 0. The signs differ and 0*4 != -1, so the quotient
        // becomes -1 and the result is -1 + 4 = 3. This wraps index -1 to the last segment.
        int quotient = offset / length;
        return offset - ((offset ^ length) < 0 && quotient * length != offset ? quotient - 1 : quotient) * length;
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void onPathsChanged(List<DrawContent> list, List<DrawContent> list2) {
    }

    @Override
    public final PathData transform(PathData shapeData) {
        ArrayList curves = shapeData.curves;
        // Paths of two or fewer segments, and a zero radius, return the input unchanged.
        if (curves.size() > 2) {
            float radius = this.animation.getValue().floatValue();
            if (radius != 0.0F) {
                ArrayList sourceCurves = shapeData.curves;
                boolean closed = shapeData.closed;
                // Counting pass, walking from the last segment down. It must agree segment for
                // segment with the filling pass below, because that pass writes into a list of
                // exactly newCount segments.
                int i = sourceCurves.size() - 1;
                int newCount = 0;
                // Every sharp corner is split into two segments
                for (; i >= 0; i--) {
                    BezierSegment current = (BezierSegment) sourceCurves.get(i);
                    BezierSegment previous = (BezierSegment) sourceCurves.get(floorMod(i - 1, sourceCurves.size()));
                    PointF vertex;
                    // The first segment of an open path has no previous segment, so its corner is
                    // the path's start point and its incoming control is that same point.
                    if (i == 0 && !closed) {
                        vertex = shapeData.vertex;
                    } else {
                        vertex = previous.vertex;
                    }
                    PointF inControl = i == 0 && !closed ? vertex : previous.control2;
                    PointF outControl = current.control1;
                    int isEndOfOpenPath = !shapeData.closed && i == 0 && i == sourceCurves.size() - 1 ? 1 : 0;
                    if (inControl.equals(vertex) && outControl.equals(vertex) && isEndOfOpenPath == 0) {
                        newCount += 2;
                    } else {
                        newCount++;
                    }
                }
                PathData cached = this.cachedPath;
                // A cache of a different length is replaced by newCount empty segments; a cache of
                // equal length keeps its old objects, which are overwritten below. A closed square
                // with four sharp corners, for example, needs 8.
                if (cached == null || cached.curves.size() != newCount) {
                    ArrayList<BezierSegment> list = new ArrayList<>(newCount);
                    for (int j = 0; j < newCount; j++) {
                        list.add(new BezierSegment());
                    }
                    this.cachedPath = new PathData(new PointF(0.0F, 0.0F), false, list);
                }
                PathData result = this.cachedPath;
                result.closed = closed;
                PointF start = shapeData.vertex;
                result.setPoint(start.x, start.y);
                ArrayList outCurves = result.curves;
                boolean sourceClosed = shapeData.closed;
                int index = 0;
                for (int j = 0; j < curves.size(); j++) {
                    BezierSegment current = (BezierSegment) curves.get(j);
                    BezierSegment previous = (BezierSegment) curves.get(floorMod(j - 1, curves.size()));
                    BezierSegment beforePrevious = (BezierSegment) curves.get(floorMod(j - 2, curves.size()));
                    PointF vertex;
                    if (j == 0 && !sourceClosed) {
                        vertex = shapeData.vertex;
                    } else {
                        vertex = previous.vertex;
                    }
                    PointF inControl = j == 0 && !sourceClosed ? vertex : previous.control2;
                    PointF outControl = current.control1;
                    PointF previousVertex = beforePrevious.vertex;
                    PointF nextVertex = current.vertex;
                    int isEndOfOpenPath = !shapeData.closed && j == 0 && j == curves.size() - 1 ? 1 : 0;
                    // Same sharp-corner test as the counting pass, so index advances by exactly
                    // what that pass reserved.
                    if (inControl.equals(vertex) && outControl.equals(vertex) && isEndOfOpenPath == 0) {
                        float x = vertex.x;
                        float dx1 = x - previousVertex.x;
                        float y = vertex.y;
                        float dy1 = y - previousVertex.y;
                        float dx2 = nextVertex.x - x;
                        float dy2 = nextVertex.y - y;
                        float distance1 = (float) Math.hypot(dx1, dy1);
                        float distance2 = (float) Math.hypot(dx2, dy2);
                        // Each fraction is radius over edge length, capped at 0.5, so the arcs at
                        // both ends of an edge cannot cross its middle. Radius 3 on an edge of
                        // length 10 gives 0.3, and radius 8 gives 0.5. A positive radius on a
                        // zero-length edge gives an infinite ratio, which is also capped at 0.5.
                        float fraction1 = Math.min(radius / distance1, 0.5F);
                        float fraction2 = Math.min(radius / distance2, 0.5F);
                        float x1 = vertex.x;
                        float startX = FileEntryParser.lerp(previousVertex.x, x1, fraction1, x1);
                        float y1 = vertex.y;
                        float startY = FileEntryParser.lerp(previousVertex.y, y1, fraction1, y1);
                        float endX = FileEntryParser.lerp(nextVertex.x, x1, fraction2, x1);
                        float endY = FileEntryParser.lerp(nextVertex.y, y1, fraction2, y1);
                        // 0.5519 approximates a circular arc with a cubic bezier
                        float control1X = startX - (startX - x1) * 0.5519F;
                        float control1Y = startY - (startY - y1) * 0.5519F;
                        float control2X = endX - (endX - x1) * 0.5519F;
                        float control2Y = endY - (endY - y1) * 0.5519F;
                        // The previous output segment is cut short so it ends at the arc start. At
                        // index 0, floorMod wraps to the last output segment.
                        BezierSegment previousOut = (BezierSegment) outCurves.get(floorMod(index - 1, outCurves.size()));
                        BezierSegment currentOut = (BezierSegment) outCurves.get(index);
                        previousOut.control2.set(startX, startY);
                        previousOut.vertex.set(startX, startY);
                        // For the first corner, the path itself must start at the arc start rather
                        // than at the old vertex.
                        if (j == 0) {
                            result.setPoint(startX, startY);
                        }
                        currentOut.control1.set(control1X, control1Y);
                        // index + 1 exists because the counting pass reserved two slots for this
                        // corner. The next segment's first control starts at the arc end.
                        BezierSegment nextOut = (BezierSegment) outCurves.get(index + 1);
                        currentOut.control2.set(control2X, control2Y);
                        currentOut.vertex.set(endX, endY);
                        nextOut.control1.set(endX, endY);
                        index += 2;
                    } else {
                        // A vertex that is not sharp keeps its curve: the previous segment's end
                        // point and second control, and this segment's first control, are copied
                        // into the output.
                        BezierSegment previousOut = (BezierSegment) outCurves.get(floorMod(index - 1, outCurves.size()));
                        BezierSegment currentOut = (BezierSegment) outCurves.get(index);
                        PointF control2 = previous.control2;
                        float x = control2.x;
                        float y = control2.y;
                        previousOut.control2.set(x, y);
                        PointF previousEnd = previous.vertex;
                        float x1 = previousEnd.x;
                        float y1 = previousEnd.y;
                        previousOut.vertex.set(x1, y1);
                        PointF control1 = current.control1;
                        float x2 = control1.x;
                        float y2 = control1.y;
                        currentOut.control1.set(x2, y2);
                        index++;
                    }
                }
                return result;
            }
        }
        return shapeData;
    }
}
