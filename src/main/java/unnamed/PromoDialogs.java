/*
 * Builds the alert shown when applying a promo code fails, choosing the message through a chain of
 * comparisons of promoErrorCode against fixed codes. Some branches set a string resource through
 * setMessage, while others format text into P.mMessage, one of them with the promo name. The
 * dialog cannot be cancelled and has one got-it button whose click goes to the listener. It is
 * returned created but not shown, and a destroyed activity gives null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

public final class PromoDialogs {

    public static AlertDialog showPromoError(Activity activity, String promoErrorCode, String promoName, PromoDialogListener listener) {
        if (PageLifeUtils.isActivityDestroyed(activity))
            return null;

        ActivityAlertDialogBuilder dialogBuilder = new ActivityAlertDialogBuilder(activity);
        boolean equals = TextUtils.equals("", promoErrorCode);
        AlertController.AlertParams params = dialogBuilder.P;
        // Pick the message that belongs to the promo error code
        if (!equals && !TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)
                && !TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)
                && !TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)) {
            // Each level continues only while its comparisons all fail; a match falls to that
            // level's else message. For example, a match at this level selects
            // promo_error_promo_code_used, and a match in the outermost test selects
            // promo_error_invalid_promo_code.
            if (!TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)) {
                if (!TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)
                        && !TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)) {
                    // Inside this block, a single equality test selects
                    // promo_auto_choose_better_promo before the remaining codes are checked.
                    if (TextUtils.equals("", promoErrorCode)) {
                        dialogBuilder.setMessage(R.string.promo_auto_choose_better_promo);
                    } else if (!TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)) {
                        if (!TextUtils.equals("", promoErrorCode) && !TextUtils.equals("", promoErrorCode)
                                && !TextUtils.equals("", promoErrorCode)) {
                            // At the innermost level the first matching code picks its message in
                            // order. A code that matches none falls to
                            // promo_error_not_for_target_item, the same text as an outer branch.
                            if (TextUtils.equals("", promoErrorCode)) {
                                dialogBuilder.setMessage(R.string.promo_error_system_fail);
                            } else if (TextUtils.equals("", promoErrorCode)) {
                                // This message is formatted with the promo name; a null name is
                                // replaced before formatting so getString receives a non-null
                                // argument.
                                params.mMessage = activity.getString(R.string.promo_error_promo_unnecessary, promoName == null ? "" : promoName);
                            } else if (TextUtils.equals("", promoErrorCode)) {
                                params.mMessage = activity.getString(R.string.promo_error_group_member_cannot_redeem_svod);
                            } else if (TextUtils.equals("", promoErrorCode)) {
                                params.mMessage = activity.getString(R.string.promo_error_group_owner_cannot_redeem_svod);
                            } else {
                                dialogBuilder.setMessage(R.string.promo_error_not_for_target_item);
                            }
                        } else {
                            dialogBuilder.setMessage(R.string.promo_error_promo_not_for_user);
                        }
                    } else {
                        dialogBuilder.setMessage(R.string.promo_error_promo_not_in_period);
                    }
                } else {
                    dialogBuilder.setMessage(R.string.promo_error_not_for_target_item);
                }
            } else {
                dialogBuilder.setMessage(R.string.promo_error_promo_code_used);
            }
        } else {
            dialogBuilder.setMessage(R.string.promo_error_invalid_promo_code);
        }
        // Set after all the message branches, so every path produces a dialog that cannot be
        // cancelled.
        params.mCancelable = false;
        // The listener is wrapped in a click adapter so the got-it click reaches it.
        dialogBuilder.setPositiveButton(R.string.button_got_it, new RunnableClickListener(listener));
        return dialogBuilder.create();
    }
}
