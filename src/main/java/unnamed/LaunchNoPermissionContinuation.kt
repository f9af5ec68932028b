/*
 * Records the no-permission status by storing 1 under its key in the activity's preference data
 * store.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit

suspend fun NotificationPreferences.launchSetCodeOfNoPermissionStatus(activity: AppCompatActivity) {
    NotificationPreferences.getDataStore(activity).edit {
        it[NotificationPreferences.codeOfNoPermissionStatusKey] = 1
    }
}
