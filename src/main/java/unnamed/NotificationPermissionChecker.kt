/*
 * Reads the notification permission status from a DataStore and reports it to a callback. The
 * status code is read first. Code 0 reports no response yet. Code 1 reads the rationale flag and
 * reports one of the two no-permission results. Each read runs on the IO dispatcher. A read that
 * throws or yields nothing ends check without a callback.
 */
package unnamed

import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class NotificationPermissionChecker(
    val activity: ComponentActivity,
    val callback: PermissionCallback
) {

    suspend fun check() {
        val permissionStatus =
            CodeStatusFlow(NotificationPrefs.getDataStore(activity).store.data)
                .flowOn(Dispatchers.IO)
                .catch {  }
                .firstOrNull() ?: return

        // Codes other than 0 and 1 report nothing.
        when (permissionStatus) {
            0 -> {
                callback.onStatus(PermissionResult.NO_RESPONSE_YET)
            }

            1 -> {
                val shouldShowRationale =
                    RationaleEnabledFlow(
                        NotificationPrefs
                            .getDataStore(activity)
                            .store
                            .data
                    )
                        .flowOn(Dispatchers.IO)
                        .catch { }
                        .firstOrNull() ?: return
                if (shouldShowRationale) {
                    callback.onStatus(
                        PermissionResult.NO_PERMISSION_AND_RATIONALE_ENABLED
                    )
                } else {
                    callback.onStatus(
                        PermissionResult.NO_PERMISSION_AND_RATIONALE_DISABLED
                    )
                }
            }
        }
    }
}
