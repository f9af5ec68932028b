/*
 * Saves whether the notification permission rationale is enabled in the notification preferences
 * data store.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit

internal suspend fun notificationRationaleCoroutine(context: Context, enabled: Boolean) {
    NotificationPreferences.getDataStore(context).edit { prefs ->
        prefs[NotificationPreferences.permissionRationaleKey] = enabled
    }
}
