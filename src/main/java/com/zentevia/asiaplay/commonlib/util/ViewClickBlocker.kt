/*
 * Holds shared state as public JVM fields: an atomic unlocked flag, a duration, a scheduler left
 * null here, and a ResetTask built with this instance during init.
 */
package com.zentevia.asiaplay.commonlib.util

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ResetTask

/**
 * unlocked starts true; the constructor value replaces the 300 ms default.
 */
class ViewClickBlocker(delayMillis: Int) {
    companion object {
    }

    @JvmField
    var executor: ScheduledExecutorService? = null
    @JvmField
    var lockDurationMs: Int = 300
    @JvmField
    val unlocked = AtomicBoolean(true)
    @JvmField
    val unlockTask: ResetTask

    init {
        this.lockDurationMs = delayMillis
        this.unlockTask = ResetTask(this)
    }

}
