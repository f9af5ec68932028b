/*
 * Resolves one HTTP redirect hop for a URL on a worker thread and hands the outcome to
 * MainActivity through result runnables built around a callback. The callback logs the URL at
 * debug level, opens it in a browser and resets the activity's click blocker. Each result is
 * posted to the activity's uiHandler when there is one. When the handler is null, the result runs
 * directly on this worker thread.
 */
package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.commonlib.util.CPLog

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import unnamed.ErrorResultRunnable
import unnamed.FocusRunnable
import unnamed.RedirectResultRunnable

internal class UrlRedirectThread(
    private val activity: MainActivity,
    private val url: String?,
    flag: Boolean,
) : Thread() {

    override fun run() {
        val handler = this@UrlRedirectThread.activity.uiHandler
        val callback = object : RedirectCallback {
            override fun loadResolvedUrl(resolvedUrl: String) {
                if (CPLog.LOG_LEVEL == CPLog.LEVEL_DEBUG) {
                    CPLog.d(MainActivity.Companion.TAG, "loadResolvedUrl : $resolvedUrl")
                }
                // opens the resolved url
                this@UrlRedirectThread.activity.openInBrowser(resolvedUrl)
                this@UrlRedirectThread.activity.clickBlocker.reset()
                return
            }
        }
        // A null URL never opens a connection. FocusRunnable is given the callback and the code 1.
        if (this@UrlRedirectThread.url == null) {
            val emptyUrlResult = FocusRunnable(callback, 1)
            if (handler != null) {
                handler.post(emptyUrlResult)
                return
            }
            emptyUrlResult.run()
            return
        }
        var con: HttpURLConnection? = null
        try {
            con = URL(this@UrlRedirectThread.url).openConnection() as HttpURLConnection
            // Automatic following is off so the first response's own status and Location header
            // can be read.
            con.setInstanceFollowRedirects(false)
            val code = con.getResponseCode()
            var resolvedUrl: String? = null
            // Only 301 and 302 count as redirects. A 303, 307 or 308 response, or a 301 or 302
            // with a missing or empty Location header, falls back to the original URL.
            if (code == 302 || code == 301) {
                resolvedUrl =
                    con.getHeaderField("location")
            }
            if (resolvedUrl == null || resolvedUrl.length == 0) {
                resolvedUrl = this@UrlRedirectThread.url
            }
            val result = RedirectResultRunnable(callback, 0, resolvedUrl)
            if (handler != null) {
                handler.post(result)
                return
            }
            result.run()
            return
        } catch (e: IOException) {
            val errorResult = ErrorResultRunnable(callback, 0, this@UrlRedirectThread.url)
            if (handler != null) {
                handler.post(errorResult)
                return
            }
            errorResult.run()
            return
        } finally {
            // Runs after every path, including the early returns that post a result.
            con?.disconnect()
        }
    }
}
