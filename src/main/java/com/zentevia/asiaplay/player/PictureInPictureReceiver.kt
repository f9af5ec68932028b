/*
 * Forwards each broadcast's integer control action to the callback, passing -1 when the intent is
 * null or has no such extra.
 */
package com.zentevia.asiaplay.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PictureInPictureReceiver(
    private val onControlAction: (Int) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onControlAction.invoke(
            intent?.getIntExtra("com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION", -1) ?: -1
        )
    }
}
