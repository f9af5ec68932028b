/*
 * Runs one of three actions on a stored target, chosen by the type code given at construction:
 * type 0 acts on a time picker, type 1 sets an activity transition, and any other type reports a
 * watch log. The target is cast to the class the type code expects, so a mismatched pair fails
 * with ClassCastException when run.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity;
import com.zentevia.vcms.corev3.VCMSHelperV3Kt;
import com.zentevia.vcms.model3.WatchLogDetail;
import com.google.android.material.timepicker.MaterialTimePicker;

public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Nothing happens unless U0 is an instance of f at this moment; the instanceof
                // check also skips a null value.
                Object current = ((MaterialTimePicker) this.target).U0;
                if (current instanceof com.google.android.material.timepicker.f) {
                    ((com.google.android.material.timepicker.f) current).d();
                    return;
                }
                return;
            case 1:
                NewZenteViaWebPageActivity newZenteViaWebPageActivity = (NewZenteViaWebPageActivity) this.target;
                // An animation value of 1 or 2 picks a transition pair, and any other value leaves
                // the transition unchanged.
                int i = newZenteViaWebPageActivity.animation;
                if (i != 1) {
                    if (i == 2) {
                        newZenteViaWebPageActivity.overridePendingTransition(R.anim.empty, R.anim.slide_bottom_out);
                        return;
                    }
                    return;
                }
                newZenteViaWebPageActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                return;
            default:
                VCMSHelperV3Kt.reportWatchLog((WatchLogDetail) this.target);
                return;
        }
    }
}
