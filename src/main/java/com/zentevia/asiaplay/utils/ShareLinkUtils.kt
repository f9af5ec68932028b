/*
 * Builds a share link for a program, or for its selected child when there is one, adds two
 * tracking query parameters and hands the link and title to a listener. The two public entry
 * points differ only in which DeepLinkUtils method makes the base URL. Nothing is reported when
 * the program or context is null, the URL is null or empty, or there is no listener.
 */
package com.zentevia.asiaplay.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.deeplink.DeepLinkUtils
import com.zentevia.asiaplay.helper.GenericItemPageHelper

object ShareLinkUtils {

    @JvmStatic
    fun shareMainProgramLink(
        context: Context?,
        mainProgram: GenericProgramModel?,
        utmSource: String?,
        linkCreateListener: GenericItemPageHelper.ShareLinkCreateListener?
    ) {
        // The context is only checked for null and is not used otherwise.
        if (mainProgram == null || context == null) return

        val shareProgram = mainProgram.selectedChild ?: mainProgram
        // A null utmSource still adds the parameter, with an empty value:
        // utm_source=&utm_medium=sh.
        val utmSourceValue = utmSource ?: ""
        val shareUrl = DeepLinkUtils.getVideoShareUrl(shareProgram.id)
            ?.let { appendUtmParams(it, utmSourceValue) }

        if (!TextUtils.isEmpty(shareUrl) && linkCreateListener != null) {
            linkCreateListener.onShareLinkCreated(shareUrl!!, shareProgram.title)
        }
    }

    @JvmStatic
    fun shareMainProgramAltLink(
        context: Context?,
        mainProgram: GenericProgramModel?,
        utmSource: String?,
        linkCreateListener: GenericItemPageHelper.ShareLinkCreateListener?
    ) {
        if (mainProgram == null || context == null) return

        val shareProgram = mainProgram.selectedChild ?: mainProgram
        val utmSourceValue = utmSource ?: ""
        val shareUrl = DeepLinkUtils.getWatchResourceUrl(shareProgram.id)
            ?.let { appendUtmParams(it, utmSourceValue) }

        if (!TextUtils.isEmpty(shareUrl) && linkCreateListener != null) {
            linkCreateListener.onShareLinkCreated(shareUrl!!, shareProgram.title)
        }
    }

    /**
     * Adds the parameters after any existing query, so a URL ending ?a=1 with source app becomes
     * ?a=1&utm_source=app&utm_medium=sh; values are URL-encoded by Uri.Builder.
     */
    fun appendUtmParams(url: String, utmSource: String): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("utm_source", utmSource)
            .appendQueryParameter("utm_medium", "sh")
            .build()
            .toString()
    }
}
