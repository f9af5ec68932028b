package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;

public final class DialogHelper2 {

    public static AlertDialog showTerritoryError(final Activity activity, final Runnable runnable) {
        if (PageLifeUtils.isActivityDestroyed(activity))
            return null;

        final AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
        builder.setMessage(R.string.app_warning_territory_error);
        final AlertDialog.Builder withButton = builder.setPositiveButton(R.string.word_button_ok, new RunnableClickListener2(runnable));
        withButton.setCancelable(false);
        return withButton.create();
    }

    public static AlertDialog showContinueWatchDialog(Activity activity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(activity);
        builder.setMessage(R.string.continue_watch_noviewingrightpopup);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.continue_watch_noviewingrightpopupbutton2, positiveListener)
                .setNegativeButton(R.string.continue_watch_noviewingrightpopupbutton1, negativeListener);
        return builder.create();
    }

    public static AlertDialog showPricePlanDialog(FragmentActivity fragmentActivity, PricePlanScenarioReason pricePlanScenarioReason, Runnable runnable) {
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(fragmentActivity);
        String message = pricePlanScenarioReason.message;
        builder.setMessage(message);
        builder.setCancelable(false);
        AlertDialog.Builder withButton = builder.setPositiveButton(R.string.word_button_ok, new RunnableClickListener2(runnable));
        withButton.setOnCancelListener(dialog -> {
            if (runnable != null) {
                runnable.run();
            }
        });
        return withButton.show();
    }

    public static final class DialogBuilder {
        public final Activity activity;
        public String title;
        public String message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public String neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public String button4Text;
        public DialogInterface.OnClickListener button4Listener;
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener dismissListener;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public final AlertDialog build() {
            String title = this.title;
            String message = this.message;
            CharSequence button1Text = this.positiveText;
            DialogInterface.OnClickListener button1Listener = this.positiveListener;
            String button2Text = this.negativeText;
            DialogInterface.OnClickListener button2Listener = this.negativeListener;
            String button3Text = this.neutralText;
            DialogInterface.OnClickListener button3Listener = this.neutralListener;
            String button4Text = this.button4Text;
            DialogInterface.OnClickListener button4Listener = this.button4Listener;
            boolean cancelable = this.cancelable;
            ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(this.activity);
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            int resId = R.layout.dialog_customer_alert;
            View view = layoutInflater.inflate(resId, null);
            ((TextView) view.findViewById(R.id.message_custom)).setText(message);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setCancelable(cancelable);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // Every way the dialog closes (a button, or a cancel when allowed) reaches the
            // dismiss listener.
            dialog.setOnDismissListener(this.dismissListener);
            Button button = view.findViewById(R.id.button1);
            if (button1Text != null) {
                button.setText(button1Text);
                button.setOnClickListener(new ButtonClick(button1Listener, dialog, DialogInterface.BUTTON_POSITIVE));
            } else {
                button.setVisibility(View.GONE);
            }
            Button button2 = view.findViewById(R.id.button2);
            if (button2Text != null) {
                button2.setText(button2Text);
                button2.setOnClickListener(new ButtonClick(button2Listener, dialog, DialogInterface.BUTTON_NEGATIVE));
            } else {
                button2.setVisibility(View.GONE);
            }
            Button button3 = view.findViewById(R.id.button3);
            if (button3Text != null) {
                button3.setText(button3Text);
                button3.setOnClickListener(new ButtonClick(button3Listener, dialog, DialogInterface.BUTTON_NEUTRAL));
            } else {
                button3.setVisibility(View.GONE);
            }

            Button button4 = view.findViewById(R.id.button4);
            if (button4Text != null) {
                button4.setText(button4Text);
                button4.setOnClickListener(new ButtonClick(button4Listener, dialog, DialogInterface.BUTTON_NEUTRAL));
                button4.setVisibility(View.VISIBLE);
            } else {
                button4.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= 30) {
                ScreenUtils.applyEdgeToEdgeToDialog(dialog);
            }
            return dialog;
        }

    }

    /**
     * A button of the custom dialog: hands the click to its listener, if any, then closes the
     * dialog, so the listener still sees it open.
     */
    public static final class ButtonClick implements View.OnClickListener {
        public final DialogInterface.OnClickListener listener;
        public final AlertDialog dialog;
        public final int which;

        public ButtonClick(DialogInterface.OnClickListener listener, AlertDialog dialog, int which) {
            this.listener = listener;
            this.dialog = dialog;
            this.which = which;
        }

        @Override
        public final void onClick(View view) {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        }
    }


}
