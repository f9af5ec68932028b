/*
 * Holds one option for the request inspector: extra JavaScript to inject, which is empty when not
 * given.
 */
package com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs

internal class RequestInspectorOptions(
        val extraJavaScriptToInject: String = ""
) {
    override fun toString(): String {
        return "RequestInspectorOptions(extraJavaScriptToInject=$extraJavaScriptToInject)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestInspectorOptions) return false
        // Equality rests only on the script text.
        if (extraJavaScriptToInject != other.extraJavaScriptToInject) return false
        return true
    }

    override fun hashCode(): Int {
        // Delegates to the string, matching equals.
        return extraJavaScriptToInject.hashCode()
    }
}
