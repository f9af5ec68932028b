/*
 * Shows the promo code entry dialog, the price plan dialog and a plain OK dialog for an activity,
 * and owns one account dialog that its Handler can replace or remove. Every show method does
 * nothing once cancel has been called or when the activity is null or finishing. The Handler holds
 * the helper weakly, so queued messages do nothing once the helper is collected; cancel and
 * dismissDialog drop pending replace messages and close a showing account dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.tool.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * A helper class to show promo code input dialog, and handle subsequent UI flows
 */
public class PromoCodeDialogHelper {
    /**
     * MSG_DISMISS needs a FragmentActivity in msg.obj: it closes any current account dialog and
     * shows a new one for that activity, while MSG_REMOVE only closes a showing one.
     */
    public static final class DismissHandler extends Handler {
        private static final int MSG_DISMISS = 65537;
        private static final int MSG_REMOVE = 65538;
        /**
         * Weak so that pending messages do not keep the helper alive; the helper sets it right
         * after creating the handler.
         */
        public WeakReference<PromoCodeDialogHelper> ownerRef;

        @Override
        public void handleMessage(Message msg) {
            PromoCodeDialogHelper owner = ownerRef.get();
            if (owner == null)
                return;

            switch (msg.what) {
                case MSG_DISMISS:
                    FragmentActivity activity = (FragmentActivity) msg.obj;
                    // A destroyed activity is skipped, so no dialog is attached to it.
                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    // Other queued MSG_DISMISS messages are removed, so only this one replaces the
                    // dialog.
                    owner.handler.removeMessages(MSG_DISMISS);
                    if (owner.dialog != null) {
                        owner.dialog.dismiss();
                    }
                    //create and show.
                    owner.dialog = AccountDialogHolder.show(activity, false);
                    break;

                case MSG_REMOVE:
                    // Only a showing dialog is dismissed and cleared; a dialog that is not showing
                    // stays referenced.
                    if (owner.dialog != null && owner.dialog.isShowing()) {
                        owner.dialog.dismiss();
                        owner.dialog = null;
                    }
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    public final DismissHandler handler;
    public AccountDialogHolder dialog;

    /**
     * Once true, no method here shows anything again, and nothing here resets it.
     */
    public boolean cancelled = false;
    public String message;

    public PromoCodeDialogHelper() {
        // The no-argument Handler constructor binds to the creating thread's Looper, so the helper
        // must be built on a Looper thread such as the main thread.
        handler = new DismissHandler();
        handler.ownerRef = new WeakReference<>(this);
    }

    public void cancel() {
        cancelled = true;
        dismissDialog();
    }

    public final void dismissDialog() {
        // Runs directly on the caller's thread; pending MSG_DISMISS messages are removed first so
        // none can reopen a dialog afterwards.
        handler.removeMessages(DismissHandler.MSG_DISMISS);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final void showPromoCodeDialog(final FragmentActivity activity, String previousInput, final PromoCodeCallback callback, final Runnable cancelRunnable, final Runnable dismissRunnable) {
        if (cancelled || activity == null || activity.isFinishing()) {
            return;
        }

        final ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder((Context) activity);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_edit, null);
        final EditText editText = (EditText) CommonUtils.getView(dialogView, android.R.id.edit);
        final TextView title = (TextView) CommonUtils.getView(dialogView, android.R.id.title);

        title.setText(activity.getString(R.string.insert_promotion_code) + "\n" + activity.getString(R.string.insert_promotion_code_reminder));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Restores earlier input and puts the cursor after it; an empty string sets empty text
        // without moving the selection.
        if (previousInput != null) {
            editText.setText(previousInput);
            if (previousInput.length() > 0)
                editText.setSelection(previousInput.length());
        }

        final androidx.appcompat.app.d.a viewBuilder = builder.setView(dialogView);
        // not cancelable
        viewBuilder.a.l = false;
        // The redeem button gets the EditText and the callback, and the cancel button gets
        // cancelRunnable.
        final androidx.appcompat.app.d.a buttonBuilder = viewBuilder
                .setPositiveButton(R.string.button_redeem_promo, new TextInputClickListener(editText, callback))
                .setNegativeButton(R.string.word_button_cancel, new NegativeClickListener(cancelRunnable));
        buttonBuilder.a.m = new CancelRunnableListener(dismissRunnable);
        // The created dialog is shown and not kept in the dialog field, so dismissDialog and
        // cancel cannot close it.
        builder.create().show();
    }

    /**
     * Shows price plan dialog for the scenario reason
     * @param activity the calling activity
     * @param pricePlanReason the pricePlanReason
     * @param runnable runnable to process
     */
    public void showPricePlanDialog(final FragmentActivity activity, PricePlanScenarioReason pricePlanReason, final Runnable runnable) {
        // A null reason also returns without showing anything.
        if (cancelled || activity == null || activity.isFinishing() || pricePlanReason == null) {
            return;
        }

        DialogHelper2.showPricePlanDialog(activity, pricePlanReason, runnable);
    }

    /**
     * Create a generic OK Dialog for displaying generic info
     * @param activity  the calling activity
     * @param info      the generic info
     * @param runnable  the runnable to trigger upon OK/dismiss
     */
    public androidx.appcompat.app.d createOkDialog(final Activity activity, GenericPlayScenarioOutput info, final Runnable runnable) {
        // Returns null when cancelled or when the activity is null or finishing, so callers must
        // check before showing.
        if (cancelled || activity == null || activity.isFinishing()) {
            return null;
        }

        // A null info leaves the message text null.
        String description = null;
        if (info != null) {
            description = info.description;
        }

        final androidx.appcompat.app.d.a builder = new ActivityAlertDialogBuilder((Context) activity);
        final AlertController.b params = builder.a;
        // message text, not cancelable
        params.g = description;
        params.l = false;
        // The same runnable is given both to the OK button listener and to
        // OkDialogRunnableListener.
        final androidx.appcompat.app.d.a okBuilder = builder.setPositiveButton(R.string.word_button_ok, new OkClickListener(runnable));
        okBuilder.a.m = new OkDialogRunnableListener(runnable);
        return okBuilder.e();
    }

    public interface PromoCodeCallback {
        void onPromoCodeEntered(String promoCode);
    }
}
