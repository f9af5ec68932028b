package unnamed

import androidx.activity.result.ActivityResultLauncher

/** A host activity that lends its registered permission-request launcher to the parts it hosts. */
interface PermissionLauncherHost {
    fun getPermissionLauncher(): ActivityResultLauncher<String>
}
