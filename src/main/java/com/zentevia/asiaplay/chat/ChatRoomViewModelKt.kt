@file:JvmName("ChatRoomViewModelKt")

package com.zentevia.asiaplay.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Converts a cold [Flow] into a *hot* [SharedFlow] by sharing it inside the given [scope].
 *
 * This is useful when you need multiple collectors (fan-out) and you want to avoid
 * re-executing the upstream flow for each collector.
 *
 * Sharing behavior:
 * - The underlying upstream flow is collected **once** per sharing scope.
 * - The scope should be a lifecycle/lifetime scope you control (commonly a ViewModel scope).
 *
 * Lifecycle control:
 * - Use [started] to control when collection starts/stops. By default, uses [SharingStarted.WhileSubscribed]
 *   with a 5 seconds stop timeout, so the upstream stops shortly after all subscribers are gone.
 *
 * - [replay] = 0 means new subscribers do **not** receive the last emitted value(s).
 *   If you need "latest emitted value to be delivered first" (state-like semantics),
 *   prefer [stateInScope] instead.
 *
 * @param scope The [CoroutineScope] that owns/launches the shared collection.
 * @param started Controls when sharing starts and stops.
 *  - [SharingStarted.Eagerly]: start immediately, never stop.
 *  - [SharingStarted.Lazily]: start on first subscriber, then keep running until scope ends.
 *  - [SharingStarted.WhileSubscribed]: start on first subscriber and stop after the last collector
 *    while waiting an optional timeout (recommended for screen/UI lifecycle).
 * @return A hot [SharedFlow] representing the shared upstream emissions.
 *
 * @see stateInScope if you want "latest value first" semantics for new subscribers.
 */
fun <T> Flow<T>.shareInScope(
    scope: CoroutineScope,
    started: SharingStarted = SharingStarted.WhileSubscribed(5000)
): SharedFlow<T> {
    // With replay = 0, any value emitted while nobody is collecting is lost. Under the default
    // WhileSubscribed(5000), a subscriber that returns more than 5 s after the last one left
    // restarts the upstream from scratch.
    return this.shareIn(
        scope = scope,
        started = started,
        replay = 0
    )
}

/**
 * Converts a cold [Flow] into a *hot* [StateFlow] by sharing it inside the given [scope],
 * using [initialValue] until the upstream emits its first value.
 *
 * Use this when you want "latest value first" semantics for new subscribers, i.e. a new
 * collector receives the most recent value immediately (if one has been produced).
 *
 * Sharing behavior:
 * - The underlying upstream flow is collected based on [started], typically only while
 *   there is at least one active subscriber (when using [SharingStarted.WhileSubscribed]).
 *
 * - The scope should be owned by your VM.
 *
 * Lifecycle control:
 * - Use [started] to control when collection starts/stops. By default, uses [SharingStarted.WhileSubscribed]
 *   with a 5 seconds stop timeout, so the upstream stops shortly after all subscribers are gone.
 *
 * For broadcast/fan-out without replay, prefer [shareInScope].
 *
 * @param scope The [CoroutineScope] that owns/launches the shared collection.
 * @param initialValue The value returned by `StateFlow.value` until the upstream emits.
 * @param started Controls when sharing starts and stops.
 *  - [SharingStarted.Eagerly]: start immediately, never stop.
 *  - [SharingStarted.Lazily]: start on first subscriber, never stop while scope is alive.
 *  - [SharingStarted.WhileSubscribed]: start on first subscriber and stop after the last collector
 *    once its stop timeout has passed (recommended for UI/ViewModel use).
 * @return A hot [StateFlow] that holds the most recent upstream value (or [initialValue] until
 *   the first emission).
 *
 * @see shareInScope if you want broadcast/fan-out without retaining a last value.
 */
fun <T> Flow<T>.stateInScope(
    scope: CoroutineScope,
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(5000)
): StateFlow<T> {
    // A StateFlow conflates values and skips equal consecutive ones, so a slow collector sees only
    // the latest state and a repeated equal state is not re-emitted. After the 5 s stop timeout,
    // value keeps the last state and the upstream restarts on the next subscription.
    return this.stateIn(
        scope = scope,
        started = started,
        initialValue = initialValue
    )
}
