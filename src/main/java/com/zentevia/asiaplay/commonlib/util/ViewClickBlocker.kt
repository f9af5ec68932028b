package com.zentevia.asiaplay.commonlib.util

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ResetTask

/**
 * canClick starts true; the constructor value replaces the 300 ms default.
 */
class ViewClickBlocker(delayMillis: Int) {
    companion object {
    }

    var executor: ScheduledExecutorService? = null
    var delayMillis: Int = 300
    val canClick = AtomicBoolean(true)
    val resetTask: ResetTask

    init {
        this.delayMillis = delayMillis
        this.resetTask = ResetTask(this)
    }

}
