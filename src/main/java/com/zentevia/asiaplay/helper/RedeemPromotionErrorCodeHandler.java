/*
 * Turns a promo redeem error code into an alert dialog: the code picks a message resource, and the
 * one "got it" button runs the caller's dismiss callback. The dialog cannot be cancelled, so that
 * button is the only way out. It is created but not shown; showing it is up to the caller.
 */
package com.zentevia.asiaplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import unnamed.ActivityAlertDialogBuilder;

public class RedeemPromotionErrorCodeHandler {

    public static Dialog showErrorDialog(Activity activity,
                                         String errCode,
                                         String promoName,
                                         String promoCode,
                                         Runnable dismiss) {
        // Returns null and builds nothing when PageLifeUtils.isActivityDestroyed reports true, so
        // callers must handle null.
        if (PageLifeUtils.isActivityDestroyed(activity)) return null;

        // Held as an AlertDialog.Builder, so only the standard builder methods below are used on
        // it.
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
        // TextUtils.equals is null-safe, so a null errCode matches no branch and takes the final
        // else, the same message as the third group; any code not listed, such as "", does the
        // same.
        if (TextUtils.equals("230001", errCode)
            || TextUtils.equals("230002", errCode)
            || TextUtils.equals("230011", errCode)
            || TextUtils.equals("230012", errCode)
            || TextUtils.equals("230016", errCode)
            || TextUtils.equals("231005", errCode)
            || TextUtils.equals("230005", errCode)) {
            builder.setMessage(R.string.promo_error_invalid_promo_code);
        } else if (TextUtils.equals("230014", errCode)
                || TextUtils.equals("240022", errCode)) {
            builder.setMessage(R.string.promo_error_promo_code_used);
        } else if (TextUtils.equals("230015", errCode)
                || TextUtils.equals("230036", errCode)
                || TextUtils.equals("230037", errCode)
                || TextUtils.equals("230048", errCode)) {
            builder.setMessage(R.string.promo_error_not_for_target_item);
        } else if (TextUtils.equals("230018", errCode)) {
            builder.setMessage(R.string.promo_auto_choose_better_promo);
        } else if (TextUtils.equals("230004", errCode)
                || TextUtils.equals("231004", errCode)) {
            builder.setMessage(R.string.promo_error_promo_not_in_period);
        } else if (TextUtils.equals("230030", errCode)
                || TextUtils.equals("230033", errCode)
                || TextUtils.equals("230032", errCode)) {
            builder.setMessage(R.string.promo_error_promo_not_for_user);
        } else if (TextUtils.equals("230031", errCode)) {
            builder.setMessage(R.string.promo_error_system_fail);
        } else if (TextUtils.equals("230050", errCode)) {
            // promoName fills the string's format argument; null is passed as "" so the text has
            // no "null" in it.
            builder.setMessage(activity.getString(R.string.promo_error_promo_unnecessary, promoName != null ? promoName : ""));
        } else if (TextUtils.equals("230056", errCode)) {
            // Resolved to text now with getString rather than passed as a resource id; the result
            // shown is the same.
            builder.setMessage(activity.getString(R.string.promo_error_group_member_cannot_redeem_svod));
        } else if (TextUtils.equals("230057", errCode)) {
            builder.setMessage(activity.getString(R.string.promo_error_group_owner_cannot_redeem_svod));
        } else {
            builder.setMessage(R.string.promo_error_not_for_target_item);
        }
        // Not cancelable, so back and outside taps do nothing; only the positive button closes the
        // dialog, and then dismiss runs if it is not null.
        builder.setCancelable(false)
                .setPositiveButton(R.string.button_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dismiss != null) dismiss.run();
                    }
                });
        // Returns the created dialog unshown; null is returned only when the activity is
        // destroyed.
        return builder.create();
    }

}
