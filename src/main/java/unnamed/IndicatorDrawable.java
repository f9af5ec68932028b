/*
 * Draws an animated progress-style indicator. A painter does the drawing and an animator delegate
 * keeps the list of active indicator segments. On each draw the canvas is adjusted for the grow
 * animation, the track is drawn only where no indicator covers it, and then each indicator segment
 * is drawn. When the system animator duration scale is 0 and a fallback drawable exists, both
 * setVisible and draw hand off to that fallback instead. The delegate is linked back to this
 * drawable at construction.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

public final class IndicatorDrawable<S extends IndicatorSpec> extends AnimatedVisibilityDrawable {
   public FallbackDrawable fallbackDrawable;
   public final IndicatorPainter<S> painter;
   public AnimatorDelegate<ObjectAnimator> animatorDelegate;

   public IndicatorDrawable(Context context, IndicatorSpec spec, IndicatorPainter<S> painter, AnimatorDelegate<ObjectAnimator> animatorDelegate) {
      super(context, spec);
      this.painter = painter;
      this.animatorDelegate = animatorDelegate;
      // The delegate keeps a back-link to this drawable. Sharing one delegate between drawables
      // would leave it pointing at the last one built.
      animatorDelegate.drawable = this;
   }

   @Override
   public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
      // The superclass runs first, so its visibility change happens even when the fallback path
      // returns early.
      boolean changed = super.setVisible(visible, restart, animate);
      // With animations turned off, the static fallback drawable handles visibility.
      if (this.durationScaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F) {
         // The fallback's result replaces the superclass's. A missing setting counts as 1.0,
         // meaning animations on. Without a fallback, the animated path below runs even when
         // animations are off.
         FallbackDrawable fallback = this.fallbackDrawable;
         if (fallback != null) {
            return fallback.setVisible(visible, restart);
         }
      }

      // Whenever isRunning reports false, the animator is cancelled at once, before any restart
      // below.
      if (!this.isRunning()) {
         this.animatorDelegate.cancelAnimatorImmediately();
      }

      // The animator starts only when becoming visible with animate set; hiding never starts it
      // here.
      if (visible && animate) {
         this.animatorDelegate.startAnimator();
      }

      return changed;
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect clipBounds = new Rect();
      // Nothing is drawn when the bounds are empty, when the drawable is invisible, or when
      // getClipBounds returns false because the clip is empty.
      if (!this.getBounds().isEmpty() && this.isVisible()) {
         if (!canvas.getClipBounds(clipBounds)) {
            return;
         }

         IndicatorSpec spec = this.baseSpec;
         // This is the same duration-scale check as in setVisible. With animations off and a
         // fallback present, the fallback alone is drawn over the full bounds, tinted with the
         // first indicator color.
         if (this.durationScaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F) {
            Drawable fallback = this.fallbackDrawable;
            if (fallback != null) {
               fallback.setBounds(this.getBounds());
               this.fallbackDrawable.setTint(spec.indicatorColors[0]);
               this.fallbackDrawable.draw(canvas);
               return;
            }
         }

         // save pairs with the restore at the end, which undoes whatever adjustCanvas changes on
         // the canvas.
         canvas.save();
         Rect bounds = this.getBounds();
         float growFraction = this.getGrowFraction();
         ValueAnimator showAnimator = this.showAnimator;
         boolean hiding = false;
         boolean showing;
         // showing and hiding reflect which animator is running at this moment, and both go to
         // adjustCanvas along with growFraction.
         if (showAnimator != null && showAnimator.isRunning()) {
            showing = true;
         } else {
            showing = false;
         }

         ValueAnimator hideAnimator = this.hideAnimator;
         if (hideAnimator != null && hideAnimator.isRunning()) {
            hiding = true;
         } else {
            hiding = false;
         }

         IndicatorPainter painter = this.painter;
         // validateSpec runs on every draw, before the canvas is adjusted.
         painter.spec.validateSpec();
         painter.adjustCanvas(canvas, bounds, growFraction, showing, hiding);
         int gapSize = spec.trackGapSize;
         int alpha = this.totalAlpha;
         Paint paint = this.paint;
         int trackColor;
         // With no gap, the whole track from 0 to 1 is drawn once, underneath the indicators.
         if (gapSize == 0) {
            trackColor = spec.trackColor;
            this.painter.drawWaveSegment(canvas, paint, 0.0F, 1.0F, trackColor, alpha, 0);
         } else {
            // With a gap, the delegate's list must be non-empty, or get(0) throws.
            IndicatorPainter.ActiveIndicator first = ((IndicatorPainter.ActiveIndicator)this.animatorDelegate.activeIndicators.get(0));
            IndicatorPainter.ActiveIndicator last = ((IndicatorPainter.ActiveIndicator)AppCallbacks.getFromEnd(this.animatorDelegate.activeIndicators, 1));
            IndicatorPainter delegate = this.painter;
            // A linear painter draws two track pieces, one before the first indicator and one
            // after the last. For example, indicators spanning 0.2 to 0.7 leave pieces from 0 to
            // 0.2 and from 0.7 to 1.
            if (delegate instanceof LinearIndicatorDrawingDelegate) {
               delegate.drawWaveSegment(canvas, paint, 0.0F, first.startFraction, spec.trackColor, alpha, gapSize);
               this.painter.drawWaveSegment(canvas, paint, last.endFraction, 1.0F, spec.trackColor, alpha, gapSize);
            } else {
               // Otherwise one piece wraps past 1 to 1 plus the first start; for example, a last
               // end of 0.7 and a first start of 0.2 give 0.7 to 1.2. The alpha of 0 set below
               // also carries into the loop's between-indicator pieces.
               trackColor = spec.trackColor;
               // Gaps between indicators are drawn fully transparent in this mode.
               alpha = 0;
               delegate.drawWaveSegment(canvas, paint, last.endFraction, 1.0F + first.startFraction, trackColor, 0, gapSize);
            }
         }

         // Every indicator uses the full totalAlpha. From the second indicator on, the track
         // between the previous end and this start is drawn with alpha, which is 0 in the wrap
         // case.
         for(int index = 0; index < this.animatorDelegate.activeIndicators.size(); ++index) {
            IndicatorPainter.ActiveIndicator indicator = ((IndicatorPainter.ActiveIndicator)this.animatorDelegate.activeIndicators.get(index));
            this.painter.drawIndicatorSegment(canvas, paint, indicator, this.totalAlpha);
            if (index > 0 && gapSize > 0) {
               float previousEnd = ((IndicatorPainter.ActiveIndicator)this.animatorDelegate.activeIndicators.get(index - 1)).endFraction;
               float start = indicator.startFraction;
               int color = spec.trackColor;
               this.painter.drawWaveSegment(canvas, paint, previousEnd, start, color, alpha, gapSize);
            }
         }

         canvas.restore();
      }
   }

   /**
    * Both intrinsic dimensions come from the painter's preferred size.
    */
   @Override
   public int getIntrinsicHeight() {
      return this.painter.getPreferredHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.painter.getPreferredWidth();
   }
}
