/*
 * Starts the sign-in UI from a begin-sign-in result on the given HiddenActivity, using the stored
 * request code. If the intent sender cannot be started, it reports a GET_UNKNOWN error through the
 * activity's result receiver instead of throwing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import kotlin.jvm.internal.Intrinsics;

public final class BeginSignInCallback extends AbstractLambda implements Callback {

    public final HiddenActivity activity;

    public final int requestCode;

    public BeginSignInCallback(HiddenActivity activity, int requestCode) {
        // The 1 passed to the parent is kept as given; invoke takes exactly one argument.
        super(1);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object obj) {
        HiddenActivity hiddenActivity = this.activity;
        BeginSignInResult result = (BeginSignInResult) obj;
        try {
            // The w flag is set before the launch is attempted, so it stays set even when the send
            // fails and the error path runs.
            hiddenActivity.w = true;
            PendingIntent pendingIntent = result.v;
            // The request code given at construction is the one the activity receives back with
            // the sign-in result.
            hiddenActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            ResultReceiver resultReceiver = hiddenActivity.v;
            // Throws if the activity has no ResultReceiver, so the failure can only be reported
            // when one is present.
            Intrinsics.checkNotNull(resultReceiver);
            hiddenActivity.a(resultReceiver, "GET_UNKNOWN", "During begin sign in, one tap ui intent sender failure: " + e.getMessage());
        }
        // The same VoidResult object is returned whether the launch succeeded or failed.
        return VoidResult.INSTANCE;
    }
}
