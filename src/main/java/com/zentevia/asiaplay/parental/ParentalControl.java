/*
 * Shows an age-limit confirmation dialog that cannot be dismissed by cancelling. Its title and
 * message come from the parental-control model when they are set, and otherwise the message falls
 * back to a string resource. The confirm and cancel buttons go to the caller's listeners, and a
 * cancel of the dialog is also passed to the cancel listener.
 */
package com.zentevia.asiaplay.parental;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericParentalControl;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import unnamed.ActivityAlertDialogBuilder;

public class ParentalControl {
    public static void showParentalControlDialog(Activity activity, GenericParentalControl parentalControl,
                                                 final DialogInterface.OnClickListener confirmListener,
                                                 final DialogInterface.OnClickListener cancelListener) {
        // Returns without showing anything, and without calling either listener, when the activity
        // is null or reported destroyed.
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        String message = activity.getString(R.string.age_limit);
        // The title stays null unless the model supplies one.
        String title = null;
        if (parentalControl != null) {
            if (parentalControl.title != null) {
                title = parentalControl.title;
            }
            if (parentalControl.message != null) {
                message = parentalControl.message;
            }
        }
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ParentalControl_Btn_Confirm, confirmListener)
                .setNegativeButton(R.string.ParentalControl_cancel, cancelListener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // cancelling the dialog is reported to the cancel listener
                        if (cancelListener != null) {
                            // The listener gets 1 as its which value rather than BUTTON_NEGATIVE
                            // (-2), so it can tell a cancel apart from a press of the cancel
                            // button.
                            cancelListener.onClick(dialog, 1);
                        }
                    }
                });
        // A null or empty title leaves the title unset instead of setting a blank one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
