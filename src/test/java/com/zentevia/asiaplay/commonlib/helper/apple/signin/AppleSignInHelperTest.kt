/*
 * Drives the helper's dialog under Robolectric: it is opened on a real FragmentActivity, its
 * WebView is dug out of the dialog's content view, and the redirect is acted out by calling the
 * WebView's client callbacks by hand, because the shadow WebView fetches nothing. The first test
 * checks the authorization URL and the credential built from the redirect's query. The second
 * checks that once the dialog has closed, later requests under the redirect URL come back null,
 * which leaves them to the WebView.
 */
package com.zentevia.asiaplay.commonlib.helper.apple.signin

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/**
 * Apple sign-in through the app's dialog: it opens Apple's authorization page for the configured
 * client, and when Apple sends the browser back to the redirect URL, the id token it carries is
 * reported as success and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class AppleSignInHelperTest {

    @Test
    fun redirectWithIdTokenReportsSuccessAndClosesDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A port nothing listens on: the helper's fetch of the redirect page fails, as it may.
        val port = ServerSocket(0).use { it.localPort }
        // The trailing slash matters: the second test appends "style.css" to build a page request
        // under the same path.
        val redirectUrl = "http://127.0.0.1:$port/login/"
        var credential: AppleSignInCredential? = null
        // Any cancel or error callback fails the test; only onSuccess stores the credential.
        AppleSignInHelper.obtainHelper().displayAppleSignInDialog(
            activity,
            AppleSignInConfig("com.zentevia.client", redirectUrl, "nonce-1"),
            object : AppleSignInHelper.ResultCallback {
                override fun onSuccess(signInCredential: AppleSignInCredential) {
                    credential = signInCredential
                }

                override fun onCancel() = fail("cancelled")

                override fun onError() = fail("error")
            })

        // The helper's dialog is the most recently shown one, since the test opens no other.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The WebView is taken to be the first child of the dialog's content view; if the layout
        // wraps it, this cast fails.
        val webView = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // lastLoadedUrl is the URL the helper passed to loadUrl; the shadow records it without
        // loading anything.
        val authorizeUrl = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("appleid.apple.com", authorizeUrl.host)
        assertEquals("com.zentevia.client", authorizeUrl.getQueryParameter("client_id"))
        assertEquals(redirectUrl, authorizeUrl.getQueryParameter("redirect_uri"))

        val client = shadowOf(webView).webViewClient
        // The redirect carries code, state equal to the config's nonce, and id_token as query
        // parameters; the credential fields checked below match this URL's values.
        client.shouldInterceptRequest(webView, getRequest("$redirectUrl?code=c1&state=nonce-1&id_token=token-1"))
        // Together with the intercept above, this stands in for the browser reaching the redirect
        // page, in the order a WebView reports it.
        client.onPageStarted(webView, redirectUrl, null)
        // Idling runs the work posted to the main looper, which is where the success callback and
        // the dismissal are observed to have happened.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("token-1", credential?.idToken)
        assertEquals("c1", credential?.code)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theRedirectPagesLaterRequestsAfterTheDialogClosedAreLeftToTheWebView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Binding port 0 and closing the socket leaves a free port nobody listens on.
        val redirectUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/login/"
        AppleSignInHelper.obtainHelper().displayAppleSignInDialog(
            activity,
            AppleSignInConfig("com.zentevia.client", redirectUrl, "nonce-2"),
            object : AppleSignInHelper.ResultCallback {
                override fun onSuccess(signInCredential: AppleSignInCredential) {}
                override fun onCancel() {}
                override fun onError() {}
            })
        val webView = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        val client = shadowOf(webView).webViewClient
        client.shouldInterceptRequest(webView, getRequest("$redirectUrl?code=c2&state=nonce-2&id_token=token-2"))
        client.onPageStarted(webView, redirectUrl, null)
        // After this the dialog has closed; a null from shouldInterceptRequest below means the
        // client declines the request and the WebView loads it itself.
        shadowOf(Looper.getMainLooper()).idle()

        // The redirect page goes on to load its style sheet after the dialog has closed.
        assertNull(client.shouldInterceptRequest(webView, getRequest("${redirectUrl}style.css")))
    }

    /**
     * A minimal main-frame GET with no gesture and no headers; only the URL changes between calls.
     */
    private fun getRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
