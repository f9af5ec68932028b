/*
 * Holds the shared user agent suffix and a WebView helper that passes the JSON-encoded
 * navigator.userAgent, quotes included, to a callback.
 */
@file:JvmName("CPWebViewUtilsKt")

package com.zentevia.asiaplay.utils

import android.webkit.WebView

val userAgentSuffix: String = " ZENTEVIA"

fun WebView.evaluateUserAgent(resultCallback: (String) -> Unit) {
    evaluateJavascript("navigator.userAgent") { result -> resultCallback(result) }
}
