/*
 * Static factories for the alert dialogs used in the payment flow, most of them built on
 * ActivityAlertDialogBuilder. The create methods return unshown dialogs for the caller to show,
 * while showTerritoryErrorDialog, createScenarioReasonDialog and showRedeemSuccessDialog show the
 * dialog themselves. createCustomAlertDialog inflates a custom layout with four buttons and wires
 * them directly, hiding any button whose text is null. CustomerDialogBuilder collects that
 * method's many parameters through chained setters and passes them on in create(), which the
 * payment-options and hot-pick dialogs use. Several factories return null when the activity is
 * already destroyed.
 */
package com.zentevia.asiaplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.tool.CommonUtils;
import unnamed.ActivityAlertDialogBuilder;
import com.zentevia.asiaplay.utils.ScreenUtils;

public class PaymentControlUIHelper {

    /**
     * When the activity is destroyed, createTerritoryErrorDialog yields null; nothing is shown and
     * null is returned.
     */
    public static Dialog showTerritoryErrorDialog(Activity activity, Runnable onConfirm) {
        Dialog dialog = createTerritoryErrorDialog(activity, onConfirm);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The buttons live in the inflated layout, not in AlertDialog's own button slots, so each
     * click listener calls the given listener itself and then dismisses unless keepOpenOnClick.
     * The which values passed are 0, 1, 2 and 4 for buttons one to four. The boolean
     * cancelableWhenTouchingOutside is passed to setCancelable, and the cancel listener is
     * installed only when it is true.
     */
    public static Dialog createCustomAlertDialog(
            final Activity activity,
            final CharSequence title,
            final CharSequence message,
            final CharSequence button1Text,
            final DialogInterface.OnClickListener button1Listener,
            final CharSequence button2Text,
            final DialogInterface.OnClickListener button2Listener,
            final CharSequence button3Text,
            final DialogInterface.OnClickListener button3Listener,
            final CharSequence button4Text,
            final DialogInterface.OnClickListener button4Listener,
            final boolean keepOpenOnClick,
            final DialogInterface.OnCancelListener cancelable,
            boolean cancelableWhenTouchingOutside
    ) {
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
        // Inflated with no parent view, since the builder attaches it as the dialog's content
        // through setView.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_customer_alert, null);
        TextView messageView = dialogView.findViewById(R.id.message_custom);
        messageView.setText(message);
        // Only a SpannableStringBuilder message gets link handling, so clickable spans react to
        // taps; the transparent highlight avoids a coloured flash when a link is pressed.
        if (message != null && (message instanceof SpannableStringBuilder)) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setSelected(false);
            messageView.setTextIsSelectable(false);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
        // A null or empty title leaves the dialog without a title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setCancelable(cancelableWhenTouchingOutside);
        if (cancelableWhenTouchingOutside) {
            builder.setOnCancelListener(cancelable);
        }
        builder.setView(dialogView);

        // The dialog is created before the buttons are wired because each click listener must pass
        // it to the caller's listener and dismiss it.
        Dialog dialog = builder.create();

        Button errorButton = dialogView.findViewById(R.id.button1);
        if (button1Text != null) {
            errorButton.setText(button1Text);
            errorButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (button1Listener != null) {
                                button1Listener.onClick(dialog, 0);
                            }
                            if (!keepOpenOnClick) {
                                dialog.dismiss();
                            }
                        }
                    });
        } else {
            // A null text hides the button even when a listener was given, so that listener can
            // never run.
            errorButton.setVisibility(View.GONE);
        }
        Button noButton = dialogView.findViewById(R.id.button2);
        if (button2Text != null) {
            noButton.setText(button2Text);
            noButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (button2Listener != null) {
                                button2Listener.onClick(dialog, 1);
                            }
                            if (!keepOpenOnClick) {
                                dialog.dismiss();
                            }
                        }
                    });
        } else {
            noButton.setVisibility(View.GONE);
        }
        Button cancelButton = dialogView.findViewById(R.id.button3);
        if (button3Text != null) {
            cancelButton.setText(button3Text);
            cancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (button3Listener != null) {
                                button3Listener.onClick(dialog, 2);
                            }
                            if (!keepOpenOnClick) {
                                dialog.dismiss();
                            }
                        }
                    });
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        Button button4 = dialogView.findViewById(R.id.button4);
        if (button4Text != null) {
            button4.setText(button4Text);
            button4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (button4Listener != null) {
                            button4Listener.onClick(dialog, 4);
                        }
                        if (!keepOpenOnClick) {
                            dialog.dismiss();
                        }
                    }
                });
            // Button four is also made visible when used, while the other three keep whatever
            // visibility the layout gives them.
            button4.setVisibility(View.VISIBLE);
        } else {
            button4.setVisibility(View.GONE);
        }

        // Edge-to-edge handling is applied only from API level 30 (Android R) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ScreenUtils.applyEdgeToEdgeToDialog(dialog);
        }

        return dialog;
    }


    /**
     * Creates a territory error dialog.
     */
    public static Dialog createTerritoryErrorDialog(Activity activity, Runnable onConfirm) {
        // Returns null when the activity is destroyed, so callers must check before showing.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return null;
        }
        return new ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.app_warning_territory_error)
                .setPositiveButton(R.string.word_button_ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setCancelable(false)
                .create();
    }


    /**
     * Creates a dialog with play and cancel options.
     */
    public static Dialog createPlayOptionDialog(FragmentActivity activity, int remainMinutes, final Runnable onPositive,
                                         final Runnable onNegative, final Runnable onDismiss) {
        Resources resources = activity.getResources();
        // Without app-initialized info, always-enabled is taken as false, which selects the ticket
        // message.
        AppInitializedInfo initializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        CharSequence message = getPlayLimitMessage(resources, remainMinutes,
                initializedInfo != null ? initializedInfo.isAlwaysEnabled() : false);
        return new ActivityAlertDialogBuilder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.watchNow_tryme_selection_play, (dialog, which) -> {
                    if (onPositive != null) {
                        onPositive.run();
                    }
                })
                .setNegativeButton(R.string.word_button_cancel, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                })
                .create();
    }

    /**
     * Creates a dialog for when continue watching fails.
     */
    public static Dialog createContinueWatchFailDialog(FragmentActivity activity,final Runnable retry,
                                          final Runnable onDismiss,
                                          final Runnable onCancel) {
        // The OK button runs retry, the Cancel button runs onDismiss, and cancelling the dialog
        // runs onCancel.
        return new ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.continue_watch_fail_reminder)
                .setOnCancelListener(dialog -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setPositiveButton(R.string.word_button_ok, (dialog, which) -> {
                    if (retry != null) {
                        retry.run();
                    }
                })
                .setNegativeButton(R.string.word_button_cancel, (dialog, which) -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                })
                .setTitle(R.string.reminder_title).create();
    }

    /**
     * Creates a promo input dialog.
     */
    public static Dialog createPromoInputDialog(FragmentActivity activity, String assetId,
                                         final PaymentControlUIController.OnPromoInputListener onConfirm,final Runnable onNegative,
                                         final Runnable onDismiss) {
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_common_edit,
                null);
        // The input field and the title are found by the platform ids android.R.id.edit and
        // android.R.id.title inside the inflated layout.
        final EditText textInput = (EditText) CommonUtils.getView(dialogView, android.R.id.edit);

        final TextView textRatio = (TextView) CommonUtils.getView(dialogView, android.R.id.title);
        // The title shows the prompt and a reminder on two lines, joined by a newline.
        textRatio.setText(new StringBuilder().append(activity.getString(R.string.insert_promotion_code))
                .append("\n").append(activity.getString(R.string.insert_promotion_code_reminder))
                .toString());
        // plain text input without suggestions
        textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // A non-null assetId pre-fills the field; for example "ABC" puts the cursor at position 3,
        // after the text. An empty string sets no selection.
        if(assetId != null) {
            textInput.setText(assetId);
            if (assetId.length() > 0) {
                textInput.setSelection(assetId.length());
            }
        }

        return builder
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.button_redeem_promo, (dialog, which) -> {
                    // The text is read at click time, so the caller gets exactly what is in the
                    // field, possibly empty.
                    String promoCode = textInput.getText().toString();
                    if (onConfirm != null) {
                        onConfirm.onPromoCodeEntered(promoCode);
                    }
                })
                .setNegativeButton(R.string.word_button_cancel, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                }).setOnCancelListener(dialog -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                })
                .create();
    }

    /**
     * Creates a dialog for when the user lacks viewing rights.
     */
    public static AlertDialog createNoViewingRightDialog(Activity activity, DialogInterface.OnClickListener button1Listener,
                                      DialogInterface.OnClickListener button3Listener) {
        // button1Listener is attached to the positive button and button3Listener to the negative
        // one.
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
            builder.setMessage(R.string.continue_watch_noviewingrightpopup)
                    .setCancelable(false)
                    .setPositiveButton(R.string.continue_watch_noviewingrightpopupbutton2, button1Listener)
                    .setNegativeButton(R.string.continue_watch_noviewingrightpopupbutton1, button3Listener);

        return builder.create();
    }

    /**
     * Creates an options dialog with play, insert promo, and cancel.
     */
    public static Dialog createPaymentOptionsDialog(FragmentActivity activity, final Runnable onButton1,
                                                    final Runnable onButton2,
                                                    final Runnable onButton3,
                                                    final Runnable onCancel,
                                                    String validTimeText) {
        // Returns null when the activity is destroyed.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return null;
        }
        final Resources resources = activity.getResources();
        String message = resources.getString(R.string.continue_watch_noviewingrightpopup);
        // Built as a custom dialog: validTimeText becomes button one, so a null value hides that
        // button, and the null title leaves no title area.
        return new CustomerDialogBuilder(activity)
                .setTitle(null)
                .setMessage(message)
                .setButton1(validTimeText,
                        (dialog, which) -> {
                            if (onButton1 != null) {
                                onButton1.run();
                            }
                        })
                .setButton2(resources.getString(R.string.payment_use_promotion), (dialog, which) -> {
                    if (onButton2 != null) {
                        onButton2.run();
                    }
                })
                .setButton3(resources.getString(R.string.word_button_cancel), (dialog, which) -> {
                    if (onButton3 != null) {
                        onButton3.run();
                    }
                })
                .setKeepOpenOnClick(false)
                .setOnCancelListener(dialog -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setCancelable(false)
                .create();
    }

    /**
     * Shows a dialog with the scenario reason message.
     */
    public static Dialog createScenarioReasonDialog(FragmentActivity activity, PricePlanScenarioReason
            scenarioReason, final Runnable onConfirm) {
        // Shows immediately and reads scenarioReason.message, so scenarioReason must be non-null;
        // both OK and a cancel run onConfirm.
        return new ActivityAlertDialogBuilder(activity)
                .setMessage(scenarioReason.message)
                .setCancelable(false)
                .setPositiveButton(R.string.word_button_ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .show();
    }

    /**
     * Displays a dialog for successful redemption.
     */
    public static void showRedeemSuccessDialog(Activity activity, String programId,
                                        final PaymentExecuteInfo executeInfo) {
        // Shows a fixed success message; the Got it button has no listener and only closes the
        // dialog.
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.promo_simple_tvod_redeem_success);
        builder.setPositiveButton(R.string.button_got_it, null);
        builder.show();
    }

    /**
     * With alwaysEnable, remainMinutes fills the campaign-limit string (for example 30 is placed
     * into its placeholder); otherwise a fixed ticket string is used and remainMinutes is ignored.
     */
    public static CharSequence getPlayLimitMessage(Resources resources, int remainMinutes, boolean alwaysEnable) {
        CharSequence message = null;
        if(alwaysEnable) {
            message = resources.getString(R.string.on_the_house_inquire_play_campaign_limit_time, remainMinutes);
        }else {
            message = resources.getString(R.string.PlanScenario_Popup_OnTheHouseTicket);
        }
        return message;
    }

    /**
     * Fluent holder for createCustomAlertDialog's arguments; the fields start with cancelable true
     * and keepOpenOnClick false, and any button left unset stays hidden.
     */
    public static class CustomerDialogBuilder {
        public Activity activity;
        public CharSequence title;
        public CharSequence message;
        public CharSequence button1Text;
        public DialogInterface.OnClickListener button1Listener;
        public CharSequence button2Text;
        public DialogInterface.OnClickListener button2Listener;
        public CharSequence button3Text;
        public DialogInterface.OnClickListener button3Listener;
        public CharSequence button4Text;
        public DialogInterface.OnClickListener button4Listener;
        public DialogInterface.OnCancelListener cancelListener;
        public boolean cancelable = true;
        public boolean keepOpenOnClick;

        public CustomerDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each call builds a new dialog from the current field values; cancelable is passed as the
         * cancelableWhenTouchingOutside flag.
         */
        public Dialog create() {
            return createCustomAlertDialog(activity, title, message, button1Text, button1Listener,
                    button2Text, button2Listener, button3Text, button3Listener, button4Text, button4Listener, keepOpenOnClick, cancelListener,
                    cancelable);
        }

        public CustomerDialogBuilder setButton1(CharSequence button1Text, DialogInterface.OnClickListener listener) {
            this.button1Text = button1Text;
            this.button1Listener = listener;
            return this;
        }

        public CustomerDialogBuilder setButton2(CharSequence button2Text, DialogInterface.OnClickListener listener) {
            this.button2Text = button2Text;
            this.button2Listener = listener;
            return this;
        }

        public CustomerDialogBuilder setButton3(CharSequence button3Text, DialogInterface.OnClickListener listener) {
            this.button3Text = button3Text;
            this.button3Listener = listener;
            return this;
        }

        public CustomerDialogBuilder setButton4(CharSequence button4Text, DialogInterface.OnClickListener listener) {
            this.button4Text = button4Text;
            this.button4Listener = listener;
            return this;
        }

        public CustomerDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomerDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CustomerDialogBuilder setKeepOpenOnClick(boolean keepOpenOnClick) {
            this.keepOpenOnClick = keepOpenOnClick;
            return this;
        }

        public CustomerDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CustomerDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            cancelListener = onCancelListener;
            return this;
        }
    }

    /**
     * Creates a dialog for redeem error handling.
     */
    public static Dialog createRedeemErrorDialog(Activity activity, String errorCode, String errorMessage,
                                          String assetId, final Runnable closePage) {
        // Returns null when the activity is destroyed; otherwise the handler builds the dialog and
        // closePage is wrapped so a null value is safe.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return null;
        }
        return RedeemPromotionErrorCodeHandler.showErrorDialog(activity, errorCode, errorMessage, assetId,
                () -> {
                    if (closePage != null) {
                        closePage.run();
                    }
                });
    }

    /**
     * Creates the hot pick ticket dialog.
     */
    public static Dialog createHotPickTicketDialog(FragmentActivity activity, int availablePasscodeCount,
                                        boolean enablePromotion, final Runnable runnableUseTicket,
                                        final Runnable runnableUsePromotion, final Runnable runnableCancel,
                                        final Runnable dismissAction) {
        // A null activity yields null and no dialog.
        if (activity == null) {
            return null;
        }

        // The available count is formatted into the description; for example 3 fills the string's
        // placeholder with 3.
        String text = activity.getResources().getString(R.string.RedeemHotPickTicket_PopupDescription, availablePasscodeCount);

        PaymentControlUIHelper.CustomerDialogBuilder builder = new PaymentControlUIHelper.CustomerDialogBuilder(activity)
                .setMessage(text)
                .setButton1(activity.getString(R.string.payment_use_ticket), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runnableUseTicket.run();
                    }
                });

        // The promotion button occupies slot three (which value 2) only when enablePromotion is
        // true; slot two is never set, so it stays hidden.
        if (enablePromotion) {
            builder.setButton3(activity.getString(R.string.payment_use_promotion), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (runnableUsePromotion != null) {
                        runnableUsePromotion.run();
                    }
                }
            });
        }

        // Cancel goes in slot four (which value 4), and runnableCancel is called without a null
        // check, so it must be non-null.
        return builder.setButton4(activity.getString(R.string.word_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnableCancel.run();
            }
        })
                .setKeepOpenOnClick(false)
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissAction.run();
                    }
                })
                .create();
    }
}
