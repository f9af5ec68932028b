/*
 * Builds the AlertDialogs used by the download-to-watch flow; each static factory returns an
 * unshown Dialog that the caller must show. Factories that check the activity return null when it
 * is null or CommonUtils reports it finishing, so their callers must handle null. The rest read
 * the activity's resources directly, so they need a live, non-null activity. Where a cancel
 * listener forwards to a click listener, a back press or outside tap reaches the caller as a click
 * with a fixed which value instead of the button constant.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.tool.CommonUtils;

public class DTWDialogHandler {

    /**
     * The empty cancel listener means a back press or outside tap only dismisses the dialog, and
     * neither continueListener nor cancelListener is told.
     */
    public static Dialog createCancelConfirmDialog(final Activity activity, final DialogInterface.OnClickListener continueListener, final DialogInterface.OnClickListener cancelListener) {
        final Resources res = activity.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(res.getString(R.string.dtw_cancelconfirm));
        builder.setPositiveButton(R.string.dtw_continuedownload, continueListener);
        builder.setNegativeButton(R.string.dtw_canceldownload, cancelListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        return builder.create();
    }

    /**
     * The OK button passes DialogInterface.BUTTON_POSITIVE (-1) to okListener, while cancelling
     * passes 0. Every way out reaches the same listener, and it can still tell the two apart by
     * which.
     */
    public static Dialog createLogoutDeleteDialog(Activity activity, final DialogInterface.OnClickListener okListener) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dtw_logoutdeletehint);
        builder.setPositiveButton(R.string.word_button_ok, okListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (okListener != null) {
                    okListener.onClick(dialog, 0);
                }
            }
        });
        return builder.create();
    }

    /**
     * Information only: the OK button has a null listener, so pressing it just dismisses the
     * dialog.
     */
    public static Dialog createSdCardWarningDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dtw_sdcardnotthesamewarning);
        builder.setPositiveButton(R.string.word_button_ok, null);
        builder.setTitle(R.string.reminder_title);
        return builder.create();
    }

    /**
     * sizeStr is the format argument of dtw_cellularconfirm. The Cancel button passes
     * BUTTON_NEGATIVE (-2) to cancelListener, while a back press passes 1.
     */
    public static Dialog createCellularConfirmDialog(Activity activity, CharSequence sizeStr, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        final Resources res = activity.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(res.getString(R.string.dtw_cellularconfirm, sizeStr));
        builder.setPositiveButton(R.string.general_download, confirmListener);
        builder.setNegativeButton(R.string.word_button_cancel, cancelListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, 1);
                }
            }
        });
        return builder.create();
    }

    /**
     * Same shape as the SD card warning: a titled message with a listener-less OK. The other two
     * warning factories below follow the same pattern.
     */
    public static Dialog createAutoDeleteWarningDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dtw_autodeletewarning);
        builder.setPositiveButton(R.string.word_button_ok, null);
        builder.setTitle(R.string.reminder_title);
        return builder.create();
    }

    public static Dialog createSdCardRemovedDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dtw_sdcardremove);
        builder.setPositiveButton(R.string.word_button_ok, null);
        builder.setTitle(R.string.reminder_title);
        return builder.create();
    }

    public static Dialog createSvodExpireDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dtw_svodexpirewarning);
        builder.setPositiveButton(R.string.word_button_ok, null);
        builder.setTitle(R.string.reminder_title);
        return builder.create();
    }

    /**
     * There is no null or finishing check here. sizeForEnsure is turned into display text by
     * CommonUtils.formatFileSize and used as the argument of dtw_storagerequire.
     */
    public static Dialog createStorageErrorDialog(Activity activity, long sizeForEnsure) {
        String sizeStr = CommonUtils.formatFileSize(activity, sizeForEnsure);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.dtw_storageerror));
        builder.setMessage(activity.getResources().getString(R.string.dtw_storagerequire, sizeStr));
        builder.setPositiveButton(R.string.word_button_confirm, null);
        return builder.create();
    }

    /**
     * With isConfirmMode true, only OK runs listener; Cancel and back press just dismiss. With it
     * false, the single button is labelled cancel and passes -1, and a back press passes 0, so
     * every exit reaches listener.
     */
    public static Dialog createContinueWatchFailDialog(Activity activity, final DialogInterface.OnClickListener listener, final boolean isConfirmMode) {
        if (activity == null) {
            return null;
        }
        if (CommonUtils.isActivityFinishing(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.continue_watch_fail_reminder);
        builder.setTitle(R.string.reminder_title);
        if (isConfirmMode) {
            builder.setPositiveButton(R.string.word_button_ok, listener);
            builder.setNegativeButton(R.string.word_button_cancel, null);
        } else {
            builder.setPositiveButton(R.string.word_button_cancel, listener);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    }
                }
            });
        }
        return builder.create();
    }

    /**
     * Mirrors the cellular confirm: the allow button runs allowListener, and both Cancel (-2) and
     * a back press (1) reach cancelListener.
     */
    public static Dialog createWifiRequireDialog(final Activity activity, final DialogInterface.OnClickListener allowListener,
                                                 final DialogInterface.OnClickListener cancelListener) {
        final Resources res = activity.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(res.getString(R.string.dtw_wifirequire));
        builder.setPositiveButton(R.string.dtw_allowcellulardownload, allowListener);
        builder.setNegativeButton(R.string.word_button_cancel, cancelListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, 1);
                }
            }
        });
        return builder.create();
    }
}
