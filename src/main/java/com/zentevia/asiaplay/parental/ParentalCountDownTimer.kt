/*
 * Runs a one-second countdown in a coroutine on the given scope: onTick gets the seconds left
 * before each wait, onFinish fires at zero, and the count then returns to the total for the next
 * start().
 */
package com.zentevia.asiaplay.parental

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParentalCountDownTimer (
    timeInSeconds: Int,
    private val scope: CoroutineScope,
    private val onTick: (secondsRemaining: Int) -> Unit,
    private val onFinish: () -> Unit
) {
    private var job: Job? = null
    private var totalSeconds: Int = timeInSeconds
    private var remainingSeconds: Int = timeInSeconds

    fun setTimeInSeconds(timeInSeconds: Int) {
        totalSeconds = timeInSeconds
        remainingSeconds = timeInSeconds
    }

    fun resetRemainingSeconds() {
        remainingSeconds = totalSeconds
    }

    fun start() {
        // Cancelling first keeps two loops from decrementing the same count; a cancelled run keeps
        // its partial count until resetRemainingSeconds() is called.
        cancel()

        job = scope.launch {
            while (remainingSeconds > 0) {
                onTick.invoke(remainingSeconds)
                delay(1_000)
                remainingSeconds--
            }
            onFinish()
            resetCountdown()
        }
    }

    private fun resetCountdown() {
        resetRemainingSeconds()
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
