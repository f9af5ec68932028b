package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zentevia.asiaplay.view.SlideShowView;

public final class SlideShowAnimationListener implements Animation.AnimationListener {
    public final View animatedView;
    public final SlideShowView slideShowView;

    public SlideShowAnimationListener(SlideShowView slideShowView, View view) {
        this.slideShowView = slideShowView;
        this.animatedView = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        SlideShowView slideShowView = this.slideShowView;
        // With fewer than two children nothing is rotated; only the animation is cleared.
        if (slideShowView.getChildCount() >= 2) {
            // The last child is drawn on top. Its image is dropped before the view is reused at
            // the back.
            View topChild = slideShowView.getChildAt(slideShowView.getChildCount() - 1);
            if (topChild != null) {
                if (topChild instanceof ImageView) {
                    ((ImageView) topChild).setImageDrawable(null);
                } else {
                    topChild.setBackground(null);
                }
            }
            // Move the top child to the back so the next slide can be prepared in it.
            slideShowView.removeView(topChild);
            slideShowView.addView(topChild, 0);
            // Runs after the reorder: only the new top child shows, and the view now at index 0
            // is hidden until the next slide is loaded into it.
            slideShowView.updateChildVisibility();
        }
        this.animatedView.clearAnimation();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        View backView = this.slideShowView.getBackView();
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }
}
