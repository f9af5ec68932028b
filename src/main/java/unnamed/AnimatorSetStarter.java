package unnamed;

import android.animation.AnimatorSet;

import androidx.activity.OnBackPressedCallback;

public final class AnimatorSetStarter extends OnBackPressedCallback {
    public final AnimatorSet animatorSet;

    /**
     * Created enabled; each back press (handleOnBackPressed) starts the animator set again.
     */
    public AnimatorSetStarter(AnimatorSet animatorSet) {
        super(true);
        this.animatorSet = animatorSet;
    }

    @Override
    public final void handleOnBackPressed() {
        this.animatorSet.start();
    }
}
