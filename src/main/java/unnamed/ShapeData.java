/*
 * Mutable path shape made of an optional start vertex, a closed flag and its curve segments.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public PointF vertex;
    public boolean closed;
    public final ArrayList<CurveSegment> curves;

    public ShapeData() {
        this.curves = new ArrayList<>();
    }

    public ShapeData(PointF vertex, boolean closed, List<CurveSegment> curves) {
        this.vertex = vertex;
        this.closed = closed;
        // The given list is copied, so later changes to it do not reach this shape.
        this.curves = new ArrayList<>(curves);
    }

    public final void setPoint(float x, float y) {
        // The vertex is created on first use and then updated in place, so anything holding it
        // sees the new coordinates.
        if (this.vertex == null) {
            this.vertex = new PointF();
        }
        this.vertex.set(x, y);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
    }
}
