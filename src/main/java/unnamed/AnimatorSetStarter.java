package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorSetStarter extends OnBackPressedCallback {
    public final AnimatorSet animatorSet;

    /**
     * Created enabled; each call to b() starts the animator set again.
     */
    public AnimatorSetStarter(AnimatorSet animatorSet) {
        super(true);
        this.animatorSet = animatorSet;
    }

    @Override
    public final void b() {
        this.animatorSet.start();
    }
}
