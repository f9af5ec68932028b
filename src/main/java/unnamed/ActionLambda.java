/*
 * Packs three unrelated no-argument callbacks into one Function0, and kind picks the body. Kind 0
 * calls into a group-invitation fragment, and kind 1 builds a live-TV view-model factory from an
 * activity. Any other kind puts back the underlined resend-code label on a parental OTP fragment
 * and enables it again. The target is cast to the type its kind expects, so pairing a kind with
 * the wrong target throws ClassCastException when the callback is invoked.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.fragment.GroupInvitationFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda
implements Function0 {
    /**
     * Selects the branch in b(). Only 0 and 1 have their own case, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public ActionLambda(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                ((GroupInvitationFragment)object).isImmersiveMode();
                return Unit.INSTANCE;
            }
            // The factory receives the application context rather than the activity, together with
            // LiveTvDependencyProvider.INSTANCE as its graph factory.
            case 1: {
                Context context = (LiveTVPlayerActivity)object;
                List<?> portraitAngleRanges = LiveTVPlayerActivity.portraitAngleRanges;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                LiveTvDependencyProvider graphFactory = LiveTvDependencyProvider.INSTANCE;
                Intrinsics.checkNotNullParameter(graphFactory, "graphFactory");
                Context appContext = applicationContext.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                return new LiveTvViewModelFactory(appContext, graphFactory);
            }
            default: {
                ParentalOTPVerificationFragment parentalOTPVerificationFragment = (ParentalOTPVerificationFragment)object;
                String string = parentalOTPVerificationFragment.X().getString(com.zentevia.asiaplay.R.string.ParentalControl_ResendCode);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SpannableStringBuilder builder = new SpannableStringBuilder(string);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole
                // string, from 0 to its length.
                builder.setSpan(new UnderlineSpan(), 0, builder.length(), 33);
                TextView textView = parentalOTPVerificationFragment.resendButton;
                // A null resendButton means the Kotlin lateinit property was read before it was
                // set, so this throws instead of carrying on.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
                textView.setText(builder);
                TextView resendButton = parentalOTPVerificationFragment.resendButton;
                if (resendButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resendButton");
                    throw null;
                }
                resendButton.setEnabled(true);
                return Unit.INSTANCE;
            }
        }
    }

}
