/*
 * Handles a view click for one of two targets chosen by kind: 0 runs the resend-code flow on a
 * VerificationCodeView, and any other value starts ShareCardJob for a
 * SocialProfileShareCardFragment. The clicked view must be non-null, and both branches return
 * NoResult.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment;
import com.zentevia.asiaplay.view.CPCodeBoxesLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements Callback {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                VerificationCodeView verificationView = (VerificationCodeView) this.target;
                // Fails fast on a null view, before any tracking or UI change.
                Intrinsics.checkNotNullParameter((View) obj, "");
                AnalyticsTracker tracker = new AnalyticsTracker();
                Context context = CPApplication.appContext;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // The event is tracked with the application context, not the view's.
                tracker.trackEvent(context, "ResendVerificationClick");
                CPCodeBoxesLayout codeBoxes = verificationView.codeBoxes;
                if (codeBoxes != null) {
                    codeBoxes.clearCode();
                }
                verificationView.hideError();
                // The entry boxes are cleared and the error hidden before the owner receives
                // ResendCode.
                verificationView.actionCallback.invoke(VerifyAction.ResendCode.INSTANCE);
                TextView resendButton = verificationView.resendButton;
                if (resendButton != null) {
                    // Nothing here re-enables the button; the countdown timer started below is the
                    // only follow-up begun.
                    resendButton.setEnabled(false);
                }
                if (resendButton != null) {
                    resendButton.setTextColor(resendButton.getContext().getColor(com.zentevia.asiaplay.R.color.gray_ff525252));
                }
                View loadingView = verificationView.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(0);
                }
                verificationView.resendTimer = new ResendCountdownTimer(verificationView).start();
                return NoResult.INSTANCE;
            }
            default: {
                SocialProfileShareCardFragment fragment = (SocialProfileShareCardFragment) this.target;
                Intrinsics.checkNotNullParameter((View) obj, "");
                // Hands ShareCardJob to launchDefault in the fragment's lifecycle scope.
                CoroutineLaunch.launchDefault(LifecycleScopes.scopeOf(fragment), null, null, new ShareCardJob(fragment, null), 3);
                return NoResult.INSTANCE;
            }
        }
    }
}
