/*
 * Holds a pair of values mapped linearly from two raw inputs, with a zero input kept at zero.
 */
package unnamed;

public final class GaugePoint {
    public static final GaugePoint DEFAULT = create(40.0D, 7.0D);

    public double secondScaled;
    public double firstScaled;

    public static GaugePoint create(double first, double second) {
        double scaledFirst;
        // Zero skips the formula; otherwise 0 would map to (0 - 30) * 3.62 + 194 = 85.4.
        if (first == 0.0D) {
            scaledFirst = 0.0D;
        } else {
            // Example from DEFAULT: first 40 gives (40 - 30) * 3.62 + 194 = 230.2, and second 7
            // gives (7 - 8) * 3 + 25 = 22.
            scaledFirst = (first - 30.0D) * 3.62D + 194.0D;
        }

        double scaledSecond;
        if (second == 0.0D) {
            scaledSecond = 0.0D;
        } else {
            scaledSecond = (second - 8.0D) * 3.0D + 25.0D;
        }

        GaugePoint point = new GaugePoint();
        point.firstScaled = scaledFirst;
        point.secondScaled = scaledSecond;
        return point;
    }
}
