package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog
import com.zentevia.asiaplay.helper.NotificationHelper
import com.zentevia.asiaplay.utils.PermissionRequestResultLauncherProvider

/**
 * Wires the notification-permission rationale dialog's buttons once its view is created. The
 * close button closes the dialog. The main button asks for the permission through the launcher
 * the activity registered, or, when the dialog was opened with isToLaunchAppSetting (the system
 * no longer asks), opens the app's notification settings and closes the dialog.
 */
class PermissionRequestListener(private val dialog: NotificationPermissionRationaleDialog) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        dialog.permissionRequested = dialog.arguments?.getBoolean("isToLaunchAppSetting") ?: false
        dialog.binding.closeButton.setOnClickListener { dialog.onCloseRequested() }
        dialog.binding.mainButton.setOnClickListener { onMainClicked() }
    }

    private fun onMainClicked() {
        if (dialog.permissionRequested) {
            val context = dialog.requireContext()
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
            dialog.dismissAllowingStateLoss()
            return
        }
        val provider = dialog.activity as? PermissionRequestResultLauncherProvider
        if (provider == null) {
            CPLog.d("NotificationPermissionRationaleDialog: no permission launcher in ${dialog.activity?.javaClass?.simpleName}")
            return
        }
        NotificationHelper.requestPostNotificationPermission(provider.getPermissionLauncher())
    }
}
