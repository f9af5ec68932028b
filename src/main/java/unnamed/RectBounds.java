/*
 * Provides two static helpers. One computes the axis-aligned bounding box of interleaved x,y
 * coordinates rounded to one decimal place. The other repeats a field-updater compare-and-set for
 * as long as the field still holds the expected value.
 */
package unnamed;

import android.graphics.RectF;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class RectBounds {
    public static final RectBounds INSTANCE = new RectBounds();

    public static RectF computeBounds(float[] points) {
        RectF bounds = new RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        );

        // Pairs are read as x at i-1 and y at i. An odd trailing value is ignored, and an empty
        // array leaves every edge infinite.
        for (int i = 1; i < points.length; i += 2) {
            // Rounding works on tenths; for example, 3.14159 becomes Math.round(31.4159) / 10 =
            // 3.1.
            float x = Math.round(points[i - 1] * 10f) / 10f;
            float y = Math.round(points[i] * 10f) / 10f;

            bounds.left = x < bounds.left ? x : bounds.left;
            bounds.top = y < bounds.top ? y : bounds.top;
            bounds.right = x > bounds.right ? x : bounds.right;
            bounds.bottom = y > bounds.bottom ? y : bounds.bottom;
        }

        // sort swaps any flipped edges, so left is never greater than right and top is never
        // greater than bottom.
        bounds.sort();
        return bounds;
    }

    // Retries the swap as long as the field still holds the expected value
    public static boolean compareAndSetWhileExpected(AtomicReferenceFieldUpdater updater, AtomicStateHolder holder,
            Object expected, Object update) {
        do {
            // Returns true on the first successful swap and false as soon as a different value is
            // read.
            if (updater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while (updater.get(holder) == expected || updater.get(holder) == expected);
        return false;
    }
}
