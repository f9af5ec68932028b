package com.zentevia.asiaplay.commonlib.extension

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns a [Flow] that emits the first value from this [MutableSharedFlow] within each [interval]
 * time window and discards all subsequent values until the window expires.
 * The timer is based on [SystemClock.elapsedRealtime].
 *
 * @param interval The interval window duration.
 *
 */
fun <T> MutableSharedFlow<T>.throttleFirst(
    interval: Duration
): Flow<T> = channelFlow {
    val intervalMillis = interval.inWholeMilliseconds
    var lastEmit = 0L
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        // With a 500 ms interval, values at 0, 200 and 600 ms emit only the first and last.
        if (now - lastEmit >= intervalMillis) {
            lastEmit = now
            // trySend never suspends, so a value the channel cannot take is dropped.
            trySend(value)
        }
    }
}
