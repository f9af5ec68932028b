/*
 * Geometry helpers for Android drawing: trimming a Path to a fractional window of its length,
 * measuring how a Matrix scales lengths, reading the system display density, closing streams
 * quietly and opening a canvas layer. Scratch PathMeasure, Path and float[] objects live in
 * thread-locals, so each thread reuses its own instances across calls and threads never share
 * them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public final class CanvasPathUtils
{
    public static final ThreadLocal<PathMeasure> measureLocal = new ThreadLocal<PathMeasure>() {
        public PathMeasure initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal<Path> pathLocal = new ThreadLocal<Path>() {
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> segmentLocal = new ThreadLocal<Path>() {
        public Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> matrixPointsLocal = new ThreadLocal<float[]>() {
        public float[] initialValue() {
            return new float[4];
        }
    };

    public static final float HALF_SQRT2 = (float)(Math.sqrt(2.0) / 2.0);

    // Keeps only the part of the path between the start and end fractions, shifted by offset and wrapped around its length.
    public static void trimPath(Path path, float start, float end, float offset) {
        final PathMeasure pathMeasure = measureLocal.get();
        final Path path2 = pathLocal.get();
        final Path path3 = segmentLocal.get();
        pathMeasure.setPath(path, false);
        float n = pathMeasure.getLength();
        // The pair start 1 with end 0 leaves the path unchanged.
        if (start == 1.0f && end == 0.0f) {
            L.endSection();
            return;
        }
        // Paths shorter than one unit, and windows spanning the full length (end minus start
        // within 0.01 of 1), are also left as they are.
        if (n < 1.0f || Math.abs(end - start - 1.0f) < 0.01) {
            L.endSection();
            return;
        }
        final float n2 = start * n;
        final float n3 = end * n;
        final float min = Math.min(n2, n3);
        final float max = Math.max(n2, n3);
        final float n4 = offset * n;
        float min2 = min + n4;
        float max2 = max + n4;
        // Both ends are wrapped only when both pass the length; if only max2 passes n, it stays
        // above n and the tail branch below adds the wrapped part.
        if (min2 >= n && max2 >= n) {
            min2 = MiscUtils.floorMod(min2, n);
            max2 = MiscUtils.floorMod(max2, n);
        }
        if (min2 < 0.0f) {
            min2 = MiscUtils.floorMod(min2, n);
        }
        if (max2 < 0.0f) {
            max2 = MiscUtils.floorMod(max2, n);
        }
        // Equal ends, for example start and end both 0.3 with any offset, produce an empty path.
        if (min2 == max2) {
            path.reset();
            L.endSection();
            return;
        }
        // Wrapping can invert the window: with n 100, min2 150 and max2 210 become 50 and 10, so
        // min2 drops to -50 and the window runs from -50 to 10.
        if (min2 >= max2) {
            min2 -= n;
        }
        path2.reset();
        // PathMeasure clamps distances to 0..n, so this call draws only the in-range part, and the
        // branches below add the part past n or below 0. Example: n 100, start 0.2, end 0.6,
        // offset 0.6 give 80 to 120, drawn here as 80 to 100, with 0 to 20 added by the first
        // branch.
        pathMeasure.getSegment(min2, max2, path2, true);
        if (max2 > n) {
            path3.reset();
            pathMeasure.getSegment(0.0f, max2 % n, path3, true);
            path2.addPath(path3);
        }
        else {
            if (min2 < 0.0f) {
                path3.reset();
                pathMeasure.getSegment(min2 + n, n, path3, true);
                path2.addPath(path3);
            }
        }
        // Copying into the caller's path replaces its old contents, while path2 stays a per-thread
        // scratch object.
        path.set(path2);
        L.endSection();
    }

    /**
     * Null is ignored; RuntimeExceptions from close propagate, while checked exceptions such as
     * IOException are swallowed.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (RuntimeException ex) {
                throw ex;
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Reads the system Resources, so the value is not tied to any Context or its configuration.
     */
    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    // Length that a unit diagonal vector gets after mapping through the matrix.
    public static float getMatrixScale(final Matrix matrix) {
        final float[] array = matrixPointsLocal.get();
        // All four values are reset first because the array is reused per thread and still holds
        // the previous call's mapped points.
        array[3] = (array[2] = (array[1] = (array[0] = 0.0f)));
        array[3] = (array[2] = HALF_SQRT2);
        matrix.mapPoints(array);
        // Subtracting the mapped origin cancels any translation; a uniform scale of 2 maps the
        // second point to about (1.414, 1.414) and returns 2.
        return (float)Math.hypot(array[2] - array[0], array[3] - array[1]);
    }

    public static void saveLayer(final Canvas canvas, final RectF rectF, final Paint paint) {
        canvas.saveLayer(rectF, paint);
        L.endSection();
    }
}
