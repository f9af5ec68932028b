/*
 * Draws a three-bar menu icon that tweens into a back arrow as progress moves, using style
 * attributes read once from the theme. The constructor sets up paint, thickness, gap and lengths;
 * draw rebuilds one Path each time from these plus progress and the layout direction, then strokes
 * it centred in the bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawerArrowDrawable extends Drawable {
    /**
     * Rounded length of each arrow-head stroke, used in draw as the side of a right triangle.
     */
    public final float arrowHeadLength;
    /**
     * Trim on each shaft end and the final vertical offset of the head strokes, derived from the
     * stroke thickness.
     */
    public float arrowOffset;
    public final float arrowShaftLength;
    public final float barLength;
    /**
     * Fixed at 2, so in draw the icon flips only when the layout direction is right-to-left.
     */
    public final int direction;
    public final int drawableSize;
    public float gapBetweenBars;
    public final Paint paint;
    public final Path path;
    /**
     * Tween fraction that draw passes to every interpolate call.
     */
    public float progress;
    public boolean spinBars;
    /**
     * 45 degrees in radians, the head-stroke angle reached when progress is at its end.
     */
    public static final float BAR_ANGLE = (float) Math.toRadians(45.0d);
    public static float interpolate(float from, float to, float fraction) {
        // Delegates to FileEntryParser.lerp with the arguments ordered (to, from, fraction, from).
        return FileEntryParser.lerp(to, from, fraction, from);
    }

    public DrawerArrowDrawable(Context context) {
        Paint paint = new Paint();
        this.paint = paint;
        this.path = new Path();
        this.direction = 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        // Reads from the theme with drawerArrowStyle and the AppCompat DrawerArrowToggle style as
        // defaults; missing attributes take the fallbacks given in each get call.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, k97.DrawerArrowToggle, v37.drawerArrowStyle, m87.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = obtainStyledAttributes.getColor(k97.DrawerArrowToggle_color, 0);
        // Each block compares before assigning so invalidateSelf runs only when a value changes.
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
        float dimension = obtainStyledAttributes.getDimension(k97.DrawerArrowToggle_thickness, 0.0f);
        if (paint.getStrokeWidth() != dimension) {
            paint.setStrokeWidth(dimension);
            // Example: thickness 4 gives cos(45°) × 2 ≈ 1.414.
            this.arrowOffset = (float) (Math.cos(BAR_ANGLE) * (dimension / 2.0f));
            invalidateSelf();
        }
        boolean spin = obtainStyledAttributes.getBoolean(k97.DrawerArrowToggle_spinBars, true);
        // The field starts false and the attribute defaults to true, so without the attribute this
        // block switches spinning on.
        if (this.spinBars != spin) {
            this.spinBars = spin;
            invalidateSelf();
        }
        // Rounded to whole pixels like the bar and head lengths; the shaft length is kept
        // unrounded.
        float gap = Math.round(obtainStyledAttributes.getDimension(k97.DrawerArrowToggle_gapBetweenBars, 0.0f));
        if (gap != this.gapBetweenBars) {
            this.gapBetweenBars = gap;
            invalidateSelf();
        }
        this.drawableSize = obtainStyledAttributes.getDimensionPixelSize(k97.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(obtainStyledAttributes.getDimension(k97.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = Math.round(obtainStyledAttributes.getDimension(k97.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = obtainStyledAttributes.getDimension(k97.DrawerArrowToggle_arrowShaftLength, 0.0f);
        // Must come after every read, since the TypedArray cannot be used once recycled.
        obtainStyledAttributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        float height;
        float startAngle;
        float endAngle;
        Rect bounds = getBounds();
        int direction = this.direction;
        // 0 never flips, 1 always flips, 3 flips in LTR, anything else flips in RTL
        boolean flipToPointRight = direction != 0
                && (direction == 1 || (direction != 3 ? getLayoutDirection() == 1 : getLayoutDirection() == 0));
        // Equals arrowHeadLength × √2; for a head length of 8 it is about 11.31.
        float arrowHeadDiagonal = (float) Math.sqrt(this.arrowHeadLength * this.arrowHeadLength * 2.0f);
        float arrowHead = interpolate(this.barLength, arrowHeadDiagonal, this.progress);
        float arrowShaft = interpolate(this.barLength, this.arrowShaftLength, this.progress);
        float cut = Math.round(interpolate(0.0f, this.arrowOffset, this.progress));
        float barAngle = interpolate(0.0f, BAR_ANGLE, this.progress);
        // Unflipped, rotation runs from -180 to 0 over progress; flipped, from 0 to 180.
        if (flipToPointRight) {
            startAngle = 0.0f;
        } else {
            startAngle = -180.0f;
        }
        if (flipToPointRight) {
            endAngle = 180.0f;
        } else {
            endAngle = 0.0f;
        }
        float rotation = interpolate(startAngle, endAngle, this.progress);
        double headLength = arrowHead;
        double angle = barAngle;
        // With a head of 11.31 at 45°, both width and height round to 8.
        float arrowWidth = Math.round(Math.cos(angle) * headLength);
        float arrowHeight = Math.round(headLength * Math.sin(angle));
        Path path = this.path;
        // Clears the previous frame's path so strokes do not pile up between draws.
        path.rewind();
        // The outer bars start gap plus stroke width from the middle bar and move to -arrowOffset
        // as the head forms.
        float topBottomOffset = interpolate(this.gapBetweenBars + this.paint.getStrokeWidth(), -this.arrowOffset, this.progress);
        float shaftStart = (-arrowShaft) / 2.0f;
        // Middle bar or shaft, trimmed by cut at both ends.
        path.moveTo(shaftStart + cut, 0.0f);
        path.rLineTo(arrowShaft - (cut * 2.0f), 0.0f);
        // Top and bottom strokes start at the shaft's left end and mirror each other about y = 0.
        path.moveTo(shaftStart, topBottomOffset);
        path.rLineTo(arrowWidth, arrowHeight);
        path.moveTo(shaftStart, -topBottomOffset);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();
        // Saving here and restoring after drawing keeps the translate and rotate from leaking into
        // later drawing on the canvas.
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        // Example: height 48, stroke 2, gap 6 gives remaining 30; 30 / 4 = 7 in integer division,
        // times 2 is 14, so the centre lands at 3 + 6 + 14 = 23.
        int remainingHeight = (int) ((bounds.height() - (3.0f * strokeWidth)) - (this.gapBetweenBars * 2.0f));
        height = (strokeWidth * 1.5f) + this.gapBetweenBars + ((int) ((remainingHeight / 4) * 2));
        canvas.translate(bounds.centerX(), height);
        // When spinning, a flipped icon turns the opposite way; without spinning, a flipped icon
        // is simply turned 180 degrees.
        if (this.spinBars) {
            int sign = 1;
            if (flipToPointRight) {
                sign = -1;
            }
            canvas.rotate(rotation * sign);
        } else if (flipToPointRight) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawableSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawableSize;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, as the drawable leaves pixels uncovered.
        return -3;
    }

    @Override
    public void setAlpha(int i) {
        // Skips the redraw when the alpha is unchanged.
        if (i != this.paint.getAlpha()) {
            this.paint.setAlpha(i);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
