/*
 * Runnable that picks one of five deferred actions by the kind code given at construction, casting
 * the stored target to the type that action expects.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;

public final class DeferredAction4 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 need fixed target types; any other kind treats the target as a View and
        // shows the soft keyboard for it, so a mismatched pair throws ClassCastException when run.
        switch (kind) {
            case 0:
                PendingAction.perform((PendingAction) target);
                break;
            case 1:
                ((ScheduledAction) target).perform();
                break;
            case 2:
                PageLifeUtils.isFragmentDestroyed((GenericFeatureFragment) target);
                break;
            case 3:
                ((DateAndTimePicker) target).animator.start();
                break;
            default:
                View view = (View) target;
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                break;
        }
    }
}
