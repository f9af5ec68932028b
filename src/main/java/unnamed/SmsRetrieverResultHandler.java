/*
 * Serves two roles through one untyped handler. As an activity-result callback, it treats the
 * handler as an account flow dialog and extracts a one-time code from a retrieved SMS. As a
 * success callback, it treats the handler as a PendingIntentLauncher and launches the result.
 * Which cast is valid depends on the object the instance was built with, so calling the other
 * method throws ClassCastException.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.credentials.playservices.HiddenActivity;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;

public final class SmsRetrieverResultHandler implements ActivityResultCallback2, SuccessCallback {
    public final Object handler;
    public SmsRetrieverResultHandler(Object handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityResult(Object result) {
        AccountFlowDialog dialog = (AccountFlowDialog) this.handler;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.w;
        // Only result code -1, Activity.RESULT_OK, with intent data attached is processed.
        if (activityResult.v == -1 && data != null) {
            WeakHolder dialogWeakHolder = dialog.smsRetriever;
            // The retriever's weak reference must still hold its target; once it is cleared, the
            // SMS is ignored.
            if (dialogWeakHolder != null && dialogWeakHolder.reference.get() != null) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                String codeFromMessage = null;

                // Take the first 4-digit code from a message carrying the sender tag
                if (message != null) {
                    Matcher matcherC = Pattern.compile(".*NOVASTREAM.*[0-9]{4}.*").matcher(message);
                    Matcher matcherC2 = Pattern.compile(".*[0-9]{4}.*NOVASTREAM.*").matcher(message);
                    if (matcherC.matches() || matcherC2.matches()) {
                        // The first run of four digits wins. For a message with the tag followed
                        // by "code 48213", find yields 4821, because the pattern takes four digits
                        // out of a longer run.
                        Matcher matcher = Pattern.compile("[0-9]{4}").matcher(message);
                        if (matcher.find()) {
                            codeFromMessage = matcher.group();
                        }
                    }
                }
                // Nothing is posted when no code was found. Otherwise an SmsCodeEvent carrying the
                // code goes onto the default EventBus.
                if (codeFromMessage != null) {
                    EventBus eventBus = EventBus.getDefault();
                    SmsCodeEvent event = new SmsCodeEvent();
                    event.code = codeFromMessage;
                    eventBus.post(event);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        PendingIntentLauncher client = (PendingIntentLauncher) this.handler;
        int ignored = HiddenActivity.x;
        client.launch(result);
    }


}
