/*
 * One-argument callback that launches a PendingIntent from HiddenActivity for a result, using the
 * request code fixed at construction. If the sender fails, the failure is reported through the
 * activity's result receiver with the code "GET_UNKNOWN" and the exception message.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PendingIntentLauncher extends AbstractLambda implements Callback {
    public final HiddenActivity activity;
    public final int requestCode;

    public PendingIntentLauncher(HiddenActivity hiddenActivity, int i) {
        super(1);
        this.activity = hiddenActivity;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        PendingIntent pendingIntent = (PendingIntent) obj;
        HiddenActivity hiddenActivity = this.activity;
        try {
            // The flag is set before the launch and stays set even if sending fails.
            hiddenActivity.w = true;
            // All flags, masks and options are zero or null, so the IntentSender is started
            // exactly as it was built.
            hiddenActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            ResultReceiver resultReceiver = hiddenActivity.v;
            // The receiver must already be set. If it is null, checkNotNull throws instead of
            // reporting.
            Intrinsics.checkNotNull(resultReceiver);
            hiddenActivity.a(resultReceiver, "GET_UNKNOWN", "During get sign-in intent, one tap ui intent sender failure: " + e.getMessage());
        }
        // Unit is returned whether or not the launch succeeded.
        return Unit.INSTANCE;
    }
}
