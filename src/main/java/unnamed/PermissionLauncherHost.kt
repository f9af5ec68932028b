package unnamed

import androidx.activity.result.ActivityResultLauncher
import com.zentevia.asiaplay.utils.PermissionRequestResultLauncherProvider

/**
 * A host activity that lends its registered permission-request launcher to the parts it hosts: the
 * launcher provider the notification permission's rationale dialog looks for on its activity.
 */
interface PermissionLauncherHost : PermissionRequestResultLauncherProvider {
    override fun getPermissionLauncher(): ActivityResultLauncher<String>
}
