/*
 * Adjusts strings used by the app's web views: it appends userAgentSuffix to a user agent, and
 * appendRefParameter and removeRefParameter add or strip a ref=app query parameter. Null URLs are
 * returned unchanged.
 */
package com.zentevia.asiaplay.utils

import android.net.Uri
import android.text.TextUtils

object CPWebViewUtils {
    /**
     * append zentevia identify at the user agent.
     */
    @JvmStatic
    fun appendUserAgentSuffix(userAgent: String?): String {
        // A null agent yields only the suffix, " ZENTEVIA", including its leading space.
        var userAgent = userAgent
        if (userAgent == null) {
            userAgent = ""
        }
        return userAgent + userAgentSuffix
    }

    /**
     * Append ref=app parameter at the input url
     */
    @JvmStatic
    fun appendRefParameter(url: String?): String? {
        if (url != null) {

            var parseUri = Uri.parse(url)
            val oldRefParam = UriUtils.getQueryParameterOrNull(parseUri, "ref")
            if (TextUtils.isEmpty(oldRefParam)) {
                parseUri = parseUri.buildUpon().appendQueryParameter("ref", "app").build()
            }
            return parseUri.toString()
        }
        return url
    }

    /**
     * Remove ref=app parameter
     */
    @JvmStatic
    fun removeRefParameter(url: String?): String? {
        if (url != null) {
            val curUri = Uri.parse(url)
            var nativePath = url
            val numberIdx = nativePath.indexOf("?")

            if (numberIdx > 1) {
                nativePath = nativePath.substring(0, numberIdx)
            }
            val nativeUri = Uri.parse(nativePath)
            val builder = nativeUri.buildUpon()
            for (key in curUri.queryParameterNames) {
                if (!TextUtils.isEmpty(key)) {
                    for (value in curUri.getQueryParameters(key)) {
                        if (TextUtils.equals(key, "ref") && TextUtils.equals(value, "app")) {

                        } else {
                            builder.appendQueryParameter(key, value)
                        }
                    }
                }
            }
            builder.encodedFragment(curUri.encodedFragment)
            return builder.toString()
        }
        return url
    }
}
