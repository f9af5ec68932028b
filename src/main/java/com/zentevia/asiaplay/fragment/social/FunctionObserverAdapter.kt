/*
 * Adapts a PlaylistLoadCallback to a LiveDataObserver: each onChanged value goes straight to the
 * callback, and equality and hashing follow the wrapped callback, so two adapters over equal
 * callbacks count as the same observer.
 */
package com.zentevia.asiaplay.fragment.social

import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.LiveDataObserver
import unnamed.PlaylistLoadCallback

class FunctionObserverAdapter(
    @JvmField val callback: PlaylistLoadCallback
): LiveDataObserver, CallbackHolder {
    override fun getCallback(): Callback = callback

    override fun onChanged(o: Any?) {
        callback.invoke(o)
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is LiveDataObserver || other !is CallbackHolder) {
            return false
        }
        val otherCallback: Callback = (other as CallbackHolder).getCallback()
        return callback == otherCallback
    }
}
