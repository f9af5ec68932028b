/*
 * Dialog fragment that runs a parental-control flow over a four-page view flipper: sending a code,
 * verifying it, setting a PIN and resetting a PIN. Static factories encode the start mode as
 * argument flags, and onCreate copies them into fields. onCreateView builds the binding and the
 * flipper controller, and onActivityCreated then opens the matching page. Each page and presenter
 * gets this dialog as its controller and all presenters share one OptPageInfo. sendSmsToken
 * requests an SMS token and feeds the resend timer and the verification page.
 */
package com.zentevia.asiaplay.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.api.SMSTokenApiHelper;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.cloud.model3.type.SmsTokenType;
import com.zentevia.asiaplay.cloud.time.SimpleDuration;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.IFlipperPagePresenter;
import com.zentevia.asiaplay.contract.flipper.ViewFlipperControllable;
import com.zentevia.asiaplay.controller.ViewFlipperController;
import com.zentevia.asiaplay.databinding.DialogParentalOptBinding;
import com.zentevia.asiaplay.parental.OptPageInfo;
import com.zentevia.asiaplay.parental.OptVerificationPage;
import com.zentevia.asiaplay.parental.OptVerificationPagePresenter;
import com.zentevia.asiaplay.parental.ResetPinPage;
import com.zentevia.asiaplay.parental.ResetPinPagePresenter;
import com.zentevia.asiaplay.parental.SendOptPage;
import com.zentevia.asiaplay.parental.SendOptPagePresenter;
import com.zentevia.asiaplay.parental.SetPinPage;
import com.zentevia.asiaplay.parental.SetPinPagePresenter;
import com.zentevia.asiaplay.utils.AutoResetTimerValue;
import com.zentevia.asiaplay.utils.ScreenUtils;

/**
 * 兒少OPT流程
 */

public class ParentalControlOptDialog extends SpringDialogFragment2 implements ViewFlipperControllable {
    public static String TAG = "ParentalControl";
    /**
     * Single state object handed to all four presenters in createPage, so the phone number, code
     * and resend timer set through one page are seen by the others.
     */
    public OptPageInfo pageInfo = new OptPageInfo();
    public DialogParentalOptBinding binding;
    public ViewFlipperController flipperController;
    public View sendOptView;
    public View verificationView;
    public View setPinView;
    public View resetPinView;
    public GqlSmsTokenOutput smsTokenOutput;

    /**
     * These three flags are filled from the arguments in onCreate and decide, in
     * onActivityCreated, which page opens first.
     */
    public boolean resetPinMode;
    public boolean setPinMode;
    /**
     * Created lazily by setNavigationState and cleared in onFinish and onDestroyView; while it is
     * non-null no second reminder is made.
     */
    public PacManProgressReminder progressReminder;
    public boolean triggerOptAndVerify;

    /**
     * Empty arguments leave all mode flags false, so the dialog opens on the send-code page (id
     * 0).
     */
    public static ParentalControlOptDialog showDialog(FragmentActivity context) {
        ParentalControlOptDialog dialog = new ParentalControlOptDialog();
        dialog.setArguments(new Bundle());
        dialog.showSafely(context, ParentalControlOptDialog.class.getName());
        return dialog;
    }

    /**
     * isStartFromResetPin is checked before every other flag in onActivityCreated, so the
     * reset-PIN page (id 3) opens.
     */
    public static ParentalControlOptDialog showResetPinDialog(FragmentActivity context) {
        ParentalControlOptDialog dialog = new ParentalControlOptDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStartFromResetPin", true);
        dialog.setArguments(bundle);
        dialog.showSafely(context, ParentalControlOptDialog.class.getName());
        return dialog;
    }

    /**
     * Only isSetPin is set, so onActivityCreated opens the set-PIN page (id 2).
     */
    public static ParentalControlOptDialog showSetPinDialog(FragmentActivity context) {
        ParentalControlOptDialog dialog = new ParentalControlOptDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetPin", true);
        dialog.setArguments(bundle);
        dialog.showSafely(context, ParentalControlOptDialog.class.getName());
        return dialog;
    }

    /**
     * Sets isSetPin as well as the trigger flag: with a non-empty number the verification page (id
     * 1) opens and a token is requested, while a null or empty number falls through to the set-PIN
     * page.
     */
    public static ParentalControlOptDialog showVerifyDialog(FragmentActivity context, String number) {
        ParentalControlOptDialog dialog = new ParentalControlOptDialog();
        Bundle bundle = new Bundle();
        bundle.putString("number", number);
        bundle.putBoolean("IsTriggerOptAndVerify", true);
        bundle.putBoolean("isSetPin", true);
        dialog.setArguments(bundle);
        dialog.showSafely(context, ParentalControlOptDialog.class.getName());
        return dialog;
    }

    /**
     * The ids here (0 send, 1 verification, 2 set PIN, 3 reset PIN) must match the branches in
     * createPage, which hands these stored views to the page objects, so the views must be
     * inflated before any of those pages is created.
     */
    @Override
    public void refreshFlipper() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        resetPinView = flipperController.inflatePage(inflater, 3, R.layout.fragment_reset_pin, R.id.page_reset_parent_pin, true);
        sendOptView = flipperController.inflatePage(inflater, 0, R.layout.fragment_send_opt, R.id.page_send_parental_opt, true);
        verificationView = flipperController.inflatePage(inflater, 1, R.layout.fragment_opt_verification, R.id.page_opt_verification, true);
        setPinView = flipperController.inflatePage(inflater, 2, R.layout.fragment_set_pin, R.id.page_set_parent_pin, true);
    }

    /**
     * Only shows or hides the back button; the flipper itself is not touched.
     */
    @Override
    public void setFlipperEnabled(boolean enabled) {
        binding.navigationBar.backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public Activity getActivity2() {
        return this.getActivity();
    }


    /**
     * Moves the flipper to the page, with the slide, when navigation is allowed.
     */
    @Override
    public boolean showPage(IFlipperPage page) {
        return flipperController.goToPage(page, true);
    }

    @Override
    public IFlipperPage findPage(int pageId) {
        return flipperController.getPage(pageId);
    }

    @Override
    public boolean isPageDisplayed(IFlipperPage page) {
        return flipperController.goToPage(page, true);
    }

    @Override
    public boolean isFullScreenPage() {
        return false;
    }

    /**
     * Builds the page and presenter pair for an id; any id outside 0 to 3 yields null, which is
     * why the callers of findPage check for null. The id is stored on the page before the
     * presenter is attached.
     */
    @Override
    public IFlipperPage createPage(int pageId) {
        IFlipperPage page = null;
        IFlipperPagePresenter<OptPageInfo> presenter = null;
        if (pageId == 0) {
            page = new SendOptPage(this, sendOptView, "");
            presenter = new SendOptPagePresenter(this, page, pageInfo);
        } else if (pageId == 1) {
            page = new OptVerificationPage(this, verificationView, "");
            presenter = new OptVerificationPagePresenter(this, page, pageInfo);
        } else if (pageId == 2) {
            page = new SetPinPage(this, setPinView, "");
            presenter = new SetPinPagePresenter(this, page, pageInfo);
        } else if (pageId == 3) {
            page = new ResetPinPage(this, resetPinView, "");
            presenter = new ResetPinPagePresenter(this, page, pageInfo);
        }
        if (page != null) {
            page.pageId = pageId;
            page.setPresenter(presenter);
        }
        return page;
    }

    @Override
    public Drawable getPageBackground() {
        return new ColorDrawable(getActivity().getResources().getColor(R.color.MyFragmentBackgroundArea));
    }

    /**
     * Closes the dialog rather than rebuilding the pages.
     */
    @Override
    public void refreshPages() {
        dismissAllowingStateLoss();
    }

    /**
     * Navigation is refused once either the fragment or its activity is destroyed.
     */
    @Override
    public boolean canNavigate() {
        return !PageLifeUtils.isFragmentDestroyed(this) && !PageLifeUtils.isActivityDestroyed(getActivity());
    }


    /**
     * Opens the keyboard only for an empty field, so a field that already holds text keeps its
     * state; does nothing without an activity.
     */
    public void showKeyboardIfEmpty(EditText editText) {
        final FragmentActivity context = getActivity();
        if (editText == null || context == null) return;

        CharSequence content = editText.getText();
        if (content == null || content.length() == 0) {
            showKeyboard(context, editText, true);
        }
    }

    /**
     * Focus is requested only when asked and the field is focusable; any failure getting the input
     * service or showing the keyboard is logged and swallowed.
     */
    public void showKeyboard(Context context, EditText editText, boolean requestFocus) {
        CPLog.debug(TAG + " showKeyboard ");
        if (editText == null) {
            return;
        }

        try {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (requestFocus && editText.isFocusable()) {
                editText.requestFocus();
            }
            inputManager.showSoftInput(editText, 0, null);
        } catch (Exception e) {
            CPLog.error(TAG + " showKeyboard ", e);
        }
    }

    /**
     * Handles an error only by closing the keyboard for the field's window; the field's text is
     * not changed here.
     */
    @Override
    public void setEditTextError(EditText editText) {
        Activity context = getActivity();
        if (editText == null || context == null) return;
        // 關閉輸入法
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onFinish() {
        // The reminder is dismissed and its reference cleared whether or not it has appeared yet,
        // so setNavigationState can create a new one.
        if (progressReminder != null) {
            progressReminder.dismissSafely();
            progressReminder = null;
        }
    }


    /**
     * The only message code the handler acts on; any other code goes to the default Handler
     * handling.
     */
    private static final int MSG_REQUEST_EDIT_FOCUS = 4097;

    /**
     * Bound to the main looper, so keyboard requests run on the UI thread in a later loop pass,
     * after the work that queued them has finished.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_EDIT_FOCUS:
                    EditText focusEditor = (EditText) msg.obj;
                    showKeyboardIfEmpty(focusEditor);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Queues the request instead of showing the keyboard at once; the EditText travels as the
     * message object and is cast back in handleMessage.
     */
    @Override
    public void requestEditFocus(EditText editText) {
        if (editText == null) return;
        Message message = handler.obtainMessage(MSG_REQUEST_EDIT_FOCUS, editText);
        handler.sendMessage(message);
    }

    /**
     * Both arguments are ignored: the first call with an activity creates and shows the reminder,
     * and later calls do nothing until onFinish or onDestroyView clears the field.
     */
    @Override
    public void setNavigationState(boolean whileNavigating, boolean keyboardVisible) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (progressReminder == null) {
            progressReminder = PacManProgressReminder.createAndShowWithDelay(activity, true, 15 * 1000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Flags are checked in a fixed order: reset PIN first, then verify with a number, then set
        // PIN, else send code. For example showVerifyDialog with an empty number skips the second
        // branch and lands on the set-PIN page, because it also set isSetPin.
        if (resetPinMode) {
            IFlipperPage resetPinPage = findPage(3);
            if (resetPinPage != null) {
                // Each branch runs the page, switches to it with false as the second argument
                // (showPage passes true) and then calls canLeave.
                resetPinPage.execute();
                flipperController.goToPage(resetPinPage, false);
                resetPinPage.canLeave();
            }
            binding.navigationBar.title.setText(R.string.ResetParentalControl_Title);

        } else if (triggerOptAndVerify && !TextUtils.isEmpty(pageInfo.phoneNumber)) {
            IFlipperPage verificationPage = findPage(1);
            if (verificationPage != null) {
                verificationPage.execute(pageInfo.phoneNumber);
                flipperController.goToPage(verificationPage, false);
                verificationPage.canLeave();

                // The token request goes out only after the verification page is shown, so the
                // success callback can find page 1 and pass it the token.
                sendSmsToken();
            }
        } else if (setPinMode) {
            IFlipperPage settingPage = findPage(2);
            if (settingPage != null) {
                settingPage.execute();
                flipperController.goToPage(settingPage, false);
                settingPage.canLeave();
            }
        } else {
            IFlipperPage firstPage = findPage(0);
            if (firstPage != null) {
                firstPage.execute();
                flipperController.goToPage(firstPage, false);
                firstPage.canLeave();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = getActivity();
        // Phones get the full-screen dialog style; tablets keep the default and are sized in
        // onStart.
        if (!ScreenUtils.isTablet(context)) {
            ScreenUtils.setFullScreenDialogStyle(this);
        }

        Bundle args = getArguments();
        // A missing key leaves the field null or false, so a dialog with no arguments behaves like
        // one from showDialog.
        if (args != null) {
            pageInfo.phoneNumber = args.getString("number");
            pageInfo.verificationCode = args.getString("optCode");
            resetPinMode = args.getBoolean("isStartFromResetPin", false);
            triggerOptAndVerify = args.getBoolean("IsTriggerOptAndVerify", false);
            setPinMode = args.getBoolean("isSetPin", false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogParentalOptBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.navigationbar_color));

        ScreenUtils.prepareDialog(this);

        FragmentActivity context = getActivity();
        // On phones the navigation bar's top margin is set to the status bar height so it sits
        // below that bar; the cast requires the bar's parent to use LinearLayout parameters.
        if (!ScreenUtils.isTablet(context)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.navigationBar.getRoot().getLayoutParams();
            int height = CommonCache.getStatusBarHeight(getContext());
            lp.topMargin = height;
        }

        //透過View binding找到Widget
        binding.navigationBar.backButton.setVisibility(View.VISIBLE);
        binding.navigationBar.title.setText(R.string.ParentalControl_setting_title);
        binding.navigationBar.backButton.setOnClickListener(this::onCloseClicked);

        // The controller is created only after the binding exists, since getViewFlipper reads
        // binding.viewFlipper.
        flipperController = new ViewFlipperController(this);
        flipperController.refresh();
        // The base class result is discarded; the binding root is what the dialog shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public ViewFlipper getViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public void onStart() {
        FragmentActivity context = getActivity();
        // On tablets the window size is set before super.onStart; getDialog must not be null here.
        if (ScreenUtils.isTablet(context)) {
            ScreenUtils.setDialogWindowSize(getDialog().getWindow());
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // The reminder is dismissed here too, so it cannot outlive the view if onFinish never ran.
        if (progressReminder != null) {
            progressReminder.dismissSafely();
            progressReminder = null;
        }
        super.onDestroyView();
    }

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
    }

    @Override
    public AnimationEffect getAnimationEffect() {
        return AnimationEffect.TRANSITION;
    }

    /**
     * The state-loss-tolerant dismiss lets closing work even after the activity has saved its
     * state.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * Requests a parental-control SMS token for pageInfo.phoneNumber; the results arrive through
     * the callback below.
     */
    public void sendSmsToken() {

        SMSTokenApiHelper.sendSmsToken2(getActivity2(), SmsTokenType.PARENTAL_CONTROLLED, pageInfo.phoneNumber, new SMSTokenApiHelper.SmsTokenCallback() {

            @Override
            public void onSuccess2(GqlSmsTokenOutput resp) {
                smsTokenOutput = resp;
                if (resp != null) {
                    // When the retry period parses, a fresh resend timer is made that starts as
                    // TRUE and is set to FALSE for that long; a duration of 60 seconds gives 60 *
                    // 1000 = 60000 ms. A null or unparsable period leaves the previous timer in
                    // place.
                    String periodDuration = resp.retryPeriodDuration;
                    if (periodDuration != null) {
                        try {
                            SimpleDuration simpleDuration = SimpleDuration.parse(periodDuration);
                            if (simpleDuration != null) {
                                long timerMillis = simpleDuration.getSeconds() * DateUtils.SECOND_IN_MILLIS;
                                pageInfo.resendTimer = new AutoResetTimerValue<>(Boolean.TRUE);
                                pageInfo.resendTimer.setTemporaryValue(Boolean.FALSE, timerMillis);
                            }
                        } catch (Exception ignore) {
                            // Value error format.
                        }
                    }

                    // The token is handed over only if page 1 exists and is an
                    // OptVerificationPage.
                    IFlipperPage page = findPage(1);
                    if (page instanceof OptVerificationPage) {
                        ((OptVerificationPage) page).setCode(smsTokenOutput.token);
                    }

                    // No toast is shown once the dialog has no activity.
                    if (getActivity2() != null) {
                        Toast.makeText(getActivity2(), resp.description, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCoreWarning(String message) {

                if (getActivity2() != null) {

                    Toast.makeText(getActivity2(), message, Toast.LENGTH_SHORT).show();
                }
            }

            // Plain warnings and errors are ignored; only core warnings reach the user.
            @Override
            public void onWarning(String message) {

            }

            @Override
            public void onError() {
            }
        });
    }
}
