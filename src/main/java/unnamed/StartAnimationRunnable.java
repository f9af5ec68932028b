package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Starts the animation on the view when it runs; HomeFragment posts it to shake the gift ring. */
public final class StartAnimationRunnable implements Runnable {
    public final View view;
    public final int mode;
    public final Animation animation;

    public StartAnimationRunnable(View view, int mode, Animation animation) {
        this.view = view;
        this.mode = mode;
        this.animation = animation;
    }

    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}
