/*
 * Handles a SavePasswordResult. If the activity is still alive and a launcher was given, it builds
 * an IntentSenderRequest from the result's intent sender and passes it to the launcher. Each call
 * reports exactly one GoogleOneTapTaskResult to the listener. The listener hears Success when the
 * hand-off does not throw, and Failure on an exception, a destroyed activity or a missing
 * launcher.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SavePasswordResultHandler implements Function1 {
    public final FragmentActivity activity;
    public final OneTapResultListener resultCallback;
    public final f9 launcher;

    public SavePasswordResultHandler(FragmentActivity fragmentActivity, f9 launcher, OneTapResultListener resultCallback, GoogleOneTapSignInHelper googleOneTapSignInHelper) {
        this.activity = fragmentActivity;
        this.launcher = launcher;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object p0) {
        GoogleOneTapTaskResult googleOneTapTaskResult;
        SavePasswordResult savePasswordResult = (SavePasswordResult) p0;
        GoogleOneTapSignInHelper.Companion companion = GoogleOneTapSignInHelper.Companion;
        // With a destroyed activity or a null launcher, the result is not read at all and Failure
        // is reported directly.
        if (!PageLifeUtils.isActivityDestroyed(this.activity) && this.launcher != null) {
            // Success is assumed and is replaced only if building or passing on the request
            // throws.
            googleOneTapTaskResult = GoogleOneTapTaskResult.Success;
            try {
                IntentSender intentSender = savePasswordResult.v.getIntentSender();
                Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
                // The request has no fill-in intent and zero flag mask and flag values.
                this.launcher.a(new IntentSenderRequest(intentSender, null, 0, 0));
            } catch (Exception e) {
                googleOneTapTaskResult = GoogleOneTapTaskResult.Failure;
                e.printStackTrace();
            } finally {
                // The callback is reported even when launching fails with an error
                this.resultCallback.onResult(googleOneTapTaskResult);
            }
            // Reached only after the finally block has reported the outcome, so the listener is
            // never called twice.
            return Unit.INSTANCE;
        }
        this.resultCallback.onResult(GoogleOneTapTaskResult.Failure);
        return Unit.INSTANCE;
    }
}
