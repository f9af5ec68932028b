package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.utils.PermissionUtils

/**
 * The answer to the permission request a page launches through its registered launcher (the
 * notification permission its rationale dialog asks for): the dialog closes and the answer is
 * handled as PermissionUtils' own launchers handle it.
 */
class PermissionResultCallback(private val activity: FragmentActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        PermissionUtils.onPermissionResult(activity, result)
    }
}
