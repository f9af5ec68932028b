/*
 * Holds one point of a motion path: its bounds, the easing and anchors read from a constraint, and
 * the custom attributes to be interpolated. setBounds stores a rectangle with x in posZ and y in
 * rotation. setupPath then rewrites those two fields as a radius and an angle relative to another
 * point and attaches a path. getPos reverses this and writes the point's center, using either the
 * plain rectangle or the path center plus the polar offset. Points sort by posY.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MotionConstrainedPoint implements Comparable {
    /**
     * The array position of each name matches the index codes used in computeCenter and getPos: 1
     * is x, 2 is y, 3 is width and 4 is height.
     */
    public static final String[] ATTRIBUTE_NAMES = {"position", "x", "y", "width", "height", "pathRotate"};

    public int curveFit;
    public float height;
    public float width;
    public float posX;
    public float posY;
    public int endAnchor;
    public float rotation;
    public float rotationAngle;

    public EasingCurve easing;
    public int startAnchor;
    public PathController spline;
    public float pathRotate;
    public float posZ;
    public LinkedHashMap<String, androidx.constraintlayout.widget.a> customAttributes;
    public int customCount;
    public double[] cachedDeltas;
    public double[] cachedValues;

    public MotionConstrainedPoint() {
        this.curveFit = 0;
        // NaN marks the value as unset. A NaN rotationAngle makes setupPath work out the angle
        // from the two positions.
        this.pathRotate = Float.NaN;
        this.startAnchor = -1;
        this.endAnchor = -1;
        this.rotationAngle = Float.NaN;
        this.spline = null;
        this.customAttributes = new LinkedHashMap<>();
        this.customCount = 0;
        this.cachedValues = new double[18];
        this.cachedDeltas = new double[18];
    }

    /**
     * Leaves every field at its Java default: customAttributes and both arrays are null, and
     * pathRotate and rotationAngle are 0 rather than NaN.
     */
    public MotionConstrainedPoint(int unused) {
    }

    /**
     * Two numbers differ only if they are more than 1e-6 apart, so 1.0 and 1.0000005 count as
     * equal. Two NaNs are equal, and NaN against a number differs.
     */
    public static boolean differs(float first, float second) {
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            return Math.abs(first - second) > 1.0E-6f;
        }
        return Float.isNaN(first) != Float.isNaN(second);
    }

    /**
     * Takes x, y, width and height from values through the index codes, and anything not listed
     * stays 0. For x=10, y=20, w=100, h=50 with progress 0.5 and 0.5, the edges are 10 to 110 and
     * 20 to 70, so out is (60, 45). Progress 0 gives the left or top edge and progress 1 gives the
     * right or bottom edge.
     */
    public static void computeCenter(float progressX, float progressY, float[] out, int[] indices, double[] values, double[] slopes) {
        float x = 0.0f;
        float y = 0.0f;
        float w = 0.0f;
        float h = 0.0f;
        for (int i = 0; i < indices.length; i++) {
            float value = (float) values[i];
            double slope = slopes[i];
            int index = indices[i];
            if (index == 1) {
                x = value;
            } else if (index == 2) {
                y = value;
            } else if (index == 3) {
                w = value;
            } else if (index == 4) {
                h = value;
            }
        }
        float left = x - ((0.0f * w) / 2.0f);
        float top = y - ((0.0f * h) / 2.0f);
        float right = (1.0f * w) + left;
        float bottom = (1.0f * h) + top;
        float centerX = (right * progressX) + (left * (1.0f - progressX)) + 0.0f;
        float centerY = (bottom * progressY) + (top * (1.0f - progressY)) + 0.0f;
        out[0] = centerX;
        out[1] = centerY;
    }

    @Override
    public final int compareTo(Object o) {
        MotionConstrainedPoint motionConstrainedPoint = (MotionConstrainedPoint) o;
        return Float.compare(this.posY, motionConstrainedPoint.posY);
    }

    public final void configure(androidx.constraintlayout.widget.b.a constraint) {
        this.easing = EasingCurve.parse(constraint.d.d);
        androidx.constraintlayout.widget.b.c motion = constraint.d;
        this.startAnchor = motion.e;
        this.endAnchor = motion.b_3;
        this.pathRotate = motion.h;
        this.curveFit = motion.f;
        this.rotationAngle = constraint.e.C;
        // Null attributes are skipped. Every other entry is stored under its name, so a repeated
        // name replaces the earlier one.
        for (String name : constraint.g.keySet()) {
            androidx.constraintlayout.widget.a attribute = constraint.g.get(name);
            if (attribute != null) {
                // Reference, boolean and string attributes are not interpolated
                switch (attribute.c) {
                    case REFERENCE_TYPE:
                    case BOOLEAN_TYPE:
                    case STRING_TYPE:
                        continue;
                    default:
                        this.customAttributes.put(name, attribute);
                }
            }
        }
    }

    /**
     * Starts from the stored bounds and replaces any value named in indices. Without a path, x and
     * y are the top-left corner and out gets the center. With a path, x is a radius and y is an
     * angle, where angle 0 points up: a path center of (0,0), a radius of 10 and an angle of 0
     * give out = (0, -10).
     */
    public final void getPos(double time, int[] indices, double[] values, float[] out, int offset) {
        float x = this.posZ;
        float y = this.rotation;
        float w = this.width;
        float h = this.height;
        for (int i = 0; i < indices.length; i++) {
            float value = (float) values[i];
            int index = indices[i];
            if (index == 1) {
                x = value;
            } else if (index == 2) {
                y = value;
            } else if (index == 3) {
                w = value;
            } else if (index == 4) {
                h = value;
            }
        }
        PathController pathController = this.spline;
        if (pathController != null) {
            float[] center = new float[2];
            float[] velocity = new float[2];
            // Only the center is used; the velocity array is filled but not read.
            pathController.getCenter(time, center, velocity);
            float centerX = center[0];
            float centerY = center[1];
            double radius = x;
            double angle = y;
            x = (float) ((centerX + (Math.sin(angle) * radius)) - (w / 2.0f));
            y = (float) ((centerY - (Math.cos(angle) * radius)) - (h / 2.0f));
        }
        out[offset] = (w / 2.0f) + x + 0.0f;
        out[offset + 1] = (h / 2.0f) + y + 0.0f;
    }

    public final void setBounds(float posZ, float rotation, float width, float height) {
        this.posZ = posZ;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    /**
     * Must be called after setBounds on both points, because it reads both centers before
     * overwriting posZ and rotation. Example: this center is (10,0) and the other is (0,0), so
     * dx=10 and dy=0, the radius is 10 and the angle is atan2(0,10)+π/2 = π/2. getPos then maps
     * this back to an offset of (10,0).
     */
    public final void setupPath(PathController path, MotionConstrainedPoint other) {
        float x = this.posZ;
        double dx = this.width / 2.0f + x - other.posZ - other.width / 2.0f;
        float y = this.rotation;
        double dy = this.height / 2.0f + y - other.rotation - other.height / 2.0f;
        this.spline = path;
        this.posZ = (float) Math.hypot(dy, dx);
        if (Float.isNaN(this.rotationAngle)) {
            this.rotation = (float) (Math.atan2(dy, dx) + 1.5707963267948966d);
        } else {
            this.rotation = (float) Math.toRadians(this.rotationAngle);
        }
    }

}
