/*
 * Resolves one level of HTTP redirect for a URL and reports the result on a Handler supplied by
 * the caller. It also offers a cheap check for the http/https scheme. resolveRedirect opens a
 * connection with automatic redirects turned off and reads the Location header. It then posts
 * either a resolved or a failed callback.
 */
package com.zentevia.asiaplay.activity;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLUtils {

    public interface OnUrlRedirectListener {

        void onRedirectResolved(String resolvedUrl);

        void onRedirectFailed(String originUrl);
    }

    /**
     * Does blocking network I/O on the calling thread; only the listener call is moved onto
     * mainHandler.
     */
    public static void resolveRedirect(final String originUrl, final Handler mainHandler, final OnUrlRedirectListener listener) {
        Runnable runnable;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(originUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            // getHeaderField connects implicitly; with redirects off, a 3xx response leaves its
            // target here instead of being followed.
            final String redirectUrl = connection.getHeaderField("location");
            // A null or empty Location means no redirect, so the original URL is reported as
            // resolved.
            final String resolvedUrl = TextUtils.isEmpty(redirectUrl) ? originUrl : redirectUrl;
            runnable = new Runnable() {
                @Override
                public void run() {
                    listener.onRedirectResolved(resolvedUrl);
                }
            };
        } catch (IOException e) {
            // A malformed URL also lands here, because MalformedURLException is an IOException.
            runnable = new Runnable() {
                @Override
                public void run() {
                    listener.onRedirectFailed(originUrl);
                }
            };
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        mainHandler.post(runnable);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }
}
