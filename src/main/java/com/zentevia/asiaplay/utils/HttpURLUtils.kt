/*
 * Resolves one level of HTTP redirect for a link and reports the outcome through
 * OnUrlRedirectListener. resolveRedirect opens a connection with redirect-following off and reads
 * the status. It builds a Runnable for the result, disconnects, then hands the Runnable to main,
 * which posts it to the given Handler or runs it inline. Reading the status performs a blocking
 * network request, so resolveRedirect has to be called off the Android main thread.
 */
package com.zentevia.asiaplay.utils

import android.os.Handler
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object HttpURLUtils {
    interface OnUrlRedirectListener {
        fun onRedirectFailed(originalUrl: String?)
        fun onRedirectResolved(redirectUrl: String?)
    }

    @JvmStatic
    fun resolveRedirect(link: String?, handler: Handler?, onUrlRedirectListener: OnUrlRedirectListener?) {
        var runnable: Runnable
        if (link == null) {
            runnable = Runnable { notifyUnknownFailure(onUrlRedirectListener) }
            // A null link never touches the network, and the listener gets onRedirectFailed(null),
            // while the IO failure path passes the link back.
            main(runnable, handler)
            return
        }
        var connection: HttpURLConnection? = null
        try {
            connection = URL(link).openConnection() as HttpURLConnection
            // Off so that the 301 or 302 response itself is seen and its location header read,
            // instead of the followed target.
            connection.instanceFollowRedirects = false
            var responseUrl: String = link
            // Only 301 and 302 are examined; any other status, including other 3xx codes, reports
            // the original link as resolved.
            if (connection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP || connection.responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                val redirectUrl = connection.getHeaderField("location")
                responseUrl = if (redirectUrl.isNullOrEmpty()) link else redirectUrl
            }
            val finalResponseUrl = responseUrl
            runnable = Runnable { notifyRedirected(onUrlRedirectListener, finalResponseUrl) }
        } catch (e: IOException) {
            runnable = Runnable { notifyFailed(onUrlRedirectListener, link) }
        } finally {
            connection?.disconnect()
        }
        main(runnable, handler)
    }

    private fun main(runnable: Runnable, handler: Handler?) {
        if (handler != null) {
            handler.post(runnable)
        } else {
            runnable.run()
        }
    }

    private fun notifyUnknownFailure(listener: OnUrlRedirectListener?) {
        listener?.onRedirectFailed(null)
    }

    private fun notifyRedirected(listener: OnUrlRedirectListener?, url: String) {
        listener?.onRedirectResolved(url)
    }

    private fun notifyFailed(listener: OnUrlRedirectListener?, url: String) {
        listener?.onRedirectFailed(url)
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        return if (url == null) {
            false
        } else url.startsWith("http:") || url.startsWith("https:")
    }
}
