/*
 * Runnable that, when run, creates a new rating reminder dialog and shows it on the given main
 * activity through showSafely.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.dialog.RatingRemindDialogFragment;

public final class ShowRatingDialogTask implements Runnable {
    public final MainActivity activity;

    public ShowRatingDialogTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new RatingRemindDialogFragment().showSafely(this.activity);
    }
}
