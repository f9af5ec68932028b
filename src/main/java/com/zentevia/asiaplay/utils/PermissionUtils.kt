/*
 * Wraps Android runtime permission checks and requests. getPermissionState combines the grant
 * check and the rationale flag into a PlatformPermissionState. registerPermissionLauncher creates
 * a launcher whose result goes to onPermissionResult. onPermissionResult closes any open rationale
 * dialog and passes the grant to NotificationHelper. launchPermissionRequest fires a request on
 * that launcher.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog
import com.zentevia.asiaplay.helper.NotificationHelper

object PermissionUtils {


    private val TAG: String = PermissionUtils::class.java.simpleName

    @JvmStatic
    fun getPermissionState(
        componentActivity: ComponentActivity, permission: String
    ): PlatformPermissionState {
        val isGranted = isPermissionGranted(componentActivity, permission)
        val shouldShowRationale = shouldShowRationale(componentActivity, permission)
        // Granted takes precedence over rationale. NO_PERMISSION covers both a permission never
        // requested and one denied without further prompts, since
        // shouldShowRequestPermissionRationale returns false in both cases.
        val permissionState: PlatformPermissionState = when {
            isGranted -> PlatformPermissionState.GRANTED
            shouldShowRationale -> PlatformPermissionState.PERMISSION_DENIED_AND_RATIONALE_ENABLED
            else -> PlatformPermissionState.NO_PERMISSION
        }
        return permissionState
    }


    @JvmStatic
    fun registerPermissionLauncher(fragmentActivity: FragmentActivity): ActivityResultLauncher<String> {
        // registerForActivityResult must run before the activity reaches STARTED, typically in
        // onCreate, or it throws IllegalStateException.
        val launcher = fragmentActivity.registerForActivityResult(ActivityResultContracts.RequestPermission()) callback@{ granted: Boolean ->
            onPermissionResult(fragmentActivity, granted)
        }
        return launcher
    }

    fun onPermissionResult(fragmentActivity: FragmentActivity, granted: Boolean) {
        val fm = fragmentActivity.supportFragmentManager
        val dialog: BaseDialogFragment? =
            NotificationPermissionRationaleDialog.findRationaleDialog(fm)
        // Dismissed first, so the rationale dialog is gone before NotificationHelper handles the
        // result.
        dialog?.dismiss()

        NotificationHelper.onPermissionResult(fragmentActivity, granted)
    }


    @JvmStatic
    fun launchPermissionRequest(
        activityResultLauncher: ActivityResultLauncher<String>,
        permission: String
    ) {
        // Any exception from launch, such as one from a launcher that is no longer registered, is
        // logged and swallowed, so the caller carries on.
        try {
            activityResultLauncher.launch(permission)
        } catch (error: Exception) {
            CPLog.e(TAG, error.stackTraceToString(), error)
        }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(
            context, permission
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowRationale(
        activity: Activity,
        permission: String
    ): Boolean {
        val shouldShowRequestPermissionRationale =
            activity.shouldShowRequestPermissionRationale(permission)
        return shouldShowRequestPermissionRationale
    }
}
