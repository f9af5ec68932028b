// Stand-in for RequestInspectorWebViewClient of the Android Request Inspector WebView library, which the
// app keeps in this package and which no registry serves. A WebView does not show its client the body
// of a posted form; this client records each form a page posts through a script and a JavaScript
// interface, and hands every request the WebView loads to shouldInterceptRequest(WebView,
// WebViewRequest) with its address, its query (for a recorded form, the form's fields) and its headers.
package com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("SetJavaScriptEnabled")
open class RequestInspectorWebViewClient(webView: WebView) : WebViewClient() {

    /** Url-encoded fields of the forms posted, by the form's address. */
    private val postedForms = ConcurrentHashMap<String, String>()

    init {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(FormRecorder(), INTERFACE_NAME)
    }

    private inner class FormRecorder {
        @JavascriptInterface
        fun recordForm(url: String, fields: String) {
            postedForms[url] = fields
        }
    }

    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        val url = uri.buildUpon().clearQuery().fragment(null).build().toString()
        val query = postedForms.remove(url) ?: uri.encodedQuery.orEmpty()
        return shouldInterceptRequest(view, WebViewRequest(url, query, request.requestHeaders.orEmpty()))
    }

    /** Returns the response to give the WebView, or null to let it load the request itself. */
    open fun shouldInterceptRequest(view: WebView, webViewRequest: WebViewRequest): WebResourceResponse? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.evaluateJavascript(RECORD_FORMS_SCRIPT, null)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.evaluateJavascript(RECORD_FORMS_SCRIPT, null)
    }

    private companion object {
        const val INTERFACE_NAME = "RequestInspection"

        /** Records each posted form, whether the page submits it by a button or by form.submit(). */
        const val RECORD_FORMS_SCRIPT = """
(function () {
  if (window.__requestInspectionForms) return;
  window.__requestInspectionForms = true;
  function record(form) {
    if ((form.method || 'get').toLowerCase() !== 'post') return;
    var url = (form.action || location.href).split('#')[0].split('?')[0];
    $INTERFACE_NAME.recordForm(url, new URLSearchParams(new FormData(form)).toString());
  }
  document.addEventListener('submit', function (e) { record(e.target); }, true);
  var submit = HTMLFormElement.prototype.submit;
  HTMLFormElement.prototype.submit = function () { record(this); submit.call(this); };
})();
"""
    }
}
