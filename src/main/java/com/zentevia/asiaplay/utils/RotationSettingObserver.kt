/*
 * Reports whether the system auto-rotate setting is on. register subscribes to that setting and
 * immediately delivers its current value. After that, every change is reported through onChanged
 * on the main thread until unregister is called.
 */
package com.zentevia.asiaplay.utils

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings

class RotationSettingObserver(
    private val context: Context,
    private val onChanged: (Boolean) -> Unit
) {
    private val contentResolver: ContentResolver = context.contentResolver
    private val rotationUri: Uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
    private val settingsObserver = object : ContentObserver(Handler(context.mainLooper)) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onChanged(isAutoRotateEnabled(context))
        }
    }

    fun register() {
        contentResolver.registerContentObserver(rotationUri, false, settingsObserver)
        onChanged(isAutoRotateEnabled(context))
    }

    fun unregister() {
        contentResolver.unregisterContentObserver(settingsObserver)
    }

    companion object {
        fun isAutoRotateEnabled(context: Context): Boolean {
            return try {
                // A stored value of 1 means auto-rotate is on and any other value means off; a
                // missing setting counts as on.
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                ) == 1
            } catch (e: Settings.SettingNotFoundException) {
                true
            }
        }
    }
}
