/*
 * Drives the one-time code step of sign-up. The constructor binds views from an optional root and
 * wires continue, back and resend handlers, and the presenter supplies account type, the
 * current-flow check and submission. startCountdown registers on the event bus, disables and greys
 * the resend link, shows the countdown and starts a timer, while stopCountdown and destroy
 * unregister and cancel that timer. While registered, code events fill the boxes. Every view field
 * may be null, so each use is guarded.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.view.CPCodeBoxesLayout;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.internal.Intrinsics;

public final class OtpVerificationView extends BaseFlowView {

    public final CPCodeBoxesLayout codeBoxes;
    public final TextView countdownView;

    public final TextView phoneText;

    public final SignInStep.SignUpOtp step = SignInStep.SignUpOtp.INSTANCE;
    /**
     * Running countdown, or null when none; stopCountdown and destroy cancel it and clear the
     * field.
     */
    public CountDownTimer timer;
    public final TextView resendView;

    public final TextView subtitleText;


    /**
     * With a null root view every view field stays null, so the instance still builds but shows
     * and wires nothing. The title view is set once and not kept.
     */
    public OtpVerificationView(AccountFlowDialog accountFlowDialog, View view, FormActionListener formActionListener) {
        super(accountFlowDialog, view, "", formActionListener);
        Intrinsics.checkNotNullParameter(formActionListener, "intentSubmitter");
        TextView title = view != null ? (TextView) view.findViewById(R.id.tv_title) : null;
        this.subtitleText = view != null ? (TextView) view.findViewById(R.id.tv_subtitle) : null;
        this.phoneText = view != null ? (TextView) view.findViewById(R.id.tv_phone_number) : null;
        this.codeBoxes = view != null ? (CPCodeBoxesLayout) view.findViewById(R.id.verification_code_boxes) : null;
        this.resendView = view != null ? (TextView) view.findViewById(R.id.tv_resend_code) : null;
        this.countdownView = view != null ? (TextView) view.findViewById(R.id.tv_resend_countdown) : null;
        if (title != null) {
            title.setText(R.string.account_signup_title);
        }
        if (view != null) {
            View viewFindViewById = view.findViewById(R.id.btn_continue);
            if (viewFindViewById != null) {
                // Continue and resend get handlers bound to this view, while back goes straight to
                // the form action listener; all three use setOnThrottleClickListener.
                ThrottleExtensionKt.setOnThrottleClickListener(viewFindViewById, 0L, new FlowClickAction(this, 1), 3);
            }
        }
        if (view != null) {
            View viewFindViewById2 = view.findViewById(R.id.btn_back);
            if (viewFindViewById2 != null) {
                ThrottleExtensionKt.setOnThrottleClickListener(viewFindViewById2, 0L, new ShareCardClickHandler(formActionListener, 0), 3);
            }
        }
        if (this.resendView != null) {
            ThrottleExtensionKt.setOnThrottleClickListener(this.resendView, 0L, new ViewClickListener(this, 0), 3);
        }
    }

    @Override
    public final void clearErrors() {
        CPCodeBoxesLayout cPCodeBoxesLayout = this.codeBoxes;
        if (cPCodeBoxesLayout != null) {
            cPCodeBoxesLayout.setErrorState(false);
        }
    }

    @Override
    public final void destroy() {
        // Unregisters only when registered, so destroy works whether or not a countdown was ever
        // started.
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        CountDownTimer time = this.timer;
        if (time != null) {
            time.cancel();
        }
        this.timer = null;
        super.destroy();
    }

    @Override
    public final SignInStep getFlowType() {
        return this.step;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final void onContinue() {
        ((FlowPresenter) this.presenter).submit(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(OtpCodeEvent stringHolder2Var) {
        Intrinsics.checkNotNullParameter(stringHolder2Var, "event");
        String str = stringHolder2Var.value;
        if (((FlowPresenter) this.presenter).isCurrentFlow(this) && !TextUtils.isEmpty(str)) {
            clearErrors();
            CPCodeBoxesLayout cPCodeBoxesLayout = this.codeBoxes;
            if (cPCodeBoxesLayout != null) {
                cPCodeBoxesLayout.setInputText(str);
            }
        }
    }

    @Override
    public final boolean requestCodeFocus() {
        CPCodeBoxesLayout cPCodeBoxesLayout = this.codeBoxes;
        if (cPCodeBoxesLayout != null) {
            CodeBoxesController codeBoxesController = cPCodeBoxesLayout.cpCodeBoxes;
            // cpCodeBoxes is a late-initialised property of the layout, and reading it before it
            // is set throws.
            if (codeBoxesController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cpCodeBoxes");
                throw null;
            }
            codeBoxesController.selectBox(0);
            View box = codeBoxesController.getBox(0);
            if (box != null) {
                box.postDelayed(new DeferredAction2(box, 0), 300L);
            }
        }
        return true;
    }

    @Override
    public final void showErrors(Map<AccountField, ? extends AccountError> map, Context context) {
        Intrinsics.checkNotNullParameter(map, "fieldErrors");
        // Only an OTP field error sets the boxes' error state; errors for other fields are ignored
        // by this view.
        if (map.get(AccountField.OTP) != null) {
            CPCodeBoxesLayout cPCodeBoxesLayout = this.codeBoxes;
            if (cPCodeBoxesLayout != null) {
                cPCodeBoxesLayout.setErrorState(true);
            }
        }
    }

    @Override
    public final void startCountdown() {
        // Guarded so that a repeated start does not register twice.
        if (!EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().register(this);
        }
        TextView textView = this.resendView;
        if (textView != null) {
            textView.setEnabled(false);
        }
        if (textView != null) {
            textView.setTextColor(textView.getContext().getColor(R.color.gray_ff525252));
        }
        View view = this.countdownView;
        if (view != null) {
            // 0 is View.VISIBLE, so the countdown becomes visible.
            view.setVisibility(0);
        }
        this.timer = new ResendCountdownTimer(this).start();
    }

    @Override
    public final void stopCountdown() {
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        CountDownTimer time = this.timer;
        if (time != null) {
            time.cancel();
        }
        this.timer = null;
        // Besides stopping the timer, this clears the presenter's holder when it has one.
        IHolder holder = ((FlowPresenter) this.presenter).getHolder();
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final void updateArgs(Object... objArr) {
        String str2;
        // Passes a copy of the argument array to the base class.
        super.updateArgs(Arrays.copyOf(objArr, objArr.length));
        Object first = ArrayHelpers.getOrNull(0, objArr);
        String str3 = first instanceof String ? (String) first : null;
        String str4 = str3 == null ? "" : str3;
        Object second = ArrayHelpers.getOrNull(1, objArr);
        String prefilledCode;
        if (second instanceof String) {
            prefilledCode = (String) second;
        } else {
            prefilledCode = null;
        }
        if (prefilledCode == null) {
            prefilledCode = "";
        }
        TextView textView = this.phoneText;
        if (textView != null) {
            textView.setText(str4);
        }
        String accountType = ((FlowPresenter) this.presenter).getAccountType();
        if (accountType != null) {
            TextView textView2 = this.subtitleText;
            if (textView2 != null) {
                // Account type "ID" selects the ID-specific subtitle and any other type the
                // general one, while a null type leaves the subtitle unchanged.
                if (accountType.equals("ID")) {
                    str2 = this.context.getString(R.string.account_get_id_otp_to);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
                } else {
                    str2 = this.context.getString(R.string.account_get_otp_to);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
                }
                textView2.setText(str2);
            }
        }
        // A prefilled code is written into the boxes only when non-empty, so existing input is not
        // wiped.
        if (prefilledCode.length() > 0) {
            CPCodeBoxesLayout cPCodeBoxesLayout = this.codeBoxes;
            if (cPCodeBoxesLayout != null) {
                cPCodeBoxesLayout.setInputText(prefilledCode);
            }
        }
    }
}
