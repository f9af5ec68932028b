/*
 * Runs a multi-step sign-up, login and password-reset flow as a dialog fragment that keeps every
 * step as a child view of one ViewFlipper. onCreate reads the launch arguments, and onCreateView
 * inflates all step layouts, binds them to fields and shows a first step. getStepPage builds each
 * step page with its presenter on first use and caches it by step index, and every presenter
 * shares the one signUpInfo object. navigateToPage and popToPreviousPage move between steps while
 * keeping a back-stack of visited pages and calling each page's hide and show hooks. Delayed
 * Handler messages and EventBus events unlock buttons and hide the progress reminder after busy
 * periods, and finishFlow dismisses the dialog.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.CloseRegisterDialogEvent;
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent;
import com.zentevia.asiaplay.event.RegisterClickUnLockEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.CommonSigInInHelperKt;
import com.zentevia.asiaplay.register.IRegisterLoginDialogBase;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.LoginEnsurer;
import com.zentevia.asiaplay.register.OnDismissLoginResultListener;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.register.SignUpLoginInfo;
import com.zentevia.asiaplay.register.pages.LoginAccountPage;
import com.zentevia.asiaplay.register.pages.LoginAccountPresenter;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordInputNumberPage;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordInputNumberPresenter;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordInputVerificationPage;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordInputVerificationPresenter;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordResetPasswordPage;
import com.zentevia.asiaplay.register.pages.LoginForgetPasswordResetPasswordPresenter;
import com.zentevia.asiaplay.register.pages.SignUpInputNameEmailPage;
import com.zentevia.asiaplay.register.pages.SignUpInputNameEmailPresenter;
import com.zentevia.asiaplay.register.pages.SignUpInputNumberPage;
import com.zentevia.asiaplay.register.pages.SignUpInputNumberPresenter;
import com.zentevia.asiaplay.register.pages.SignUpInputVerificationCodePage;
import com.zentevia.asiaplay.register.pages.SignUpInputVerificationCodePresenter;
import com.zentevia.asiaplay.register.pages.SignUpLoginChoicePage;
import com.zentevia.asiaplay.register.pages.SignUpLoginChoicePresenter;
import com.zentevia.asiaplay.register.pages.SignUpSetPasswordPage;
import com.zentevia.asiaplay.register.pages.SignUpSetPasswordPresenter;
import com.zentevia.asiaplay.register.pages.SignupLoginPage;
import com.zentevia.asiaplay.register.pages.SignupLoginPresenter;
import com.zentevia.asiaplay.register.pages.SignupPartnerWebPage;
import com.zentevia.asiaplay.register.pages.SignupPartnerWebPresenter;
import com.zentevia.asiaplay.utils.AlertDialogUtils;
import unnamed.ActivityAlertDialogBuilder;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterLoginDialog extends SpringDialogFragment2 implements IRegisterLoginView, IRegisterLoginDialogBase {
    private static final String EXTRA_PENDING_INTENT = "extra_pending_intent";
    private static final String EXTRA_IS_FROM_LOGIN_PAGE = "isFromLoginPage";
    /**
     * Results from this launcher go to onSignInResult, and getSmsRetriever hands this same
     * launcher to the retriever it creates, so SMS consent results come back here.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSignInResult);
    public final ActivityResultLauncher<IntentSenderRequest> firstIntentSenderLauncher;
    public final ActivityResultLauncher<IntentSenderRequest> secondIntentSenderLauncher;
    public final ActivityResultLauncher<IntentSenderRequest> thirdIntentSenderLauncher;
    public boolean isLogin;
    public boolean isFromWelcome = false;
    public String referralSource;
    /**
     * Keyed by step index and valued by the flipper child position recorded in
     * addPageViewWithBackground; after registerPageLayouts, steps 0 to 9 map to positions 0 to 9
     * and step 101 maps to position 10.
     */
    public SparseArray<Integer> pageIndexes = new SparseArray<>(20);                           //紀錄該question step對應到哪個view index
    /**
     * navigateToPage pushes new pages or pops back to one already visited, and popToPreviousPage
     * pops one; with one entry or none left, going back closes the dialog.
     */
    public Stack<IRegisterLoginStepPage> pageStack = new Stack<>();                            //頁面堆疊，藉由堆疊紀錄流程歷史
    /**
     * Filled lazily by getStepPage, keyed by step index, and released page by page in
     * releaseAllPages.
     */
    public SparseArray<IRegisterLoginStepPage> pageCache = new SparseArray<>(20);              //cache page
    public EventBus eventBus;                                                                  //註冊按鈕控制
    public CPProgressReminder progressReminder;                                                //網路連線中loading 處理
    public ViewFlipper viewFlipper;                                                            //頁面流程切換的flipper

    public View actionBackView;
    public View signupLoginPageView;
    public View choiceTypeView;
    public View inputNameView;
    public View inputNumberView;
    public View inputVerificationView;
    public View setPasswordView;
    public View loginView;
    public View forgetNumberView;
    public View forgetVerificationView;
    public View forgetPasswordView;
    public View signInWebView;
    public Drawable blurBackground;
    public SignUpLoginInfo signUpInfo = new SignUpLoginInfo();
    public String explainText;
    public OnDismissLoginResultListener dismissListener;
    public Handler handler;
    /**
     * -1 means no start page was given; onCreateView only reads it when debugMode is on.
     */
    public int initialPageId = -1;
    public Dialog tipDialog;
    public boolean isFromLoginPage;
    public boolean debugMode;
    public String optPassword;
    public LoginEnsurer loginEnsurer;
    public SMSActivationCodeRetriever smsRetriever;
    /**
     * When set, applyDisplayedPage tracks the screen even if no flip happened; applyDisplayedPage
     * clears it on every call.
     */
    public boolean trackPending;

    /**
     * The three IntentSender launchers are registered in the constructor because activity-result
     * launchers must be registered before the fragment is created; the hint, smart-lock and
     * one-tap getters return them.
     */
    public RegisterLoginDialog() {
        firstIntentSenderLauncher = CommonSigInInHelperKt.createHintRequestLauncher(this);
        secondIntentSenderLauncher = CommonSigInInHelperKt.createSmartLockLauncher(this);
        thirdIntentSenderLauncher = CommonSigInInHelperKt.createOneTapLauncher(this);
    }

    //處理sms送回文字使用
    private void onSignInResult(ActivityResult result) {
        // Only a successful result that carries data reaches the retriever; results that come
        // before getSmsRetriever has created a retriever are not passed on.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                if (smsRetriever != null) {
                    smsRetriever.onConsentResult(intent);
                }
            }
        }
    }

    //從Welcome畫面開始註冊或登入流程
    public static RegisterLoginDialog newWelcomeInstance(FragmentActivity hostActivity, boolean isLogin, String referralSource, Intent intentAfterLogin) {
        // The keys written here are read back in onCreate, and isFromWelcome makes onCreateView
        // open step 1 instead of step 0.
        Bundle args = new Bundle();
        args.putBoolean("isFromWelcome", true);
        args.putBoolean("isLogin", isLogin);
        args.putString("referralSource", referralSource);
        args.putParcelable(EXTRA_PENDING_INTENT, intentAfterLogin);

        final RegisterLoginDialog instance;
        instance = new RegisterLoginDialog();
        // Arguments must be set before showDialog so onCreate can read them when the fragment is
        // created.
        instance.setArguments(args);
        instance.showDialog(hostActivity, RegisterLoginDialog.class.getName());
        return instance;
    }

    public static RegisterLoginDialog newExplainInstance(FragmentActivity hostActivity, String explainText, Intent intentAfterLogin, String referralSource) {
        // No isFromWelcome flag is written, so onCreateView opens step 0, passes explainText to it
        // and hides the back arrow.
        Bundle args = new Bundle();
        args.putString("displayExplainText", explainText);
        args.putParcelable(EXTRA_PENDING_INTENT, intentAfterLogin);
        args.putString("referralSource", referralSource);

        final RegisterLoginDialog instance;
        instance = new RegisterLoginDialog();
        instance.setArguments(args);
        instance.showDialog(hostActivity, RegisterLoginDialog.class.getName());
        return instance;
    }

    public static RegisterLoginDialog newExplainInstanceSimple(FragmentActivity hostActivity, String explainText, String referralSource) {
        // Passes a null pending intent, so signUpInfo.intent ends up null for this entry point.
        return newExplainInstance(hostActivity, explainText, null, referralSource);
    }


    @Override
    public void showSoftInput(final EditText editText) {
        FragmentActivity activity = getActivity();
        if (editText == null || activity == null) {
            return;
        }
        CharSequence text = editText.getText();
        // The keyboard opens, with focus requested, only when the field is empty, so a prefilled
        // field does not bring the keyboard up again.
        if (text == null || text.length() == 0) {
            showSoftKeyboard(activity, editText, true);
        }
    }

    public void closeRegisterDialog() {
        finishFlow();
    }

    @Override
    public void setButtonState(boolean enable, boolean showTip, int timeOut) {
        // Any reminder already on screen is dismissed first so only one progress reminder exists
        // at a time.
        if (progressReminder != null) {
            progressReminder.dismiss();
            progressReminder = null;
        }
        progressReminder = CPProgressReminder.showReminder(getActivity(), enable);
        // The dismiss listener holds this dialog weakly; when the reminder is dismissed it cancels
        // the timeout messages and posts the unlock event.
        progressReminder.setOnReminderDismissListener(new CPProgressOnDismissListener(this));
        //先移除所有message
        cancelPendingMessages();
        // With showTip true the handler later also shows the timeout dialog; with false it only
        // hides loading and unlocks. Example: setNavigationEnabled(false, true) schedules the tip
        // message 15000 ms ahead unless hideLoading or another setButtonState call removes it
        // first.
        int what = showTip ? 1052930 : 1052929;
        // handler is created in onCreate, so this method must not run before onCreate.
        handler.sendEmptyMessageDelayed(what, timeOut);
    }


    /**
     * Holds the dialog through a WeakReference so a reminder that outlives the fragment does not
     * keep it reachable, and the isAdded check skips the work once the dialog is detached.
     */
    public static class CPProgressOnDismissListener implements OnProgressReminderDismissListener {
        public WeakReference<RegisterLoginDialog> dialogRef;

        public CPProgressOnDismissListener(RegisterLoginDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss() {
            CPLog.v("CPProgressOnDismissListener onDismiss");
            RegisterLoginDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isAdded()) {
                dialog.cancelPendingMessages();
                dialog.eventBus.post(new RegisterClickUnLockEvent());
            }
        }
    }

    /**
     * Created in onCreate on the looper of the calling thread and holding the dialog weakly. Both
     * message codes hide loading, cancel any remaining timeout message and post
     * RegisterClickUnLockEvent; only the showTip code also shows the timeout dialog.
     */
    public static class LocalHandler extends Handler {
        public WeakReference<RegisterLoginDialog> dialogRef;

        public LocalHandler(RegisterLoginDialog dialog) {
            super();
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterLoginDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            switch (msg.what) {
                case 1052929:
                    dialog.hideLoading();
                    dialog.eventBus.post(new RegisterClickUnLockEvent());
                    dialog.cancelPendingMessages();
                    break;
                case 1052930:
                    dialog.hideLoading();
                    dialog.cancelPendingMessages();
                    dialog.eventBus.post(new RegisterClickUnLockEvent());
                    FragmentActivity activity = dialog.getActivity();
                    // Without an activity the timeout dialog is skipped, but the unlock event has
                    // already been posted.
                    if (activity == null) {
                        return;
                    }
                    // The timeout dialog is built once and reused; dismissTipDialog clears the
                    // field so the next timeout builds a new one.
                    if (dialog.tipDialog == null) {
                        dialog.tipDialog = AlertDialogUtils.createTimeoutDialog(activity, null);
                    }
                    dialog.tipDialog.show();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Removes both delayed codes, which together with setButtonState keeps at most one timeout
     * pending.
     */
    public void cancelPendingMessages() {
        handler.removeMessages(1052930);
        handler.removeMessages(1052929);
    }

    public View addPageView(LayoutInflater inflater, int index, int layoutId, int id) {
        return addPageViewWithBackground(inflater, index, layoutId, id, false);
    }

    public View addPageViewWithBackground(LayoutInflater inflater, int index, int layoutId, int id, boolean useBackground) {
        // A page whose view id is already a flipper child is not inflated again, so repeated
        // registration creates no duplicates.
        boolean exist = false;
        int count = viewFlipper.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewFlipper.getChildAt(i);
            if (view.getId() == id) {
                exist = true;
                break;
            }
        }
        // A page is added only when neither its view id nor its step index is present yet;
        // otherwise null is returned and pageIndexes is left unchanged.
        if (!exist && pageIndexes.get(index) == null) {
            // The flipper is passed as parent only for layout params; attachToRoot is false and
            // the view is added explicitly below.
            View view = inflater.inflate(layoutId, viewFlipper, false);
            if (useBackground) {
                view.setBackground(blurBackground);
            }
            view.setId(id);
            viewFlipper.addView(view);
            // count is the child count taken before adding, which is the new child's position: the
            // first page registered gets 0, the second gets 1.
            pageIndexes.put(index, count);
            return view;
        }
        return null;
    }

    /**
     * Step 0 never allows going back; after that the rule depends on signUpInfo.isPhoneVerified,
     * which onCreateView sets from isLogin. Without verification, step 6 is blocked for Facebook,
     * Apple, Google and IndiHome accounts; with verification, Facebook is blocked at step 2 and
     * Apple and Google at step 6. Every other pair returns true, for example a Google account on
     * step 3.
     */
    public boolean canGoBack(IRegisterLoginStepPage page) {
        int stepIndex = page.stepIndex;
        if (stepIndex == 0) {
            //登入或註冊的首頁不能返回
            return false;
        }
        if (!signUpInfo.isPhoneVerified) {
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.FACEBOOK) && (stepIndex == 6)) {
                return false;
            }
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.APPLE) && (stepIndex == 6)) {
                return false;
            }
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.GOOGLE) && (stepIndex == 6)) {
                return false;
            }
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.INDIHOME) && (stepIndex == 6)) {
                return false;
            }
        } else {
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.FACEBOOK) && (stepIndex == 2)) {
                return false;
            }
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.APPLE) && (stepIndex == 6)) {
                return false;
            }
            if ((signUpInfo.accountKind == RegisterFlowController.AccountKind.GOOGLE) && (stepIndex == 6)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ActivityResultLauncher<IntentSenderRequest> getHintRequestLauncher() {
        return firstIntentSenderLauncher;
    }

    @Override
    public ActivityResultLauncher<IntentSenderRequest> getSmartLockLauncher() {
        return secondIntentSenderLauncher;
    }

    /**
     * Compares the page's step index with the flipper's displayed position. This matches for steps
     * 0 to 9, which registerPageLayouts adds at equal positions; step 101 sits at position 10, so
     * for it the result is false.
     */
    @Override
    public boolean canGoTo(IRegisterLoginStepPage page) {
        if (page == null) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        int index = viewFlipper.getDisplayedChild();
        return (page.stepIndex == index);
    }

    @Override
    public boolean onForwardGo(IRegisterLoginStepPage page) {
        // Navigates with animateTransition false, which installs the slide animations, and only
        // while the fragment is added and not destroyed; it returns false in every case.
        if (isInProgress()) {
            navigateToPage(page, false);
        }
        return false;
    }

    public void dismissTipDialog() {
        // The field is cleared only when the dialog was showing; a built but hidden dialog stays
        // in tipDialog.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    public Drawable loadBlurBackground() {
        Drawable result = null;
        try {
            Context context = getActivity();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            // inMutable is needed because a Canvas can only draw into a mutable bitmap.
            options.inMutable = true;
            Bitmap blurBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blur_login_wallpaper, options);
            Canvas canvas = new Canvas(blurBitmap);
            // Draws black at alpha 128 of 255, about half opacity, over the wallpaper to darken
            // it.
            canvas.drawARGB(128, 0x00, 0x00, 0x00);
            result = new BitmapDrawable(context.getResources(), blurBitmap);
        } catch (OutOfMemoryError ignore) {
        } catch (Exception ignore) {
        }
        // Stored even when null, which happens on OutOfMemoryError or any exception;
        // setViewBackground then falls back to the undarkened wallpaper resource.
        blurBackground = result;
        return result;
    }

    public boolean showPage(IRegisterLoginStepPage page) {
        // Passes animateTransition true, so the flipper keeps whichever in and out animations were
        // last set; the return value is false whether or not the page changed.
        navigateToPage(page, true);
        return false;
    }

    public void initPageViews() {
        // Must run before bindViews, because bindViews looks up the page views inside the flipper
        // that registerPageLayouts fills.
        registerPageLayouts();
    }

    /**
     * 註冊頁面布局
     */
    public void registerPageLayouts() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each call pairs a step index with a layout and a view id; the call order fixes the
        // flipper positions stored in pageIndexes and relied on by canGoTo and handleBack.
        addPageView(inflater, 0, R.layout.dialog_signup_login, R.id.signupLoginPage);
        addPageView(inflater, 1, R.layout.dialog_register_indo_choice_type, R.id.dialog_register_choice_type);
        addPageView(inflater, 2, R.layout.dialog_register_input_number, R.id.dialog_register_input_number);
        addPageView(inflater, 3, R.layout.dialog_register_input_verification_code, R.id.dialog_register_input_verification_code);
        addPageView(inflater, 4, R.layout.dialog_register_set_password, R.id.dialog_register_set_password);
        addPageView(inflater, 5, R.layout.dialog_register_login, R.id.dialog_register_login);
        addPageView(inflater, 6, R.layout.dialog_register_input_name, R.id.dialog_register_input_name);
        //忘記密碼
        addPageView(inflater, 7, R.layout.dialog_register_forget_input_number, R.id.dialog_register_forget_input_number);
        addPageView(inflater, 8, R.layout.dialog_register_forget_input_verification_code, R.id.dialog_register_forget_input_verification_code);
        addPageView(inflater, 9, R.layout.dialog_register_forget_set_password, R.id.dialog_register_forget_set_password);
        //網頁
        addPageView(inflater, 101, R.layout.dialog_signup_webview, R.id.dialog_signin_webview);
    }

    @Override
    public void setDismissLoginResultListener(OnDismissLoginResultListener listener) {
        dismissListener = listener;
    }

    public void setViewBackground(View view, Drawable bg) {
        if (view == null) {
            return;
        }
        // A null drawable means the view falls back to the wallpaper resource itself.
        if (bg == null) {
            view.setBackgroundResource(R.drawable.blur_login_wallpaper);
        } else {
            view.setBackground(bg);
        }
    }

    public void bindViews(View rootView) {
        // A field stays null if its page view is not in the flipper; getStepPage passes these
        // fields into the page constructors.
        signupLoginPageView = rootView.findViewById(R.id.signupLoginPage);
        choiceTypeView = rootView.findViewById(R.id.dialog_register_choice_type);
        inputNumberView = rootView.findViewById(R.id.dialog_register_input_number);
        inputVerificationView = rootView.findViewById(R.id.dialog_register_input_verification_code);
        setPasswordView = rootView.findViewById(R.id.dialog_register_set_password);
        inputNameView = rootView.findViewById(R.id.dialog_register_input_name);
        loginView = rootView.findViewById(R.id.dialog_register_login);
        forgetNumberView = rootView.findViewById(R.id.dialog_register_forget_input_number);
        forgetVerificationView = rootView.findViewById(R.id.dialog_register_forget_input_verification_code);
        forgetPasswordView = rootView.findViewById(R.id.dialog_register_forget_set_password);
        signInWebView = rootView.findViewById(R.id.dialog_signin_webview);
    }

    @Override
    public void resetForm() {
        FragmentActivity activity = getActivity();
        // Shows a welcome alert whose description string is chosen by region, Singapore, Indonesia
        // or otherwise the _tw string, and then calls finishFlow; without an activity nothing
        // happens at all.
        if (activity != null) {
            AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity)
                    .n(R.string.account_signup_welcome_title)
                    .setPositiveButton(R.string.account_signup_welcome_btn, null);
            if (RegionSku.isSingapore()) {
                builder.f(R.string.account_signup_welcome_desc_sg);
            } else if (RegionSku.isIndonesia()) {
                builder.f(R.string.account_signup_welcome_desc_id);
            } else {
                builder.f(R.string.account_signup_welcome_desc_tw);
            }
            builder.o();

            finishFlow();
        }
    }

    /**
     * 顯示頁面
     *
     * @param animateTransition 為 false 時設定滑動切換動畫
     * @return 有切換到傳進來的頁面回傳true
     */
    public boolean navigateToPage(IRegisterLoginStepPage next, boolean animateTransition) {
        if (next == null) {
            return false;
        }
        final IRegisterLoginStepPage lastPage;
        final FragmentActivity activity = getActivity();
        CPLog.v("RegisterLoginDialog: nextPage: " + pageIndexes);
        CPLog.v("RegisterLoginDialog:  nextPage " + next.stepIndex + " pageIdx: " + String.valueOf(pageIndexes.get(next.stepIndex))
                + " curIdx: " + viewFlipper.getDisplayedChild());
        // Looks up the flipper position for the step; if that position is already displayed,
        // nothing changes and false is returned.
        int pageIdx = pageIndexes.get(next.stepIndex);
        if (activity == null || pageIdx == viewFlipper.getDisplayedChild()) {
            return false;
        }
        // The validity check is made on the incoming page, and its result decides both the branch
        // below and the refresh in onAnimationStart.
        final boolean lastStepComplete = next.isInputValid();
        if (pageStack.size() > 0) {
            lastPage = pageStack.peek();
        } else {
            lastPage = null;
        }

        Animation animRightIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
        // When animateTransition is true no animation is set here; instead a valid page gets
        // isStepComplete at once and otherwise the previous page is refreshed.
        if (!animateTransition) {
            viewFlipper.setInAnimation(animRightIn);
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_out));
        } else if (lastStepComplete) {
            next.isStepComplete();
        } else {
            if (lastPage != null) {
                lastPage.refreshView();
            }
        }
        // Example: with stack [0, 1, 2, 3] and next being step 1, steps 3 and 2 are popped,
        // leaving [0, 1]; a page not yet in the stack is pushed, so [0, 1] plus step 5 becomes [0,
        // 1, 5].
        if (pageStack.contains(next)) {
            //如果頁面在堆疊中則彈到這個頁面位置
            while (pageStack.peek() != next) {
                pageStack.pop();
            }
        } else {
            //如果頁面不在堆疊中則加到頂部
            pageStack.push(next);
        }
        //初始化頁面元件
        next.initView();
        applyDisplayedPage(next);
        // lastPage was read before the stack changed, so it is the previous top, and its
        // onPageHidden runs before next.onPageShown.
        if (lastPage != null) {
            lastPage.onPageHidden();
        }
        next.onPageShown();
        CPLog.v("RegisterLoginDialog: backPageAvailable: " + next.stepIndex + " " + signUpInfo.accountKind + " " + signUpInfo.isPhoneVerified);
        CPLog.v("RegisterLoginDialog: backPageAvailable: " + canGoBack(next));
        // The back arrow's visibility follows canGoBack for the page now shown.
        updateBackButtonVisibility(next);

        // animRightIn is installed on the flipper only when animateTransition is false, so these
        // callbacks only take effect on that path.
        animRightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!lastStepComplete && lastPage != null) {
                    lastPage.refreshView();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isStepComplete is posted to the flipper so it runs after this callback returns,
                // with the new page in place.
                viewFlipper.post(() -> next.isStepComplete());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return true;
    }

    @Override
    public void goBack() {
        FragmentActivity activity = getActivity();
        // Opens the LEGAL page through WebCMS on the host activity, bound to this fragment's
        // lifecycle; the step stack is not touched, and the back arrow uses goBack2 instead.
        WebCMS.showWebPage(activity, WebCMS.WebCMSRequireType.LEGAL, true,
                fragment -> {
                    fragment.showIn(activity);
                    return null;
                }, getLifecycle());
    }

    public void goBack2() {
        // The back arrow's click handler calls this, and it delegates to stack-based navigation.
        popToPreviousPage();
    }

    //參考組好的stack資料顯示前一頁
    public boolean popToPreviousPage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_out));
        IRegisterLoginStepPage nextPage = null;
        IRegisterLoginStepPage lastPage;
        // With one page or none left the dialog closes and true is returned.
        if (pageStack.size() <= 1) {
            //如果離開的頁面已經在堆疊最末端則關閉dialog
            closeRegisterDialog();
        } else {
            IRegisterLoginStepPage curr = pageStack.peek();
            // When the current page forbids going back, nothing moves and false is returned,
            // though the reverse slide animations are already set.
            if (!canGoBack(curr)) {
                return false;
            }
            curr.initView();
            // lastPage and curr are the same top page here; it is popped and the new top is shown,
            // so stack [0, 1, 2] shows step 1 and leaves [0, 1].
            lastPage = pageStack.peek();
            pageStack.pop();
            nextPage = pageStack.peek();
            //初始化頁面元件
            nextPage.initView();
            applyDisplayedPage(nextPage);
            updateBackButtonVisibility(nextPage);
            // The hide and show hooks run only when the popped page differs from the one now on
            // top.
            if (lastPage != null && lastPage != nextPage) {
                lastPage.onPageHidden();
                nextPage.onPageShown();
            }
            // The page that was left is refreshed after the switch.
            curr.refreshView();
        }
        return true;
    }

    @Override
    public void showRegistrationMessage(String messageTitle, String message, String buttonMessage) {
        FragmentActivity activity = getActivity();
        // Nothing is shown without an activity or a message; a null title is left unset, and a
        // null button label falls back to word_button_ok.
        if (activity == null || message == null) {
            return;
        }
        AlertDialog.Builder dialog = new ActivityAlertDialogBuilder(activity);
        if (messageTitle != null) {
            dialog.setTitle(messageTitle);
        }
        dialog.g(message);
        dialog.l(buttonMessage == null ? activity.getString(R.string.word_button_ok) : buttonMessage, null);
        dialog.o();
    }

    public void updateBackButtonVisibility(IRegisterLoginStepPage page) {
        // actionBackView is found in onCreateView, so this needs the view to exist.
        if (canGoBack(page)) {
            actionBackView.setVisibility(View.VISIBLE);
        } else {
            actionBackView.setVisibility(View.GONE);
        }
    }

    public void handleBack() {
        //不在第一頁時回前一頁，否則關閉dialog
        int currentPage = viewFlipper.getDisplayedChild();
        // Goes by flipper position, not by the stack; position 0 is step 0 because
        // registerPageLayouts adds it first, and popToPreviousPage may still refuse when canGoBack
        // is false.
        if (currentPage > 0) {
            popToPreviousPage();
        } else {
            closeRegisterDialog();
        }

    }

    public void releaseAllPages() {
        // Called from onDestroyView; entries remain in pageCache after release.
        int count = pageCache.size();
        for (int i = 0; i < count; i++) {
            IRegisterLoginStepPage page = pageCache.valueAt(i);
            if (page != null) {
                page.release();
            }
        }
    }

    /**
     * With null, each page view gets the wallpaper resource, which onDestroyView uses so the views
     * stop holding the darkened bitmap drawable.
     */
    public void setBlurBackgrounds(Drawable blur) {
        setViewBackground(signupLoginPageView, blur);
        setViewBackground(choiceTypeView, blur);
        setViewBackground(inputNumberView, blur);
        setViewBackground(inputVerificationView, blur);
        setViewBackground(setPasswordView, blur);
        setViewBackground(inputNameView, blur);
        setViewBackground(loginView, blur);
        setViewBackground(forgetNumberView, blur);
        setViewBackground(forgetVerificationView, blur);
        setViewBackground(forgetPasswordView, blur);
        setViewBackground(signInWebView, blur);
    }

    public void applyDisplayedPage(IRegisterLoginStepPage next) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean flipped = false;
        int pageIndex = pageIndexes.get(next.stepIndex);
        CPLog.v("RegisterLoginDialog setDisplayedChild " + next.stepIndex + " pageIdx" + pageIndex + " curIdx" + viewFlipper.getDisplayedChild());
        // Flips only when the step's position differs from the one displayed.
        if (pageIndex != viewFlipper.getDisplayedChild()) {
            viewFlipper.setDisplayedChild(pageIndex);
            flipped = true;
        }

        // The |= runs before the name check, so a flip is recorded; a screen is tracked when there
        // was a flip or a pending flag and the page name is non-empty. Example: no flip with
        // trackPending false skips tracking, and a flip to a page with an empty name skips it too.
        if ((trackPending |= flipped) && !TextUtils.isEmpty(next.getPageName())) {
            AnalyticsTrackManager.getInstance().trackScreen(activity, next.getPageName(), next.getBundle());
        }
        // Cleared on every call, so a pending flag is used at most once.
        trackPending = false;
    }

    //顯示鍵盤
    public void showSoftKeyboard(Context context, EditText editText, boolean focus) {
        if (editText == null) {
            return;
        }
        // Exceptions raised while getting the input method service or showing the keyboard are
        // swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //鍵盤是否需要focus
            if (focus && editText.isFocusable()) {
                editText.requestFocus();
            }
            imm.showSoftInput(editText, 0, null);
        } catch (Exception e) {
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    //隱藏鍵盤
    @Override
    public void hideSoftInput(EditText editText) {
        Activity activity = getActivity();
        // Does nothing without a field or an activity.
        if (editText != null && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void hideLoading() {
        // Timeout messages are cancelled every time, but the reminder is dismissed only while it
        // is displaying; one that is not displaying stays in the field.
        cancelPendingMessages();
        if (progressReminder != null && progressReminder.isDisplaying()) {
            progressReminder.dismiss();
            progressReminder = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled; both outcomes hide loading, and only RESULT_OK also
        // ends the flow.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                hideLoading();
                finishFlow();
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked only on screens that are not large.
        if (!ScreenUtils.isLargeScreen(getActivity())) {
            ScreenUtils.lockOrientation(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            //來自Welcome畫面的註冊
            isFromWelcome = args.getBoolean("isFromWelcome", false);
            //是否為登入流程
            isLogin = args.getBoolean("isLogin", false);
            //指定顯示說明文字給使用者看
            explainText = args.getString("displayExplainText");
            //從各種地方進入登入的來源
            referralSource = args.getString("referralSource");
            //訂購資訊
            signUpInfo.order = args.getParcelable("order");
            //電話號碼
            signUpInfo.countryCode = args.getString("number");
            //IndiHome ID
            signUpInfo.nickname = args.getString("indihome_id");
            //OTP密碼
            optPassword = args.getString("opt_password");
            //來自登入畫面
            isFromLoginPage = args.getBoolean(EXTRA_IS_FROM_LOGIN_PAGE, false);
            // Guest state mirrors isFromLoginPage.
            signUpInfo.isGuest = isFromLoginPage;
            //流程結束後要繼續完成的工作
            signUpInfo.intent = args.getParcelable(EXTRA_PENDING_INTENT);
            //是否用debug模式
            debugMode = args.getBoolean("debug", false);
            //debug模式下指定起始頁面
            initialPageId = args.getInt("pageId", -1);
            //如果被踢出才會走這個邏輯
            deviceKickedOut = args.getBoolean("deviceKickOut", false);
        }
        // The handler must exist before setButtonState or cancelPendingMessages run; it is bound
        // to the thread running onCreate.
        handler = new LocalHandler(this);
        loginEnsurer = LoginEnsurer.create(getActivity());
        // A LoginEnsurer is created and ensure is called each time the fragment is created.
        loginEnsurer.ensure();
    }

    /**
     * Set from the deviceKickOut argument in onCreate.
     */
    public boolean deviceKickedOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_register_new, container, false);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        actionBackView = rootView.findViewById(R.id.actionBack);
        ScreenUtils.applyDialogStyle(this);
        //註冊EventBus
        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroyView, so the subscriber methods only
        // receive events while the view exists.
        eventBus.register(this);
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) actionBackView.getLayoutParams();
        // Sets the back arrow's top margin to the cached status bar height so it sits below the
        // status bar.
        backLayoutParams.topMargin = CommonCache.getStatusBarHeight(getContext());
        //做模糊背景
        loadBlurBackground();
        //初始化所有頁面
        initPageViews();
        // Runs after initPageViews, since it looks up the page views the flipper now contains.
        bindViews(rootView);
        setBlurBackgrounds(blurBackground);
        // isNewAccount comes from isFromWelcome and isPhoneVerified from isLogin; the latter
        // decides which steps canGoBack blocks.
        signUpInfo.isNewAccount = isFromWelcome;
        signUpInfo.isPhoneVerified = isLogin;
        // Start page choice: debug mode with a page id comes first, then the welcome path opens
        // step 1 with a login or sign-up title and the referral source as page tag, and otherwise
        // step 0 opens with the explain text.
        if (debugMode && initialPageId != -1) {
            IRegisterLoginStepPage stepPage = getStepPage(initialPageId);
            if (stepPage != null) {
                stepPage.onDataChanged();
                showPage(stepPage);
            }
        } else if (isFromWelcome) {
            //來自welcome的流程
            IRegisterLoginStepPage stepPage = getStepPage(1);
            if (stepPage != null) {
                final int titleTypeRes = (isLogin ? R.string.LogInPage_Title : R.string.Home_Header_SignUp);
                stepPage.onDataChanged(!isLogin, getActivity().getString(titleTypeRes));
                stepPage.setPageTag(referralSource);
                showPage(stepPage);
            }
            // Forces the arrow visible on the welcome path after showPage has already set it from
            // canGoBack.
            actionBackView.setVisibility(View.VISIBLE);
        } else {
            //來自其他地方的
            IRegisterLoginStepPage stepPage = getStepPage(0);
            if (stepPage != null) {
                //顯示說明文字
                stepPage.onDataChanged(explainText);
                showPage(stepPage);
            }
            // The arrow starts hidden when the flow opens on step 0.
            actionBackView.setVisibility(View.GONE);
        }

        //左上角的箭頭
        if (actionBackView != null) {
            actionBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterLoginDialog.this.goBack2();
                }
            });
        }
        return rootView;
    }

    @Override
    public SMSActivationCodeRetriever getSmsRetriever() {
        // Created and started on first call with the fragment's result launcher, so consent
        // results return through onSignInResult.
        if (smsRetriever == null) {
            smsRetriever = new SMSActivationCodeRetriever(getActivity(), activityResultLauncher);
            smsRetriever.start();
        }
        return smsRetriever;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The retriever is stopped again on destroy, as in onStop.
        if (smsRetriever != null) {
            smsRetriever.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before page release and super, and the backgrounds are reset
        // afterwards.
        eventBus.unregister(this);
        releaseAllPages();
        super.onDestroyView();
        setBlurBackgrounds(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports whether signUpInfo marks the flow as finished; this runs on every dismiss,
        // including finishFlow and closing from the first page.
        if (dismissListener != null) {
            dismissListener.onDismissLoginResult(signUpInfo.isFinished());
        }
    }

    @Override
    public void finishFlow() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // for example when an event arrives while the activity is stopped.
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterUnLockEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceIdUpdatedEvent event) {
        hideLoading();
        if (isAdded()) {
            finishFlow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseRegisterDialogEvent event) {
        hideLoading();
        if (isAdded()) {
            finishFlow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setNavigationEnabled(boolean enabled, boolean showTip) {
        // The timeout is fixed at 1000 * 15 = 15000 ms.
        setButtonState(enabled, showTip, 1000 * 15);
    }

    @Override
    public void onStart() {
        // The window is styled before super.onStart, which is where DialogFragment shows the
        // dialog; large screens get the large-screen window and others go full screen.
        Window window = getDialog().getWindow();
        boolean restoreFullScreenMask = ScreenUtils.isLargeScreen(getActivity());

        if (restoreFullScreenMask) {
            ScreenUtils.applyLargeScreenWindow(getDialog().getWindow());
        } else {
            ScreenUtils.applyFullScreenWindow(window);
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The retriever is stopped whenever the fragment stops.
        if (smsRetriever != null) {
            smsRetriever.stop();
        }
    }

    @Override
    public void handleBackPressed() {
        // Uses position-based handleBack rather than goBack2, so from the first child the system
        // back key closes the dialog.
        handleBack();
    }

    @Override
    public ActivityResultLauncher<IntentSenderRequest> getOneTapLauncher() {
        return thirdIntentSenderLauncher;
    }

    @Override
    public AnimationEffect getAnimationEffect() {
        return AnimationEffect.TRANSITION;
    }

    @Override
    public boolean isInProgress() {
        // True only while added and not destroyed; onForwardGo checks it before navigating.
        return isAdded() && !PageLifeUtils.isFragmentDestroyed(this);
    }

    /**
     * 開啟隱私權政策頁面
     */
    @Override
    public void moveToNextStep() {
        // It does not advance a step; it shows the PRIVACY page in the same way goBack shows the
        // LEGAL page.
        FragmentActivity activity = getActivity();
        WebCMS.showWebPage(activity, WebCMS.WebCMSRequireType.PRIVACY, true,
                fragment -> {
                    fragment.showIn(activity);
                    return null;
                }, getLifecycle());
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public IRegisterLoginStepPage getStepPage(int nextPage) {
        // Returns null after destruction, so callers such as onCreateView check for null.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return null;
        }
        // A cached page is returned as it is, so its presenter is set only once.
        IRegisterLoginStepPage stepPage = pageCache.get(nextPage, null);
        if (stepPage != null) {
            return stepPage;
        }
        IRegisterLoginPageStepPresenter presenter = null;
        // Every page receives this same empty string.
        String inputName = "";
        // Each known step index gets its page bound to the view field from bindViews and a
        // presenter sharing signUpInfo; an unknown index, for example 10, falls through and
        // returns null without caching.
        if (nextPage == 1) {
            stepPage = new SignUpLoginChoicePage(this, choiceTypeView, inputName);
            presenter = new SignUpLoginChoicePresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 0) {
            stepPage = new SignupLoginPage(this, signupLoginPageView, inputName);
            presenter = new SignupLoginPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 6) {
            stepPage = new SignUpInputNameEmailPage(this, inputNameView, inputName);
            presenter = new SignUpInputNameEmailPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 2) {
            stepPage = new SignUpInputNumberPage(this, inputNumberView, inputName);
            presenter = new SignUpInputNumberPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 3) {
            stepPage = new SignUpInputVerificationCodePage(this, inputVerificationView, inputName);
            presenter = new SignUpInputVerificationCodePresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 4) {
            stepPage = new SignUpSetPasswordPage(this, setPasswordView, inputName);
            presenter = new SignUpSetPasswordPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 5) {
            stepPage = new LoginAccountPage(this, loginView, inputName);
            presenter = new LoginAccountPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 7) {
            stepPage = new LoginForgetPasswordInputNumberPage(this, forgetNumberView, inputName);
            presenter = new LoginForgetPasswordInputNumberPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 8) {
            stepPage = new LoginForgetPasswordInputVerificationPage(this, forgetVerificationView, inputName);
            presenter = new LoginForgetPasswordInputVerificationPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 9) {
            stepPage = new LoginForgetPasswordResetPasswordPage(this, forgetPasswordView, inputName);
            presenter = new LoginForgetPasswordResetPasswordPresenter(this, stepPage, signUpInfo);
        } else if (nextPage == 101) {
            //網頁
            stepPage = new SignupPartnerWebPage(this, signInWebView, ZenteViaWebPage.getPartnerSignupPage(), inputName);
            presenter = new SignupPartnerWebPresenter(this, stepPage, signUpInfo);
        }
        if (stepPage != null) {
            // stepIndex is set here, and navigateToPage, canGoBack and canGoTo all read it.
            stepPage.stepIndex = nextPage;
            stepPage.setPresenter(presenter);
            pageCache.put(nextPage, stepPage);
        }
        return stepPage;
    }
}
