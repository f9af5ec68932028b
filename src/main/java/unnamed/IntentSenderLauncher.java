/*
 * Launches a credential PendingIntent from a HiddenActivity and reports any send failure back
 * through the activity's result receiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntentSenderLauncher extends Lambda implements Function1
{
    public final HiddenActivity activity;
    public final int requestCode;

    public IntentSenderLauncher(final HiddenActivity activity, final int requestCode) {
        super(1);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Sets activity.w to true before starting the intent sender with the stored request code, and
     * passes no fill-in intent, flags or options. If sending fails, w stays true, and the receiver
     * in activity.v must be non-null; it then gets a CREATE_UNKNOWN error carrying the exception
     * message. Unit is returned in both cases.
     */
    @Override
    public final Object invoke(final Object o) {
        final PendingIntent pendingIntent = (PendingIntent)o;
        Intrinsics.checkNotNullParameter(pendingIntent, "result");
        final HiddenActivity activity = this.activity;
        try {
            activity.w = true;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0, null);
        }
        catch (final IntentSender.SendIntentException ex) {
            final ResultReceiver receiver = activity.v;
            Intrinsics.checkNotNull(receiver);
            activity.a(receiver, "CREATE_UNKNOWN", "During public key credential, found IntentSender failure on public key creation: " + ex.getMessage());
        }
        return Unit.INSTANCE;
    }
}
