// Stand-in for WebViewRequest of the Android Request Inspector WebView library, which the app keeps in
// this package and which no registry serves: one request a WebView makes, as
// RequestInspectorWebViewClient hands it on.
package com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs

/**
 * url is the request's address without query or fragment; query is its query, or, for a form the
 * page posted, the form's url-encoded fields; headers are the request's headers.
 */
class WebViewRequest(
    val url: String,
    val query: String,
    val headers: Map<String, String>
)
