package com.zentevia.asiaplay.commonlib.helper.apple.signin

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs.RequestInspectorWebViewClient
import com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs.WebViewRequest
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

class AppleSignInHelper private constructor() {
    companion object {
        /**
         * Whether Apple sign-in is offered. While false, the callers show no dialog.
         */
        @JvmStatic
        var isEnable: Boolean = true

        private val helper: AppleSignInHelper by lazy { AppleSignInHelper() }

        @JvmStatic
        fun obtainHelper(): AppleSignInHelper = helper
    }

    /**
     * Exactly one of these is called for a dialog that ends in a result: onSuccess with a
     * non-empty idToken, onError, or onCancel when the user cancels the dialog.
     */
    interface ResultCallback {
        fun onSuccess(signInCredential: AppleSignInCredential)
        fun onCancel()
        fun onError()
    }

    /**
     * Set when the redirect request is intercepted and read when the redirect page starts. If it
     * is still null then, dismiss reports nothing and only closes the dialog.
     */
    private var credential: AppleSignInCredential? = null

    private var config: AppleSignInConfig? = null
    private var callback: ResultCallback? = null
    private var dialog: Dialog? = null
    private val authorizeUrl = "https://appleid.apple.com/auth/authorize"

    /**
     * Shows Apple's authorization page in a WebView inside a full-screen dialog. The result is
     * posted (form_post) to the config's redirectUrl, where AppleWebViewClient reads it.
     */
    internal fun displayAppleSignInDialog(activity: Activity, config: AppleSignInConfig, callback: ResultCallback) {
        this.config = config
        this.callback = callback
        credential = null
        // With code id_token and form_post, the result arrives as a POST to redirectUrl, not in
        // the URL.
        val authUrl = Uri.parse(authorizeUrl).buildUpon()
            .appendQueryParameter("response_type", "code id_token")
            .appendQueryParameter("client_id", config.clientId)
            .appendQueryParameter("redirect_uri", config.redirectUrl)
            .appendQueryParameter("scope", "name email")
            .appendQueryParameter("state", config.nonce)
            .appendQueryParameter("nonce", config.nonce)
            .appendQueryParameter("response_mode", "form_post")
            .build()
            .toString()
        val webView = WebView(activity)
        webView.isVerticalFadingEdgeEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // This switch is static, so it turns off WebView debugging for the whole process, not just
        // this view.
        WebView.setWebContentsDebuggingEnabled(false)
        // The client gets only a weak reference, so it does not keep the activity alive.
        webView.webViewClient = AppleWebViewClient(WeakReference(activity), webView)
        webView.loadUrl(authUrl)
        val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
        dialog.setContentView(webView)
        dialog.setOnCancelListener(DialogInterface.OnCancelListener { this.callback?.onCancel() })
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            this.dialog = null
            this.callback = null
            this.config = null
            credential = null
            webView.stopLoading()
            webView.destroy()
        })
        this.dialog = dialog
        dialog.show()
    }

    inner class AppleWebViewClient(private val activityRef: WeakReference<Activity>, webView: WebView) :
        RequestInspectorWebViewClient(webView) {

        override fun shouldInterceptRequest(webView: WebView, request: WebViewRequest): WebResourceResponse? {
            val requestUrl = request.url

            // Only an exact match with the configured redirectUrl is fetched here, since the query
            // arrives separately in request.query. Once config has been cleared, nothing is
            // fetched here.
            if (TextUtils.equals(requestUrl, config?.redirectUrl)) {
                // If the fetch throws, the request falls through to the default handling below.
                try {
                    return fetchRedirectResponse(request)
                } catch (ex: Exception) {
                }
            }
            return super.shouldInterceptRequest(webView, request)
        }

        @Throws(IOException::class)
        private fun fetchRedirectResponse(request: WebViewRequest): WebResourceResponse? {
            val baseUrl = request.url
            val query = request.query

            // Without both a URL and a query there are no parameters to read, so null is returned.
            if (baseUrl.isNotEmpty() && query.isNotEmpty()) {
                val uri = Uri.parse("$baseUrl?$query")

                val authorizationCode = uri.getQueryParameter("code")
                val state = uri.getQueryParameter("state")
                val idToken = uri.getQueryParameter("id_token")

                // Stored before the connection opens, so the parsed parameters survive even if the
                // fetch below throws.
                credential = AppleSignInCredential(authorizationCode, state, idToken)
                val conn = URL(uri.toString()).openConnection() as HttpURLConnection
                // Forward the original request headers to the redirect request
                val requestHeader = request.headers
                // Headers are copied first, so the loop does not iterate the request's own map.
                val headerIt = HashMap<String, String>()
                headerIt.putAll(requestHeader)
                for (key in headerIt.keys) {
                    val value = headerIt[key]
                    conn.setRequestProperty(key, value)
                }

                return WebResourceResponse("text/html", "UTF-8", conn.inputStream)
            }

            return null
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            val rect = Rect()
            val window = activityRef.get()?.window
            window?.decorView?.getWindowVisibleDisplayFrame(rect)

            // Sets the WebView to 90% of the visible window height; for example, 2000 px visible
            // gives 1800 px.
            webView?.layoutParams = webView?.layoutParams.apply {
                this?.height = (rect.height() * 0.9f).toInt()
            }
        }

        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            // A non-empty idToken reports success; an empty or missing token reports an error.
            // The dialog closes in every case.
            fun dismiss(credential: AppleSignInCredential?) {
                val callback = callback

                if (callback != null && credential != null) {
                    if (credential.idToken.isNullOrEmpty()) {
                        callback.onError()
                    } else {
                        callback.onSuccess(credential)
                    }
                }

                dialog?.dismiss()
                return
            }

            val uri = Uri.parse(url)
            val redirectUri = Uri.parse(config!!.redirectUrl)
            // Matching on host and last path segment ignores query and fragment. A redirect page
            // that matches is never passed to super.
            if (TextUtils.equals(uri.host, redirectUri.host)
                && TextUtils.equals(uri.lastPathSegment, redirectUri.lastPathSegment)
            ) {
                dismiss(credential)
                return
            }
            super.onPageStarted(webView, url, favicon)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(webView, request)
        }
    }
}
