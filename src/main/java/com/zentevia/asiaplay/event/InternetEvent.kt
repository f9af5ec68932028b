/*
 * Carries the network connection state; toString labels it with the constructor's parameter name.
 */
package com.zentevia.asiaplay.event

/**
 * Network connect event.
 */
class InternetEvent(isConnect: Boolean) {
    var connected: Boolean = false

    init {
        this.connected = isConnect
    }

    override fun toString(): String {
        return "InternetEvent(isConnect=" + this.connected + ")"
    }
}
