/*
 * Handles a click in the player's exit dialog. Since n is never read, any button releases and
 * finishes the player activity, then opens the payment page for the activity's pending program
 * with false and -1.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.helper.PaymentPageHelper;

public final class PlayerExitClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    public PlayerExitClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        PlayerActivity activity = this.activity;
        activity.releaseAndFinish();
        PaymentPageHelper.startPaymentPage(activity.getApplication(), activity.pendingProgram, false, -1);
    }
}
