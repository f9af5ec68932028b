/*
 * Static factories for app alert dialogs built on ActivityAlertDialogBuilder, plus a DialogBuilder
 * options holder that inflates a custom four-button layout. The factories write AlertParams fields
 * such as mCancelable and mMessage directly into the builder's P object instead of calling
 * setters. They wrap caller Runnables or listeners in small click adapters. Only
 * showPricePlanDialog shows its dialog; every other path returns a created but unshown dialog, so
 * the caller must call show(). showTerritoryError returns null when the activity is already
 * destroyed, so its callers must check for null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

public final class DialogHelper2 {

    /**
     * Returns null without building anything when the activity is destroyed. Otherwise it returns
     * a dialog with one OK button whose click runs the runnable.
     */
    public static AlertDialog showTerritoryError(final Activity activity, final Runnable runnable) {
        if (PageLifeUtils.isActivityDestroyed(activity))
            return null;

        final AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
        builder.setMessage(R.string.app_warning_territory_error);
        final AlertDialog.Builder withButton = builder.setPositiveButton(R.string.word_button_ok, new RunnableDialogClickListener(runnable));
        // Setting P.mCancelable to false directly has the same effect as setCancelable(false) on
        // the builder: back presses and outside touches do not dismiss the dialog.
        withButton.P.mCancelable = false;
        return withButton.create();
    }

    /**
     * Unlike showTerritoryError, this method does not check whether the activity is destroyed, so
     * the caller must pass a live activity. The dialog cannot be cancelled, so the user has to
     * pick one of the two buttons.
     */
    public static AlertDialog showContinueWatchDialog(Activity activity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(activity);
        builder.setMessage(R.string.continue_watch_noviewingrightpopup);
        builder.P.mCancelable = false;
        // AlertDialog.Builder setters return the same builder, so this chain sets both buttons on
        // the object created above.
        builder.setPositiveButton(R.string.continue_watch_noviewingrightpopupbutton2, positiveListener)
                .setNegativeButton(R.string.continue_watch_noviewingrightpopupbutton1, negativeListener);
        return builder.create();
    }

    /**
     * Shows the dialog at once and returns it. The message comes from the reason object's message
     * field rather than from a string resource, so pricePlanScenarioReason must be non-null. The
     * same runnable goes both to the OK click adapter and to the cancel listener.
     */
    public static AlertDialog showPricePlanDialog(FragmentActivity fragmentActivity, PricePlanScenarioReason pricePlanScenarioReason, Runnable runnable) {
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(fragmentActivity);
        String message = pricePlanScenarioReason.message;
        AlertController.AlertParams params = builder.P;
        params.mMessage = message;
        params.mCancelable = false;
        AlertDialog.Builder withButton = builder.setPositiveButton(R.string.word_button_ok, new RunnableClickListener2(runnable));
        // This listener is set even though mCancelable is false. Back and outside taps do not
        // cancel such a dialog, so the listener fires only when the dialog is cancelled another
        // way, such as a cancel() call.
        withButton.P.mOnCancelListener = new RunnableDismissListener(runnable);
        return withButton.show();
    }

    /**
     * Mutable options that the caller assigns directly before calling build(). Changing them
     * afterwards does not affect a dialog that is already built. Up to four buttons are supported,
     * and each is shown only when its text is non-null.
     */
    public static final class DialogBuilder {
        public final Activity activity;
        public String title;
        public String message;
        public CharSequence button1Text;
        public DialogInterface.OnClickListener button1Listener;
        public String button2Text;
        public DialogInterface.OnClickListener button2Listener;
        public String button3Text;
        public DialogInterface.OnClickListener button3Listener;
        public String button4Text;
        public RunnableOnClickListener button4Listener;
        /**
         * Defaults to true, so the dialog can be dismissed by back or outside taps unless a caller
         * turns this off.
         */
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener cancelListener;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Copies every option into locals and inflates R.layout.dialog_customer_alert. It then
         * wires the four buttons inside that custom view rather than using AlertDialog's own
         * button slots. Returns the created dialog without showing it.
         */
        public final AlertDialog build() {
            String title = this.title;
            String message = this.message;
            CharSequence button1Text = this.button1Text;
            DialogInterface.OnClickListener button1Listener = this.button1Listener;
            String button2Text = this.button2Text;
            DialogInterface.OnClickListener button2Listener = this.button2Listener;
            String button3Text = this.button3Text;
            DialogInterface.OnClickListener button3Listener = this.button3Listener;
            String button4Text = this.button4Text;
            RunnableOnClickListener button4Listener = this.button4Listener;
            DialogInterface.OnCancelListener cancelListener = this.cancelListener;
            boolean cancelable = this.cancelable;
            ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(this.activity);
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            int resId = R.layout.dialog_customer_alert;
            // Inflated with a null parent; the dialog attaches it later through setView.
            View view = layoutInflater.inflate(resId, null);
            ((TextView) view.findViewById(R.id.message_custom)).setText(message);
            // TextUtils.isEmpty is true for both null and a zero-length title, so either case
            // leaves the dialog without a title.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            AlertController.AlertParams params = builder.P;
            params.mCancelable = cancelable;
            // The cancel listener is attached only when the dialog is cancelable. With cancelable
            // set to false, a listener set by the caller is dropped.
            if (cancelable) {
                params.mOnCancelListener = cancelListener;
            }
            builder.setView(view);
            // The dialog has to exist before the buttons are wired, because each click adapter
            // below is constructed with this dialog instance.
            AlertDialog dialog = builder.create();
            Button button = view.findViewById(R.id.button1);
            // A null text hides the button with GONE, so it takes no space. A non-null text, even
            // a zero-length one, keeps the button and installs the wrapper. Example: with
            // button1Text set and button2Text null, only button 1 is shown.
            if (button1Text != null) {
                button.setText(button1Text);
                button.setOnClickListener(new DialogButtonListener3(button1Listener, dialog));
            } else {
                button.setVisibility(View.GONE);
            }
            Button button2 = view.findViewById(R.id.button2);
            if (button2Text != null) {
                button2.setText(button2Text);
                button2.setOnClickListener(new DialogButtonListener(button2Listener, dialog));
            } else {
                button2.setVisibility(View.GONE);
            }
            Button button3 = view.findViewById(R.id.button3);
            if (button3Text != null) {
                button3.setText(button3Text);
                button3.setOnClickListener(new DialogButtonClickListener(button3Listener, dialog));
            } else {
                button3.setVisibility(View.GONE);
            }

            Button button4 = view.findViewById(R.id.button4);
            // Unlike the first three buttons, button 4 is also set to VISIBLE explicitly, so it
            // appears whatever visibility the layout gives it.
            if (button4Text != null) {
                button4.setText(button4Text);
                button4.setOnClickListener(new RunnableOnClickListener2(button4Listener, dialog));
                button4.setVisibility(View.VISIBLE);
            } else {
                button4.setVisibility(View.GONE);
            }

            // The extra window flags are applied only on API level 30 and above; on older releases
            // the dialog keeps its default window setup.
            if (Build.VERSION.SDK_INT >= 30) {
                DeviceUtils.applyDialogWindowFlags(dialog);
            }
            return dialog;
        }

    }


}
