/*
 * Fans a running ValueAnimator's current Float value out as view alpha, with kind choosing the
 * target: kind 0 fades the single view of a FadingViewHolder, and any other kind fades up to four
 * views of a MultiViewFader. The listener keeps no state of its own and reads the animated value
 * again on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AlphaUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 has its own case, so every other kind value takes the multi-view branch.
        switch (this.kind) {
            case 0: {
                FadingViewHolder fadingViewHolder = (FadingViewHolder) this.target;
                // The animator must produce Float values, as ValueAnimator.ofFloat does; an
                // int-valued animator makes this cast throw ClassCastException.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                fadingViewHolder.fadingView.setAlpha(alpha);
                return;
            }
            default: {
                MultiViewFader multiViewFader = (MultiViewFader) this.target;
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Each of the four views may be null and is then skipped, so a fader with only
                // some views set still animates the rest.
                View view = multiViewFader.firstView;
                if (view != null) {
                    view.setAlpha(alpha);
                }
                View view2 = multiViewFader.secondView;
                if (view2 != null) {
                    view2.setAlpha(alpha);
                }
                View view3 = multiViewFader.thirdView;
                if (view3 != null) {
                    view3.setAlpha(alpha);
                }
                View view4 = multiViewFader.fourthView;
                if (view4 != null) {
                    view4.setAlpha(alpha);
                    return;
                }
                return;
            }
        }
    }
}
