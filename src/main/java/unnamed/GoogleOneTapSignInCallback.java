/*
 * Takes the result of a begun Google One Tap sign-in, launches its intent through the launcher and
 * reports the outcome to resultCallback once. A destroyed activity or a null launcher reports
 * Failure with no exception. An exception while launching reports Failure with that exception, and
 * a launch that returns normally reports Success.
 */
package unnamed;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoogleOneTapSignInCallback implements Function1 {
    public final FragmentActivity activity;
    public final f9 launcher;
    public final OneTapResultCallback resultCallback;

    public GoogleOneTapSignInCallback(FragmentActivity fragmentActivity, b13 launcher,
                                      OneTapResultCallback resultCallback, GoogleOneTapSignInHelper googleOneTapSignInHelper) {
        this.activity = fragmentActivity;
        this.launcher = launcher;
        this.resultCallback = resultCallback;
    }

    @Override // unnamed.g53
    public final Object invoke(Object obj) {
        BeginSignInResult beginSignInResult = (BeginSignInResult) obj;
        GoogleOneTapSignInHelper.Companion companion = GoogleOneTapSignInHelper.Companion;
        FragmentActivity fragmentActivity = activity;
        // Checked first, so nothing is launched for a page that is already gone.
        boolean isActivityDestroyed = PageLifeUtils.isActivityDestroyed(fragmentActivity);
        OneTapResultCallback controlsCallback = resultCallback;
        if (isActivityDestroyed) {
            controlsCallback.invoke(GoogleOneTapTaskResult.Failure, null);
        } else {
            f9 activityLauncher = launcher;
            if (activityLauncher != null) {
                Exception exception = null;
                try {
                    IntentSender intentSender =
                            beginSignInResult.v.getIntentSender();
                    // A null IntentSender throws NullPointerException here, and the catch turns
                    // that into a Failure report.
                    Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
                    // The request has no fill-in intent and a zero flag mask and zero flag values,
                    // so the sender's intent launches unchanged.
                    activityLauncher.a(new IntentSenderRequest(intentSender, null, 0, 0));
                } catch (Exception e) {
                    exception = e;
                    e.printStackTrace();
                } finally {
                    // Report the outcome even when the launch fails with an error
                    if (exception != null) {
                        controlsCallback.invoke(GoogleOneTapTaskResult.Failure, exception);
                    } else {
                        // Success means the launch request was handed to the launcher, not that
                        // the user has signed in.
                        controlsCallback.invoke(GoogleOneTapTaskResult.Success, null);
                    }
                }
            } else {
                controlsCallback.invoke(GoogleOneTapTaskResult.Failure, null);
            }
        }
        // Function1 needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
