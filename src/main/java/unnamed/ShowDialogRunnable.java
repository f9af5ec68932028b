/*
 * Deferred task that shows the account dialog for a series page fragment and stores the dialog on
 * that fragment.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class ShowDialogRunnable implements Runnable {
    public final GenericSeriesItemPageFragment fragment;
    public final FragmentActivity activity;

    public ShowDialogRunnable(GenericSeriesItemPageFragment genericSeriesItemPageFragment, FragmentActivity fragmentActivity) {
        this.fragment = genericSeriesItemPageFragment;
        this.activity = fragmentActivity;
    }

    public final void run() {
        // Skips the work if the fragment already holds a dialog or the activity is destroyed, so
        // repeated runs neither stack dialogs nor show one on a finished activity.
        if (this.fragment.dialog == null && !PageLifeUtils.isActivityDestroyed(this.activity)) {
            this.fragment.dialog = AccountDialogHolder.show(this.activity, true);
        }
    }
}
