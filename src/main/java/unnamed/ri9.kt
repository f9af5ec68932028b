/*
 * An abstract listener with six callbacks covering open, binary and text messages, closing, closed
 * and failure. Every callback does nothing by default, so a subclass overrides only the ones it
 * needs.
 */
package unnamed

abstract class ri9 {
    open fun onOpen(webSocket: pi9, response: rh7) {}

    open fun onMessage(webSocket: pi9, bytes: y80) {}

    open fun onMessage(webSocket: pi9, text: String) {}

    open fun onClosing(webSocket: pi9, code: Int, reason: String) {}

    open fun onClosed(webSocket: pi9, code: Int, reason: String) {}

    open fun onFailure(webSocket: pi9, t: Throwable, response: rh7?) {}
}
