package com.zentevia.asiaplay.fragment

import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.LiveDataObserver

/**
 * Wraps a callback so it can be registered as a LiveDataObserver.
 */
class ObserverAdapter(private val callback: Callback<Any>) : LiveDataObserver, CallbackHolder {

    override fun getCallback(): Callback<Any> {
        return callback
    }

    override fun onDataChanged(data: Any?) {
        callback.call(data)
    }

    /**
     * Two adapters wrapping the same callback compare equal, and hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is LiveDataObserver) && (other is CallbackHolder) && callback == other.getCallback()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
