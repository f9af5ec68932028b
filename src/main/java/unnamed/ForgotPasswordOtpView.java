/*
 * Drives the verification code step of the forgot-password flow. The constructor looks up the
 * title, subtitle, phone number, code boxes and resend views under the given root, tolerating a
 * null root or missing views, and wires throttled continue, back and resend handlers. bindData
 * shows the phone number and any prefilled code from the first two data items. startCountdown
 * registers the view on the default event bus and locks resend while a timer runs; stopCountdown
 * and onDestroy unregister and cancel it, so codes arriving as events reach onMessageEvent only in
 * between.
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ForgotPasswordOtpView extends BaseFlowView {
  /**
   * Holds the running resend timer, or null when none runs; startCountdown sets it, and
   * stopCountdown and onDestroy cancel and clear it.
   */
  public CountDownTimer resendTimer;

  public final TextView subtitleView;
  public final TextView phoneNumberView;
  public final CPCodeBoxesLayout codeBoxes;
  public final TextView resendCodeView;
  public final TextView resendCountdownView;

  public final LoginStep.ForgotInputOtp tracker = LoginStep.ForgotInputOtp.INSTANCE;

  public ForgotPasswordOtpView(AccountFlowDialog dialog, View rootView, FormActionListener intentSubmitter) {
    super(dialog, rootView, "", intentSubmitter);

    // Every lookup is guarded, so a null root leaves all views null, and each later use checks its
    // view first.
    final TextView tvTitle = rootView != null ? rootView.findViewById(R.id.tv_title) : null;
    this.subtitleView = rootView != null ? rootView.findViewById(R.id.tv_subtitle) : null;
    this.phoneNumberView = rootView != null ? rootView.findViewById(R.id.tv_phone_number) : null;
    this.codeBoxes = rootView != null ? rootView.findViewById(R.id.verification_code_boxes) : null;
    this.resendCodeView = rootView != null ? rootView.findViewById(R.id.tv_resend_code) : null;
    this.resendCountdownView = rootView != null ? rootView.findViewById(R.id.tv_resend_countdown) : null;

    if (tvTitle != null) {
      tvTitle.setText(R.string.account_forgot_password_title);
    }

    // Setup submit button
    if (rootView != null) {
      final View continueButton = rootView.findViewById(R.id.btn_continue);
      if (continueButton != null) {
        ThrottleExtensionKt.setOnThrottleClickListener(continueButton, 0L, new ContinueClickCallback(this, 2), 3);
      }
    }

    // Setup back button
    if (rootView != null) {
      final View backButton = rootView.findViewById(R.id.btn_back);
      if (backButton != null) {
        ThrottleExtensionKt.setOnThrottleClickListener(backButton, 0L, new BackClickCallback(intentSubmitter, 2), 3);
      }
    }

    // Resend
    if (resendCodeView != null) {
      ThrottleExtensionKt.setOnThrottleClickListener(resendCodeView, 0L, new ResendClickCallback(this, 1), 3);
    }
  }

  @Override
  public void bindData(Object... dataList) {
    // The base class receives a copy, so nothing it does to that array changes the items read
    // below.
    super.bindData(Arrays.copyOf(dataList, dataList.length));

    final Object first = nl.r(0, dataList);
    // The first item is read as the phone number and the second as a prefilled code; a non-String
    // item becomes an empty string.
    final String phoneNumber = first instanceof String ? (String) first : null;
    final String phoneNumberDisplay = phoneNumber != null ? phoneNumber : "";
    final Object second = nl.r(1, dataList);
    final String pInputText = second instanceof String ? (String) second : null;
    final String inputText = pInputText != null ? pInputText : "";

    if (phoneNumberView != null) {
      phoneNumberView.setText(phoneNumberDisplay);
    }

    // set region customized subtitle text
    String otpTarget = ((FlowPresenter)presenter).getOtpTarget();
    // The ID-specific subtitle is used only when the target equals "ID" exactly; a null target
    // leaves the subtitle as laid out.
    if (otpTarget != null && subtitleView != null) {
      subtitleView.setText(otpTarget.equals("ID") ? context.getString(R.string.account_get_id_otp_to) : context.getString(R.string.account_get_otp_to));
    }

    // An empty code leaves the boxes as they are instead of clearing them.
    if (inputText.length() > 0 && codeBoxes != null) {
      codeBoxes.setInputText(inputText);
    }
  }

  @Override
  public boolean isBackable() {
    return true;
  }

  @Override
  public void startCountdown() {
    // EventBus throws when a subscriber that is already registered registers again, hence the
    // check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    if (resendCodeView != null) {
      resendCodeView.setEnabled(false);
    }
    if (resendCodeView != null) {
      resendCodeView.setTextColor(resendCodeView.getContext().getColor(R.color.gray_ff525252));
    }
    if (resendCountdownView != null) {
      resendCountdownView.setVisibility(View.VISIBLE);
    }

    // start returns the timer itself, so the field holds the running instance that stopCountdown
    // and onDestroy cancel.
    resendTimer = new ResendCountdownTimer(this).start();
  }

  @Override
  public void stopCountdown() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (resendTimer != null) {
      resendTimer.cancel();
    }
    resendTimer = null;

    // After the timer and event subscription are gone, the presenter's owner holder is cleared
    // when one exists.
    OwnerHolder ownerHolder = ((FlowPresenter)presenter).getOwnerHolder();
    if (ownerHolder != null) {
      ownerHolder.clear();
    }
  }

  @Override
  public LoginStep getTracker() {
    return tracker;
  }

  @Override
  public void showFieldErrors(Map<FormField, ? extends AuthFailure> fieldErrors, Context context) {
    // Only an OTP field error unlocks the code boxes for retyping; other field errors leave them
    // as they are.
    if (fieldErrors.get(FormField.OTP) != null && codeBoxes != null) {
      codeBoxes.setBoxesEnabled(true);
    }
  }

  @Override
  public void hideLoading() {
    // Locks the code boxes; showFieldErrors unlocks them again on an OTP error.
    if (codeBoxes != null) {
      codeBoxes.setBoxesEnabled(false);
    }
  }

  @Override
  public void goBack() {
    ((FlowPresenter)presenter).navigateBack(null);
  }

  @Override
  public boolean requestCodeFocus() {
    // The result is true in every case, with or without code boxes.
    boolean focusable = true;

    if (codeBoxes != null) {
      CodeBoxesController codeBoxesController = codeBoxes.cpCodeBoxes;
      codeBoxesController.selectBox(0);

      final View selectedBox = codeBoxesController.getBox(0);
      if (selectedBox != null) {
        final long delayMs = 300;
        // The first box is selected at once, while the action posted on it runs 300 ms later
        // through the view's message queue.
        selectedBox.postDelayed(new DeferredAction2(selectedBox, 0), delayMs);
      }
    }

    return focusable;
  }

  @Override
  public void onDestroy() {
    // Same teardown as stopCountdown except that the owner holder is left alone; base class
    // cleanup comes last.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (resendTimer != null) {
      resendTimer.cancel();
    }
    resendTimer = null;

    super.onDestroy();
  }

  // Fills in a code delivered over the event bus while this view is current
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(OtpCodeEvent event) {
    final String otp = event.value;
    // Codes are ignored while another view is current or when the event's value is null or empty.
    final boolean validOtp = ((FlowPresenter)presenter).isCurrentView(this) && !TextUtils.isEmpty(otp);

    if (validOtp) {
      // The boxes are locked before the delivered code is written into them.
      hideLoading();

      if (codeBoxes != null) {
        codeBoxes.setInputText(otp);
      }
    }
  }
}
