/*
 * Builds and shows the app's standard alert dialogs, each through ActivityAlertDialogBuilder with
 * string resources for the title, message and button labels. Every show method returns early and
 * shows nothing when the activity is null or PageLifeUtils.isActivityDestroyed returns true.
 * createNetworkUnstableDialog checks only for null and returns the dialog without showing it, so
 * its caller decides when to call show(). Button callbacks are optional Runnables that run from
 * the positive button; when a callback is null, tapping that button only closes the dialog.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import unnamed.ActivityAlertDialogBuilder

object AlertDialogUtils {

    @JvmStatic
    fun createNetworkUnstableDialog(activity: Activity?, listener: DialogInterface.OnDismissListener?): AlertDialog? {
        if (activity == null) return null
        // Built through ActivityAlertDialogBuilder, so create() applies the edge-to-edge handling.
        return ActivityAlertDialogBuilder(activity)
                .setTitle(R.string.Internet_not_stable_title)
                .setMessage(R.string.Internet_not_stable)
                .setPositiveButton(R.string.word_button_done) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener(listener)
                .create()
    }

    @JvmStatic
    fun showLoginAuthorizeDialog(activity: Activity?, confirmButtonAction: Runnable?) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        ActivityAlertDialogBuilder(activity)
                .setTitle(R.string.account_authorize_login_title)
                .setMessage(R.string.account_authorize_login_desc)
                .setNegativeButton(R.string.account_cancel, null)
                .setPositiveButton(R.string.account_authorize_login_CTA) { _, _ -> confirmButtonAction?.run() }
                .show()
    }

    @JvmStatic
    fun showUrlWarningDialog(activity: Activity?, action: Runnable?) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.profile_urlwarning_wording)
                .setTitle(R.string.profile_urlwarning_title)
                .setPositiveButton(R.string.profile_urlwarning_go) { _, _ -> action?.run() }
                .setNegativeButton(R.string.profile_urlwarning_cancel, null)
                .show()
    }

    @JvmStatic
    fun showPlaylistLimitDialog(activity: Activity?) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.playlist_max_limit_description)
                .setTitle(R.string.playlist_reached_playlist_limit)
                .setPositiveButton(R.string.playlist_got_it) { dialog, _ -> dialog?.dismiss() }
                .show()
    }

    @JvmStatic
    fun showFollowLimitDialog(activity: Activity?) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.playlist_max_follow_limit_description)
                .setTitle(R.string.playlist_reached_follow_limit)
                .setPositiveButton(R.string.playlist_got_it) { dialog, _ -> dialog?.dismiss() }
                .show()
    }

    @JvmStatic
    fun showErrorDialog(activity: Activity?, closeButtonAction: Runnable?) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.App_errorpoopup)
                .setPositiveButton(R.string.App_errorpoopupaction) { _, _ -> closeButtonAction?.run() }
                .setCancelable(false)
                .show()
    }

    @JvmStatic
    fun showMessageDialog(activity: Activity?, message: String) {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
        // The message is a plain String rather than a resource id and is shown as passed.
        ActivityAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.word_button_close) { dialog, _ -> dialog?.dismiss() }
            .show()
    }
}
