package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.CastActivity;

public final class CastActivityTransitions {
    /**
     * Type 1 is Activity.OVERRIDE_TRANSITION_CLOSE, so on close this uses R.anim.empty for
     * entering and slide_bottom_out for exiting.
     */
    public static void applyNoAnimationTransition(CastActivity castActivity) {
        castActivity.overrideActivityTransition(1, R.anim.empty, R.anim.slide_bottom_out);
    }
}
