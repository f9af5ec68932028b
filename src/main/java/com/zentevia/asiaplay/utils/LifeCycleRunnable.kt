/*
 * A Runnable that calls onOwnerActive only while its LifecycleOwner can still be reached and is
 * not destroyed. The owner is held weakly so a queued runnable does not keep it alive. Fragment
 * and ComponentActivity owners get an extra destroyed check from PageLifeUtils.
 */
package com.zentevia.asiaplay.utils

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import java.lang.ref.WeakReference

abstract class LifeCycleRunnable<T : LifecycleOwner>(base: T) : Runnable {
    private val ownerRef: WeakReference<T> = WeakReference(base)
    override fun run() {
        val owner = ownerRef.get() ?: return
        val lifecycle = owner.lifecycle ?: return
        val state = lifecycle.currentState
        if (Lifecycle.State.DESTROYED == state) return
        if (owner is Fragment && PageLifeUtils.isFragmentDestroyed(owner)) return
        if (owner is ComponentActivity && PageLifeUtils.isActivityDestroyed(owner)) return
        onOwnerActive()
    }

    abstract fun onOwnerActive()
}
