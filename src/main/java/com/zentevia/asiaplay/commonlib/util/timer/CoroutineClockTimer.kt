/*
 * Calls the listener about once a second with the wall-clock time, from a coroutine launched in
 * the given lifecycle scope. start is synchronized and does nothing when the scope is inactive or
 * a loop is already marked running; the first tick comes after one second. After each tick the
 * loop checks isActive and running and clears running when either is false.
 */
package com.zentevia.asiaplay.commonlib.util.timer

import androidx.lifecycle.LifecycleCoroutineScope
import com.zentevia.asiaplay.commonlib.util.CPLog

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CoroutineClockTimer(
    private val scope: LifecycleCoroutineScope,
    private val listener: (Long) -> Unit
) {
    companion object {
        const val initialValue = 0
    }

    private var job: Job? = null
    private var running = false

    @Synchronized
    fun start() {
        if (!scope.isActive) return

        if (!running) {
            // Cancels any job left from an earlier run before launching a new one.
            job?.cancel()
            running = true
            job = scope.launch {
                if (!isActive || !running) {
                    running = false
                    return@launch
                }

                delay(1000)
                while (true) {
                    val currentTime = System.currentTimeMillis()
                    with(initialValue) {
                        try {
                            // Listener exceptions are logged and ticking continues.
                            listener(currentTime)
                        } catch (e: Exception) {
                            CPLog.w("CoroutineClockTimer", "Listener failed on tick", e)
                        }
                    }

                    if (!isActive || !running) {
                        running = false
                        break
                    }

                    delay(1000)
                }
            }
        }
    }
}
