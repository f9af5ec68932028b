package com.zentevia.asiaplay.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity

import unnamed.Callback
import unnamed.DoubleCheckedLazy
import unnamed.ReceiverRegistration
import kotlin.Unit

class PictureInPicturePlayerController (
    private var activity: AppCompatActivity?,
    action: String,
    private val extraKey: String,
    private var listener: Callback<in Int, Unit>?
) {
    constructor(activity: AppCompatActivity?, listener: Callback<in Int, Unit>?) :
        this(activity, PIP_CONTROL_INTENT_ACTION, PIP_CONTROL_EXTRA, listener)

    companion object {
        const val PIP_CONTROL_INTENT_ACTION = "com.zentevia.asiaplay.player.ACTION_PIP_CONTROL"
        const val PIP_CONTROL_EXTRA = "com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION"
        const val PERMISSION_ZENTEVIA_ONLY = "com.zentevia.asiaplay.permission.ZENTEVIA_ONLY"
    }

    private var registered = false

    /**
     * Lazy and reused, so unregister() removes the same receiver instance that register() added.
     */
    private val receiver = DoubleCheckedLazy { PictureInPictureRemoteActionBroadcastReceiver() }
    private val intentFilter = IntentFilter(action)

    /**
     * Synchronized with unregister() so the flag and the registration change together.
     */
    @Synchronized
    fun register() {
        if (!registered) {
            activity?.let {
                ReceiverRegistration.registerReceiver(it, receiver.getValue(), intentFilter, PERMISSION_ZENTEVIA_ONLY, 2)
            }
            // Set even when activity is null, so register() and unregister() stay paired through
            // this flag alone.
            registered = true
        }
    }

    @Synchronized
    fun unregister() {
        if (registered) {
            activity?.unregisterReceiver(receiver.getValue())
            registered = false
        }
    }

    inner class PictureInPictureRemoteActionBroadcastReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or a missing extra reaches the listener as -1.
            listener?.invoke(intent?.getIntExtra(extraKey, -1) ?: -1)
        }
    }
}
