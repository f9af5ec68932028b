/*
 * Passes integer control codes from broadcasts on to a listener. register attaches a lazily built
 * receiver to the activity for one intent action, and unregister detaches it. A synchronized flag
 * makes repeated calls to either method do nothing. The receiver reads one int extra from each
 * intent and hands it to whatever listener is set when the broadcast arrives.
 */
package com.zentevia.asiaplay.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat


class PictureInPicturePlayerController (
    @JvmField var activity: AppCompatActivity?,
    action: String,
    private val extraKey: String,
    @JvmField var listener: ((Int) -> Unit)?
) {
    /**
     * Uses the default action and extra key from the companion object.
     */
    constructor(activity: AppCompatActivity?, listener: ((Int) -> Unit)?) :
        this(activity, PIP_CONTROL_INTENT_ACTION, PIP_CONTROL_EXTRA, listener)

    companion object {
        const val PIP_CONTROL_INTENT_ACTION = "com.zentevia.asiaplay.player.ACTION_PIP_CONTROL"
        const val PIP_CONTROL_EXTRA = "com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION"
        const val PERMISSION_ZENTEVIA_ONLY = "com.zentevia.asiaplay.permission.ZENTEVIA_ONLY"
    }

    /**
     * Set to true after register even when activity is null, so a second register does nothing
     * until unregister resets the flag.
     */
    private var registered = false

    private val receiver by lazy { PictureInPictureRemoteActionBroadcastReceiver() }
    private val intentFilter = IntentFilter(action)

    @Synchronized
    fun register() {
        if (!registered) {
            activity?.let {
                // The receiver is exported so other apps can reach it, but only senders holding
                // PERMISSION_ZENTEVIA_ONLY get their broadcasts delivered.
                ContextCompat.registerReceiver(it, receiver, intentFilter, PERMISSION_ZENTEVIA_ONLY, null, ContextCompat.RECEIVER_EXPORTED)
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

    inner class PictureInPictureRemoteActionBroadcastReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Passes -1 when the intent is null or lacks the extra. The listener is read on each
            // delivery, so swapping it takes effect at once.
            listener?.invoke(intent?.getIntExtra(extraKey, -1) ?: -1)
        }
    }
}
