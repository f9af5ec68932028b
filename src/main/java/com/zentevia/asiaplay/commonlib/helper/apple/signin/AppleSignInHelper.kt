package com.zentevia.asiaplay.commonlib.helper.apple.signin

import android.app.Activity
import android.app.Dialog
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
import unnamed.AppleSignInCallback
import unnamed.AuthFailure
import unnamed.LoginProvider
import unnamed.LoginState

class AppleSignInHelper private constructor() {
    companion object {
    }

    /**
     * Set when the redirect request is intercepted and read when the redirect page starts. If it
     * is still null then, dismiss resumes nothing and only closes the dialog.
     */
    private var credential: AppleSignInCredential? = null

    private var config: AppleSignInConfig? = null
    private var continuation: AppleSignInCallback? = null
    private var dialog: Dialog? = null
    private val authorizeUrl = "https://appleid.apple.com/auth/authorize"

    inner class AppleWebViewClient(private val activityRef: WeakReference<Activity>, webView: WebView) :
        RequestInspectorWebViewClient(webView) {

        override fun shouldInterceptRequest(webView: WebView, request: WebViewRequest): WebResourceResponse? {
            val requestUrl = request.url

            // Only an exact match with the configured redirectUrl is fetched here, since the query
            // arrives separately in request.query. config must be set before any load, or !!
            // throws.
            if (TextUtils.equals(requestUrl, config!!.redirectUrl)) {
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

                return WebResourceResponse("text/html", "UTF_8", conn.inputStream)
            }

            return null
        }

        override fun onPageFinished(webView: WebView?, s: String?) {
            super.onPageFinished(webView, s)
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
            // A non-empty idToken resumes with success. An empty or missing token resumes with a
            // SocialSignInFailed error. The dialog closes in every case.
            fun dismiss(credential: AppleSignInCredential?) {
                val continuation = continuation?.continuation

                if (continuation != null && credential != null) {
                    val idToken = credential.idToken
                    if (idToken != null) {
                        if (idToken.isNullOrEmpty()) {
                            val error = AuthFailure.SocialSignInFailed(
                                LoginProvider.APPLE.providerId,
                                "null idToken"
                            )
                            continuation.resumeWith(Result.success(LoginState.LoginStateError(error)))
                        } else {
                            continuation.resumeWith(Result.success(LoginState.LoginStateSuccess(idToken)))
                        }
                    } else {
                        val error = AuthFailure.SocialSignInFailed(
                            LoginProvider.APPLE.providerId,
                            "Apple sign-in error"
                        )
                        continuation.resumeWith(Result.success(LoginState.LoginStateError(error)))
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
