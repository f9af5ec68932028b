/*
 * Keeps back-press handler lambdas with an enabled flag in a StateFlow, so observers receive each
 * replaced map. The lambda itself is the key, so callers must pass the same instance again to
 * enable or remove it.
 */
package com.zentevia.asiaplay.commonlib.util

import kotlinx.coroutines.flow.MutableStateFlow

class BackPressManager {
    val handlers = MutableStateFlow<Map<() -> Boolean, Boolean>>(emptyMap())

    fun addHandler(h: () -> Boolean) {
        // A new handler starts disabled, and adding an existing one again resets it to disabled.
        handlers.value = handlers.value + (h to false)
    }

    /**
     * Unknown handlers are ignored, not added.
     */
    fun setHandlerEnabled(h: () -> Boolean, b: Boolean) {
        if (handlers.value.containsKey(h)) {
            handlers.value = handlers.value.toMutableMap().also { it[h] = b }
        }
    }

    fun removeHandler(h: () -> Boolean) {
        handlers.value = handlers.value - h
    }
}
