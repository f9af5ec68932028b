/*
 * Internal enum of four web view request types, with no behaviour of its own.
 */
package com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs

internal enum class WebViewRequestType {
    FETCH,
    XML_HTTP,
    FORM,
    HTML,
}
