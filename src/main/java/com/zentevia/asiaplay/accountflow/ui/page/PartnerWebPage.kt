/*
 * Each applyArgs chooses a URL, configures the WebView, wipes its stored data and loads the URL.
 * activeWebView records that a view was set up, so clearBackground tears it down only once per
 * setup. Script calls on the bridge are dispatched by the WebView on a background thread. A close
 * with no callback ends the flow directly through the host. The page does not handle back itself,
 * but goBackInWebView lets a caller step back through the web history.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.ZenteViaUrlHelper
import com.zentevia.asiaplay.utils.CPWebViewUtils

/**
 * Shows a partner sign-in page and exposes the "ZENTEVIA" object to its script. Events from that
 * object are forwarded to callback.
 */
internal class PartnerWebPage(
    host: AccountFlowHost,
    pageView: View?,
    private val defaultWebUrl: String?,
    referralSource: String?,
    intentSubmitter: (AccountIntent) -> Unit,
    private val callback: PartnerWebCallback?
) : AccountFlowPage(host, pageView, referralSource.orEmpty(), intentSubmitter) {
    override val step: AccountStep = AccountStep.PartnerWeb

    private val webView: WebView? = pageView?.findViewById(R.id.signup_webview_page)
    private var currentUrl: String? = null
    /**
     * Set only after initWebView in applyArgs and nulled in clearBackground. A second
     * clearBackground with no applyArgs in between is therefore a no-op apart from the base call.
     */
    private var activeWebView: WebView? = null

    override fun clearFieldError() {
        // No-op: PartnerWebPage doesn't use input fields
    }

    override fun focusInput() {
        // No-op: PartnerWebPage doesn't have input fields to focus
    }

    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        // A missing or non-String first argument falls back to defaultWebUrl. If both are null,
        // the URL is built from "".
        currentUrl = args.getOrNull(0) as? String ?: defaultWebUrl
        initWebView()
        activeWebView = webView
    }

    override fun isBackEnabled(): Boolean = false

    override fun handleBack(): Boolean = false

    /**
     * The bridge is detached first, so the page script can no longer reach it. The base
     * clearBackground runs last, whether or not a view was set up.
     */
    override fun clearBackground() {
        activeWebView?.let { view ->
            view.removeJavascriptInterface("ZENTEVIA")
            view.destroy()
            clearWebViewData(view)
        }
        activeWebView = null
        super.clearBackground()
    }

    /**
     * Any exception is logged when CPLog.enabled is set and is otherwise swallowed, so teardown
     * carries on. CookieManager is the process-wide instance, so this removes cookies for every
     * WebView in the app.
     */
    private fun clearWebViewData(webView: WebView) {
        try {
            webView.clearHistory()
            webView.clearFormData()
            webView.clearCache(false)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
        } catch (ex: Exception) {
            if (CPLog.enabled) Log.e(CPLog.TAG, "$TAG : clearWebViewCache failed", ex)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.let { currentWebView ->
            val settings = currentWebView.settings
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            settings.userAgentString = CPWebViewUtils.appendUserAgentSuffix(settings.userAgentString)

            currentWebView.webChromeClient = object : WebChromeClient() {}

            currentWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                // Basic-auth challenges are answered only for hosts recognised as the test or SIT
                // environment. Every other host's challenge is cancelled.
                override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                    CPLog.v(TAG, "onReceivedHttpAuthRequest: set handler $host $realm")
                    val isUat = ZenteViaWebPage.isTestEnvUrl(host)
                    if (isUat) {
                        handler.proceed("tester", "YOUR_BASIC_AUTH_PASSWORD")
                        CPLog.v(TAG, "onReceivedHttpAuthRequest: basic auth for UAT")
                        return
                    }
                    if (ZenteViaWebPage.isSitUrl(host)) {
                        handler.proceed("tester", "YOUR_BASIC_AUTH_PASSWORD")
                        CPLog.v(TAG, "onReceivedHttpAuthRequest: basic auth for SIT")
                        return
                    }
                    handler.cancel()
                }

                // After logging, this defers to the base WebViewClient, which cancels the load by
                // default.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    CPLog.v(TAG, "onReceivedSslError: $error")
                    super.onReceivedSslError(view, handler, error)
                }
            }

            // This is a static switch, so it turns off remote debugging for every WebView in the
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false)
            currentWebView.addJavascriptInterface(PartnerJavaScriptInterface(), "ZENTEVIA")
            // If building the URL yields null, nothing is loaded and the stored data is not
            // cleared.
            val finalUrl = CPWebViewUtils.appendRefParameter(ZenteViaUrlHelper.buildUrlFromString(context, currentUrl ?: ""))
            finalUrl?.let {
                // Clearing right before each load starts every session without earlier cookies,
                // history or cache.
                clearWebViewData(currentWebView)
                currentWebView.loadUrl(it, LinkedHashMap())
            }
        }
    }

    /**
     * Returns true only when a back step was actually taken. It returns false when there is no
     * WebView or the history is at its start.
     */
    fun goBackInWebView(): Boolean {
        val currentWebView = webView ?: return false
        if (currentWebView.canGoBack()) {
            currentWebView.goBack()
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "PartnerWebPage"
    }

    /**
     * Null string arguments from the script become "", except a null activation code, which is
     * dropped. The pay callbacks only log.
     */
    inner class PartnerJavaScriptInterface {
        @JavascriptInterface fun onPayFail() { CPLog.v(TAG, "onPayFail") }
        @JavascriptInterface fun onPayFinish() { CPLog.v(TAG, "onPayFinish") }
        @JavascriptInterface fun onClosePage() {
            CPLog.v(TAG, "onClosePage")
            // With no callback, the host is told the flow completed before it is asked to finish.
            callback?.onCloseRequested() ?: run {
                host.onFlowCompleted()
                host.finishFlow()
            }
        }
        @JavascriptInterface fun onRequestOpenWebPageViaBrowser(url: String?) { /* Not supported */ }

        @JavascriptInterface
        fun onSignLoginFail(partner: String?, errorCode: String?) {
            callback?.onSignLoginFailed(partner.orEmpty(), errorCode.orEmpty())
        }

        @JavascriptInterface
        fun onActivationCodeResponse(activationCode: String?) {
            activationCode?.let { callback?.onActivationCodeReceived(it) }
        }

        @JavascriptInterface
        fun onSignLoginSuccess(partner: String?, id: String?, deviceCode: String?) {
            callback?.onSignLoginSucceeded(
                partner.orEmpty(),
                id.orEmpty(),
                deviceCode.orEmpty()
            )
        }
    }
}
