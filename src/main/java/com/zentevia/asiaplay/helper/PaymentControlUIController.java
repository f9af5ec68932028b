/*
 * Shows the payment and playback dialogs, progress indicator and sign-in navigation for a payment
 * flow, handing most dialog building to PaymentControlUIHelper and building a few simple alerts
 * itself. release() sets disposed, and most entry points then return early, with null for those
 * that return a Dialog. The progress indicator is kept in one field that showProgressReminder,
 * dismissProgressReminder and cancelPendingProgress all read and replace. Progress can also be
 * driven by posting messages to mainHandler, which calls back into this controller only while it
 * is still reachable.
 */
package com.zentevia.asiaplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.CPProgressReminder;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.navigation.SignInNavigation;
import com.zentevia.asiaplay.player.PayAndPlayerHelper;
import unnamed.ActivityAlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * UI controller for payment flows: manages dialogs, progress, and user navigation prompts.
 */
public class PaymentControlUIController {

    /**
     * Built in the constructor with the no-argument Handler constructor, so it runs on the looper
     * of the thread that creates this controller; create the controller on the main thread for its
     * dialog work to run there.
     */
    public Handler mainHandler;
    /**
     * The progress indicator currently on screen, or null when none is; only the progress methods
     * below set or clear it.
     */
    public CPProgressReminder progressReminder;
    /**
     * Set to true only by release() and never reset here, so a released controller stays inert for
     * the guarded calls.
     */
    public boolean disposed = false;

    // Message constants
    private static final int MSG_SHOW_PROGRESS = 0x10001;
    /**
     * MSG_DISMISS_PROGRESS makes the handler call dismissProgressReminder; MSG_SHOW_PROGRESS, just
     * above, must carry a FragmentActivity in msg.obj because handleMessage casts it.
     */
    private static final int MSG_DISMISS_PROGRESS = 0x10002;

    /**
     * Receives the raw text from the promo input field when its redeem button is pressed; the text
     * may be empty and is not trimmed.
     */
    public interface OnPromoInputListener {
        void onPromoCodeEntered(String code);
    }

    public PaymentControlUIController() {
        this.mainHandler = new MainHandler(this);
    }

    /**
     * Holds the controller through a WeakReference so that queued messages do not keep it
     * reachable; once it has been collected, messages are dropped.
     */
    public static class MainHandler extends Handler {
        public WeakReference<PaymentControlUIController> controllerRef;
        public MainHandler(PaymentControlUIController controller) {
            super();
            controllerRef = new WeakReference<>(controller);
        }
        @Override
        public void handleMessage(Message msg) {
            // A null here means the controller was already garbage-collected, so the message is
            // ignored rather than acted on.
            PaymentControlUIController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_PROGRESS:
                    // A message whose obj is not a FragmentActivity fails here with a
                    // ClassCastException.
                    controller.showProgress((FragmentActivity)msg.obj);
                    break;
                case MSG_DISMISS_PROGRESS:
                    controller.dismissProgressReminder();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * The flag is set before the progress cleanup, so every guarded method is already blocked
     * while cleanup runs.
     */
    public void release() {
        disposed = true;
        cancelPendingProgress();
    }

    /**
     * Shows a dialog for territory error.
     */
    public Dialog showTerritoryErrorDialog(Activity activity, final Runnable onConfirm) {
        if (disposed) {
            return null;
        }
        // The helper returns null without showing anything when the activity is destroyed, so
        // callers must check the result even when the controller is not disposed.
        return PaymentControlUIHelper.showTerritoryErrorDialog(activity, onConfirm);
    }

    /**
     * Navigates to sign-in page.
     */
    public void openSignIn(FragmentActivity activity,
                           BackgroundConfig backgroundConfig) {
        if(disposed){
            return;
        }
        SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, null, backgroundConfig);
    }

    /**
     * Cancels any pending progress messaging.
     */
    public void cancelPendingProgress() {
        // Only queued show requests are removed; a queued dismiss still runs later and does
        // nothing because dismissProgressReminder checks for null. An indicator that reports
        // itself unavailable stays in the field.
        mainHandler.removeMessages(MSG_SHOW_PROGRESS);
        if (progressReminder != null && progressReminder.isAvailable()) {
            progressReminder.dismiss();
            progressReminder = null;
        }
    }

    /**
     * Same dismissal as the end of cancelPendingProgress, but queued show messages are left in
     * place.
     */
    public final void dismissProgressReminder() {
        if (progressReminder != null && progressReminder.isAvailable()) {
            progressReminder.dismiss();
            progressReminder = null;
        }
    }

    /**
     * Displays the legacy web-based payment page in a dialog flow.
     */
    public void showLegacyPaymentPage(FragmentActivity activity, PaymentExecuteInfo executeInfo,
                                      String promoCode) {
        if (disposed) {
            return;
        }
        PaymentPageHelper.LegacyPaymentPageBuilder builder = new PaymentPageHelper.LegacyPaymentPageBuilder();
        PaymentPageHelper.LegacyPaymentPageBuilder pageBuilder;
        // With executeInfo, the returned builder also gets the promo code; without it, the payment
        // mode is reset and promoCode is ignored.
        if (executeInfo != null) {
            pageBuilder = builder.setExecuteInfo(executeInfo);
            pageBuilder.setPromoCode(promoCode);
        } else {
            pageBuilder = builder.resetPaymentMode();
        }
        pageBuilder.build()
                .showWithTag(activity, PaymentPageHelper.PAYMENT_WEB_PAGE);
    }

    /**
     * Displays the payment dialog.
     */
    public void showPaymentDialog(FragmentActivity activity, PaymentExecuteInfo executeInfo,
                                  String promoCode, Bundle moreInfo) {
        if (disposed) {
            return;
        }
        PaymentPageHelper.GeneratePaymentPageBuilder builder = new PaymentPageHelper.GeneratePaymentPageBuilder();
        // Program id and tracked title are copied only when executeInfo exists; otherwise the
        // builder keeps its own defaults.
        if (executeInfo != null) {
            builder.programId = executeInfo.resourceId;
            builder.trackedProgramTitle = executeInfo.titleEnglish;
        }
        // When billing is unsupported, pricePlanLabels becomes a one-element list holding
        // GOOGLE_IAP_UNSUPPORTED; otherwise it is left as the builder set it.
        if (!CommonCache.getInstance().isBillingSupported()) {
            ArrayList<String> priceLabels = new ArrayList<>();
            priceLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
            builder.pricePlanLabels = priceLabels;
        }
        PaymentDialogFragment paymentDialogFragment = builder.build();

        // moreInfo is merged into the fragment's existing arguments, and Bundle.putAll overwrites
        // equal keys, so a key in moreInfo replaces the builder's value for it.
        if(moreInfo != null) {
            Bundle bundle = paymentDialogFragment.getArguments();
            if(bundle == null) {
                bundle = new Bundle();
            }
            bundle.putAll(moreInfo);
            paymentDialogFragment.setArguments(bundle);
        }

        paymentDialogFragment.showWithTag(activity, PaymentDialogFragment.class.getName());
    }

    /**
     * Displays a progress indicator with delay message.
     */
    public final void showProgress(FragmentActivity activity) {
        // Always non-cancelable; use showProgressReminder to choose.
        showProgressReminder(activity, false);
    }

    /**
     * Displays a progress indicator with delay message.
     */
    public final void showProgressReminder(FragmentActivity activity, boolean cancelable) {
        // Does not consult disposed; only a destroyed activity skips it.
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            // Drops queued show requests and dismisses any current indicator first, so only one
            // indicator is ever tracked in the field.
            mainHandler.removeMessages(MSG_SHOW_PROGRESS);
            if (progressReminder != null) {
                progressReminder.dismiss();
            }
            // The delay passed is 15 * 1000 = 15000.
            progressReminder = CPProgressReminder.createWithDelay(activity, cancelable, 15 * 1000);
        }
    }

    /**
     * Shows a dialog for successful redemption.
     */
    public void showRedeemSuccessDialog(Activity activity, String programId,
                                        final PaymentExecuteInfo executeInfo) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        PaymentControlUIHelper.showRedeemSuccessDialog(activity, programId, executeInfo);
    }

    /**
     * Plays the selected video.
     */
    public void playVideo(Activity activity, String videoId, String referer, MyPlay myPlay, int playMode) {
        if (disposed) {
            return;
        }
        PayAndPlayerHelper.playPremium(activity, videoId, referer, myPlay, playMode);
    }

    /**
     * Shows dialog with play and cancel options.
     */
    public void showPlayOptionDialog(FragmentActivity activity, int remainMinutes, final Runnable onPositive,
                                          final Runnable onNegative, final Runnable onDismiss) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        PaymentControlUIHelper.createPlayOptionDialog(activity, remainMinutes, onPositive, onNegative, onDismiss).show();
    }

    /**
     * Shows an error message dialog, with the error code if one is given.
     */
    public Dialog showErrorMessageDialog(Activity activity, String msg, Runnable onConfirm) {
        // A null message gives the generic error text; any other value, including an empty string,
        // is formatted into the with-code text.
        if(disposed) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        Resources resources = activity.getResources();
        if (msg == null) {
            msg = resources.getString(R.string.Player_error_default_msg);
        } else {
            msg = resources.getString(R.string.Player_error_default_with_code_msg, msg);
        }

        // Not cancelable, so the OK button is the only way out, and onConfirm runs only from it.
        Dialog dialog = new ActivityAlertDialogBuilder(activity).setMessage(msg)
                .setPositiveButton(R.string.word_button_ok, (dialog1, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a dialog for when continue watching fails.
     */
    public void showContinueWatchFailDialog(FragmentActivity activity,final Runnable retry,
                                            final Runnable onDismiss,
                                            final Runnable onCancel) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = PaymentControlUIHelper.createContinueWatchFailDialog(activity, retry, onDismiss, onCancel);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Shows a dialog for when the video cannot be played
     */
    public void showCannotPlayDialog(final Activity activity,String programId, final Runnable onConfirm)
    {
        // Does not consult disposed and does not check activity for null; only a finishing
        // activity skips it.
        if (activity.isFinishing())
            return;

        // The title string is formatted with programId as its argument.
        String title = activity.getString(R.string.Player_CannotPlay_Title, programId);
        String message = activity.getString(R.string.Player_CannotPlay_Message);
        new ActivityAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.Player_CannotPlay_Button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(onConfirm != null){
                            onConfirm.run();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows dialog for entering promo code.
     */
    public void showPromoInputDialog(FragmentActivity activity, String assetId,
                                          final OnPromoInputListener onConfirm, final Runnable onNegative, final Runnable onDismiss) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        PaymentControlUIHelper.createPromoInputDialog(activity, assetId, onConfirm, onNegative, onDismiss).show();
    }

    /**
     * Shows dialog when user does not have viewing rights and should choose action.
     */
    public void showNoViewingRightDialog(FragmentActivity activity, DialogInterface.OnClickListener button1Listener, DialogInterface.OnClickListener button3Listener) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        // button1Listener goes on the positive button and button3Listener on the negative one.
        PaymentControlUIHelper.createNoViewingRightDialog(activity, button1Listener, button3Listener).show();
    }

    /**
     * Shows options dialog with play, insert promo, and cancel.
     */
    public void showPaymentOptionsDialog(FragmentActivity activity, final Runnable onPlay, final Runnable onInsertPromo,
                                         final Runnable onCancel, final Runnable onDismiss, String remainMinutesValue) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        // The helper returns null when the activity is destroyed, so nothing is shown then.
        Dialog dialog = PaymentControlUIHelper.createPaymentOptionsDialog(activity, onPlay, onInsertPromo, onCancel, onDismiss, remainMinutesValue);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Shows reason dialog for scenario lookup results.
     */
    public void showScenarioReasonDialog(FragmentActivity activity, PricePlanScenarioReason scenarioReason,
                                         final Runnable onConfirm) {
        if (disposed || activity == null || activity.isFinishing() || scenarioReason == null) {
            return;
        }
        // The helper shows the dialog itself, so its return value is not needed here.
        PaymentControlUIHelper.createScenarioReasonDialog(activity, scenarioReason, onConfirm);
    }

    /**
     * Shows a dialog with the scenario description.
     */
    public Dialog createScenarioDialog(Activity activity, GenericPlayScenarioOutput scenarioOutput,
                                       Runnable positiveRunnable) {
        if (disposed) {
            return null;
        }
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // With a null scenarioOutput the dialog shows no message text, only the OK button.
        String message = null;
        if (scenarioOutput != null) {
            message = scenarioOutput.description;
        }
        // Both the OK button and a cancel run positiveRunnable, so the caller sees the same
        // outcome either way; the returned dialog is already showing.
        return new ActivityAlertDialogBuilder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.word_button_ok, (clickedDialog, which) -> {
                    if (positiveRunnable != null) {
                        positiveRunnable.run();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (positiveRunnable != null) {
                        positiveRunnable.run();
                    }
                })
                .show();
    }

    /**
     * Shows a notice that the video is not accessible for viewing.
     */
    public void showAccessDeniedDialog(Activity activity) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        // A null listener on OK means the button only closes the dialog.
        new ActivityAlertDialogBuilder(activity)
                .setCancelable(false)
                .setMessage(R.string.deeplink_videoid_accessforviewingpopup)
                .setPositiveButton(R.string.word_button_ok,null)
                .show();
    }

    public void showRedeemErrorDialog(Activity activity, String errorCode, String errorMessage,
                                      String assetId, final Runnable closePage) {
        if (disposed || activity == null || activity.isFinishing()) {
            return;
        }
        // The helper returns null when the activity is destroyed, so the show is skipped.
        Dialog dialog = PaymentControlUIHelper.createRedeemErrorDialog(activity, errorCode, errorMessage, assetId, closePage);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Displays the hot pick ticket dialog.
     */
    public void showHotPickTicketDialog(FragmentActivity activity, int availablePasscodeCount,
                                        boolean enablePromotion, final Runnable runnableUseTicket,
                                        final Runnable runnableUsePromotion, final Runnable runnableCancel,
                                        final Runnable dismissAction) {
        // The helper builds the ticket, optional promotion and cancel buttons; a null result is
        // not shown.
        if (disposed || activity.isFinishing()) {
            return;
        }

        Dialog dialog = PaymentControlUIHelper.createHotPickTicketDialog(activity, availablePasscodeCount, enablePromotion,
                runnableUseTicket, runnableUsePromotion, runnableCancel, dismissAction);

        if(dialog != null) {
            dialog.show();
        }
    }
}
