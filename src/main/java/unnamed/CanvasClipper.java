/*
 * Removes the given rectangle from the canvas clip; clipOutRect needs API level 26 or later.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasClipper {
    public static void clipCanvasOut(final Canvas canvas, final RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
