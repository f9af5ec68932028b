/*
 * Draws a linear progress indicator along the x axis of a canvas whose origin drawTrack first
 * moves to the centre of the track. drawTrack has to run before the other draw calls of a frame,
 * because it sets trackLength, trackThickness, cornerRadius, roundedCaps and completeEndFraction,
 * which drawSegment and drawRoundedSegment then read. Segments arrive as fractions 0 to 1 of the
 * track and become pixel spans measured from the left end. A short span is drawn as one rounded
 * rectangle; a longer one as a stroked line, with optional rounded end pieces.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDrawingDelegate extends IndicatorDrawingDelegate<LinearProgressIndicatorSpec> {
    /**
     * Share of the track that segments are mapped into: normally 1, but it follows the hide
     * fraction while hiding with spec.f of 3, which pushes segments toward the far end.
     */
    public float completeEndFraction;
    public float cornerRadius;
    /**
     * True when the corner size equals half the track size; line ends are then drawn with round
     * caps.
     */
    public boolean roundedCaps;
    public float trackLength;
    public float trackThickness;

    public LinearIndicatorDrawingDelegate(IndicatorSpec spec) {
        super(spec);
    }

    /**
     * Fills a rounded rectangle of the given width centred at center. Its height is capped at
     * trackThickness, and its corner radius is scaled to that height but kept to at most half the
     * width. When clipCenter is given, drawing is clipped to the same shape centred there, so only
     * the overlap of the two shapes is painted.
     */
    public final void drawRoundedSegment(Canvas canvas, Paint paint, PointF center, PointF clipCenter, float width, float height) {
        float thickness = Math.min(height, this.trackThickness);
        // Example: cornerRadius 4, trackThickness 8 and height 4 give thickness 4 and a radius of
        // min(width / 2, 2).
        float radius = Math.min(width / 2.0f, (this.cornerRadius * thickness) / this.trackThickness);
        float left = (-width) / 2.0f;
        float top = (-thickness) / 2.0f;
        RectF rectF = new RectF(left, top, width / 2.0f, thickness / 2.0f);
        paint.setStyle(Paint.Style.FILL);
        // save and restore keep the clip and translations from leaking into later drawing.
        canvas.save();
        if (clipCenter != null) {
            canvas.translate(clipCenter.x, clipCenter.y);
            Path path = new Path();
            path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
            canvas.clipPath(path);
            canvas.translate(-clipCenter.x, -clipCenter.y);
        }
        canvas.translate(center.x, center.y);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();
    }

    /**
     * Maps start and end fractions to pixel positions on the track and draws the span in color.
     * The full startGap and endGap apply except within 1% of a track end, where they scale down
     * linearly.
     */
    public final void drawSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int startGap, int endGap) {
        float start = MathHelper.clamp(startFraction, 0.0f, 1.0f);
        float end = MathHelper.clamp(endFraction, 0.0f, 1.0f);
        float adjustedStart = HeadlessModeProvider.lerp(1.0f - this.completeEndFraction, 1.0f, start);
        float adjustedEnd = HeadlessModeProvider.lerp(1.0f - this.completeEndFraction, 1.0f, end);
        // Gaps shrink to nothing as the segment reaches either end of the track.
        int startOffset = (int) ((MathHelper.clamp(adjustedStart, 0.0f, 0.01f) * startGap) / 0.01f);
        // Mirror of the start case: adjustedEnd 0.995 with endGap 10 gives endOffset 5, and any
        // value up to 0.99 gives the full 10.
        int endOffset = (int) (((1.0f - MathHelper.clamp(adjustedEnd, 0.99f, 1.0f)) * endGap) / 0.01f);
        float length = this.trackLength;
        // Example: trackLength 200, adjustedStart 0.5 and startGap 4 give startOffset 4 and
        // startPx 104.
        int startPx = (int) ((adjustedStart * length) + startOffset);
        int endPx = (int) ((adjustedEnd * length) - endOffset);
        // Positions are measured from the left end, so originX shifts them into the centred
        // canvas.
        float originX = (-length) / 2.0f;
        // A span that its gaps have emptied (startPx past endPx) draws nothing.
        if (startPx <= endPx) {
            float radius = this.cornerRadius;
            // The line is inset by the corner radius at both ends so round caps or end pieces stay
            // within the span.
            float startX = startPx + radius;
            float endX = endPx - radius;
            float capWidth = radius * 2.0f;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(this.trackThickness);
            // When the insets meet, one cap-wide rounded piece is drawn at the start and clipped
            // by the same shape at the end, leaving only their overlap.
            if (startX >= endX) {
                drawRoundedSegment(canvas, paint, new PointF(startX + originX, 0.0f), new PointF(endX + originX, 0.0f), capWidth, this.trackThickness);
                return;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(this.roundedCaps ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float lineStart = startX + originX;
            float lineEnd = endX + originX;
            canvas.drawLine(lineStart, 0.0f, lineEnd, 0.0f, paint);
            // Without round caps, a nonzero corner radius is approximated by filled rounded pieces
            // centred on the line ends. A piece is drawn only where startX is above 0 or endX is
            // below trackLength.
            if (!this.roundedCaps && this.cornerRadius > 0.0f) {
                paint.setStyle(Paint.Style.FILL);
                if (startX > 0.0f) {
                    drawRoundedSegment(canvas, paint, new PointF(lineStart, 0.0f), null, capWidth, this.trackThickness);
                }
                if (endX < this.trackLength) {
                    drawRoundedSegment(canvas, paint, new PointF(lineEnd, 0.0f), null, capWidth, this.trackThickness);
                }
            }
        }
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final void drawIndicatorDot(Canvas canvas, Paint paint, int color, int alpha) {
        int dotColor = ColorHelper.compositeAlpha(color, alpha);
        LinearProgressIndicatorSpec spec = this.spec;
        // Nothing is drawn when spec.k is not positive or the composited color is 0.
        if (spec.k <= 0 || dotColor == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        // The dot sits half a track thickness in from the +trackLength / 2 end of the track.
        PointF center = new PointF((this.trackLength / 2.0f) - (this.trackThickness / 2.0f), 0.0f);
        int size = spec.k;
        drawRoundedSegment(canvas, paint, center, null, size, size);
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final void drawIndicatorSegment(Canvas canvas, Paint paint, IndicatorDrawingDelegate.ActiveSegment segment, int alpha) {
        int segmentColor = ColorHelper.compositeAlpha(segment.color, alpha);
        int gap = segment.gapSize;
        // The same gap is used at both ends.
        drawSegment(canvas, paint, segment.start, segment.end, segmentColor, gap, gap);
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final void drawTrack(Canvas canvas, Rect rect, float fraction, boolean showing, boolean hiding) {
        // The track spans the full rect width; later draw calls in the frame read these fields.
        this.trackLength = rect.width();
        LinearProgressIndicatorSpec spec = this.spec;
        float thickness = spec.a;
        // Moves the origin to the horizontal centre of rect and pushes it below the vertical
        // centre by half of any extra height. For example, height 20, top 0 and thickness 8 give y
        // 16, so the track covers 12 to 20.
        canvas.translate((rect.width() / 2.0f) + rect.left, Math.max(0.0f, (rect.height() - thickness) / 2.0f) + ((rect.height() / 2.0f) + rect.top));
        // When spec.j is set, x is mirrored, so fractions run from the right.
        if (spec.j) {
            canvas.scale(-1.0f, 1.0f);
        }
        float halfLength = this.trackLength / 2.0f;
        float halfThickness = thickness / 2.0f;
        // Clips to the full thickness, before any fraction scaling.
        canvas.clipRect(-halfLength, -halfThickness, halfLength, halfThickness);
        int trackSize = spec.a;
        int cornerSize = spec.b;
        // Integer division: a track size of 9 with a corner size of 4 counts as rounded caps.
        this.roundedCaps = trackSize / 2 == cornerSize;
        this.trackThickness = trackSize * fraction;
        // Example: track size 8, corner size 6 and fraction 0.5 give thickness 4 and a corner
        // radius of min(4, 6) * 0.5 = 2.
        this.cornerRadius = Math.min(trackSize / 2, cornerSize) * fraction;
        if (showing || hiding) {
            // Flips vertically when showing with spec.e of 2 or hiding with spec.f of 1, so the
            // translation below moves the track the other way.
            if (showing && spec.e == 2 || hiding && spec.f == 1) {
                canvas.scale(1.0f, -1.0f);
            }
            if (showing || hiding && spec.f != 3) {
                // Shifts by half of the thickness not yet shown: fraction 0.25 with spec.a 8 gives
                // 3, and fraction 1 gives 0.
                canvas.translate(0.0f, ((1.0f - fraction) * spec.a) / 2.0f);
            }
        }
        // When hiding with spec.f of 3, completeEndFraction follows fraction, so drawSegment
        // squeezes segments toward the far end.
        if (hiding && spec.f == 3) {
            this.completeEndFraction = fraction;
            return;
        }
        this.completeEndFraction = 1.0f;
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final void drawWaveSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int alpha, int gap) {
        drawSegment(canvas, paint, startFraction, endFraction, ColorHelper.compositeAlpha(color, alpha), gap, gap);
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final int getPreferredHeight() {
        return ((LinearProgressIndicatorSpec) this.spec).a;
    }

    @Override // unnamed.IndicatorDrawingDelegate
    public final int getPreferredWidth() {
        return -1;
    }
}
