/*
 * Stores two notification-permission settings, an integer status code and a rationale flag, in a
 * single Preferences DataStore. Reads return Flows that emit again whenever the store changes.
 * Writes start a coroutine on the IO dispatcher and return its Job at once, so a caller that needs
 * the value saved before reading must join that Job.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object NotificationPreferences {

     /**
      * The delegate gives one shared store per process for this name, and every function here
      * reads and writes through it.
      */
     private val Context.notificationDataStore: DataStore<Preferences> by preferencesDataStore(name = "notificationPref")

     private val codeOfNoPermissionStatusKey = intPreferencesKey("codeOfNoPermissionStatus")
     private val permissionRationaleEnabledKey = booleanPreferencesKey("permissionRationaleEnabled")

    @JvmStatic
    fun launchSetCodeOfNoPermissionStatus(context: Context, codeOfNoPermissionStatus: Int): Job {
        // Each call builds a new scope that no lifecycle owns, so nothing cancels the write.
        return CoroutineScope(Dispatchers.IO).launch {
            context.notificationDataStore.edit { preferences ->
                preferences[codeOfNoPermissionStatusKey] = codeOfNoPermissionStatus
            }
        }
    }

    fun getCodeOfNoPermissionStatus(context: Context): Flow<Int> {
        return context.notificationDataStore.data.map { preferences ->
            preferences[codeOfNoPermissionStatusKey] ?: 0
        }
    }

    fun getRationaleEnabled(context: Context): Flow<Boolean> {
        return context.notificationDataStore.data.map { preferences ->
            preferences[permissionRationaleEnabledKey] ?: true
        }
    }

    fun launchSetRationaleEnabled(context: Context, rationaleEnabled: Boolean): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            context.notificationDataStore.edit { preferences ->
                preferences[permissionRationaleEnabledKey] = rationaleEnabled
            }
        }
    }
}
