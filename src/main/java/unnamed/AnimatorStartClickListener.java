/*
 * Starts the held animator set each time the view is clicked; the set is fixed at construction.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStartClickListener implements View.OnClickListener {
    public final AnimatorSet animatorSet;

    public AnimatorStartClickListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onClick(View view) {
        animatorSet.start();
    }
}
