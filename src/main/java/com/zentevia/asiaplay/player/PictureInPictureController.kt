/*
 * Registers a PictureInPictureReceiver on the activity for a non-exported control broadcast, and
 * unregisters it on request. The registered flag, read and written inside synchronized methods,
 * keeps repeated register or unregister calls from acting twice.
 */
package com.zentevia.asiaplay.player

import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class PictureInPictureController(
    activity: ComponentActivity,
    onControlAction: (Int) -> Unit
) {
    private var activity: ComponentActivity? = activity
    private var onControlAction: ((Int) -> Unit)? = onControlAction
    private var registered = false
    private val receiver = PictureInPictureReceiver(onControlAction)
    private val intentFilter = IntentFilter("com.zentevia.asiaplay.player.ACTION_PIP_CONTROL")

    fun release() {
        // Runs before activity is cleared, since unregister needs the activity to remove the
        // receiver.
        unregister()
        activity = null
        onControlAction = null
    }

    @Synchronized
    fun register() {
        if (!registered) {
            activity?.let {
                ContextCompat.registerReceiver(it, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            registered = true
        }
    }

    @Synchronized
    fun unregister() {
        if (registered) {
            activity?.unregisterReceiver(receiver)
            registered = false
        }
    }
}
