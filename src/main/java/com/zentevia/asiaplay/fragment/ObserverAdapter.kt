package com.zentevia.asiaplay.fragment

import androidx.lifecycle.Observer

/**
 * Wraps a callback so it can be registered as a LiveData observer.
 */
class ObserverAdapter(private val callback: (Any?) -> Unit) : Observer<Any?> {

    fun getCallback(): (Any?) -> Unit {
        return callback
    }

    override fun onChanged(value: Any?) {
        callback(value)
    }

    /**
     * Two adapters wrapping the same callback compare equal, and hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ObserverAdapter) && callback == other.getCallback()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
