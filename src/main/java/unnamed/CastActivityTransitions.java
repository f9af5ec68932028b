package unnamed;

import android.app.Activity;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.CastActivity;

public final class CastActivityTransitions {
    /**
     * On close this uses R.anim.empty for entering and slide_bottom_out for exiting.
     */
    public static void applyNoAnimationTransition(CastActivity castActivity) {
        castActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.empty, R.anim.slide_bottom_out);
    }
}
