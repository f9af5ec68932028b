/*
 * Turns an API error from the download service into a dialog by reading its code through
 * APIErrorUtils. For each known code it picks a message and, for some, a button label and a click
 * action. When no message is chosen it returns null, so callers must treat null as "no dialog for
 * this error". Only a positive button is ever set.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.fragment.downloadToWatch.MyDownloadListFragment;
import com.zentevia.asiaplay.helper.UserDeviceHelper;

public class DTWErrorHandler {
    /**
     * The passed listener is not always used as given: one code replaces it, another wraps it, and
     * the rest drop it because their button gets no listener.
     */
    public static Dialog createApiErrorDialog(final FragmentActivity activity, APIError apiError, CharSequence serverMsg, DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener, final int errorConfigVer) {
        if (activity == null || apiError == null) {
            return null;
        }
        final String cpCode = APIErrorUtils.getErrorCode(apiError);
        if (cpCode == null) {
            return null;
        }
        String btnText = null;
        String msgText = null;

        final Resources res = activity.getResources();
        // For 930017 the message takes the error's deviceName. btnText stays null, so the button
        // is a plain OK and listener is not attached.
        if (TextUtils.equals(cpCode, "930017")) {
            msgText = res.getString(R.string.dtw_downloadtwice, apiError.deviceName);
        } else if (TextUtils.equals(cpCode, "930008")) {
            msgText = res.getString(R.string.DTW_DownloadSvodLimit);
            btnText = res.getString(R.string.dtw_editlist);
            // This replaces the caller's listener. The click acts only when the activity is a
            // MainActivity that holds a HomeFragment under its class-name tag; it then shows a new
            // MyDownloadListFragment with 2 as the second argument.
            listener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        HomeFragment homeFragment = (HomeFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                        if (homeFragment != null) {
                            mainActivity.showFragment(MyDownloadListFragment.newInstance(), 2);
                        }
                    }
                }
            };
        } else if (TextUtils.equals(cpCode, "270001")) {
            msgText = res.getString(R.string.dtw_logoutdeletehint);
            btnText = res.getString(R.string.word_button_ok);
            // The caller's listener is captured before listener is reassigned, so the wrapper can
            // call it after UserDeviceHelper.logOutAndSignIn runs.
            final DialogInterface.OnClickListener originalListener = listener;
            listener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialogInterface, int i) {
                    UserDeviceHelper.logOutAndSignIn(activity);
                    if (originalListener != null) {
                        originalListener.onClick(dialogInterface, i);
                    }
                }
            };
        } else if (TextUtils.equals(cpCode, "300001")) {
        }

        // Any other code, 300001 included, reaches this point with no message and yields no
        // dialog.
        if (msgText == null) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msgText);
        // btnText is null only on the 930017 path, which gets a listener-less OK.
        if (btnText == null) {
            builder.setPositiveButton(R.string.word_button_ok, null);
        } else {
            builder.setPositiveButton(btnText, listener);
        }
        return builder.create();
    }
}
