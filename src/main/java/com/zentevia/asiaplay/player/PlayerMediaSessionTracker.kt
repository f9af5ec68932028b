/*
 * Runs the given action on the first invokeOnce call only, then just counts later calls.
 */
package com.zentevia.asiaplay.player

internal class PlayerMediaSessionTracker(
    private val onceAction: () -> Unit,
) {
    private var sessionCount: Int = 0

    fun invokeOnce() {
        if (sessionCount == 0) {
            onceAction()
        }
        sessionCount++
    }
}
