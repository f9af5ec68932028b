/*
 * Holds the five UTM query values of a link. The String overload turns any parse exception into a
 * null Uri and delegates; the Uri overload returns null unless the Uri is hierarchical and carries
 * at least one of the five keys, leaving absent keys null.
 */
package com.zentevia.asiaplay.commonlib.util

import android.net.Uri

class UTMParameters {
    var utmSource: String? = null
    var utmCampaign: String? = null
    var utmTerm: String? = null
    var utmMedium: String? = null
    var utmContent: String? = null

    companion object {
        // UTM parameter keys
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_TERM = "utm_term"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CONTENT = "utm_content"

        // Parse UTM parameters from URL string
        @JvmStatic
        fun parseUtmForUrl(url: String?) =
            parseUtmForUrl(try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            })

        @JvmStatic
        fun parseUtmForUrl(uri: Uri?): UTMParameters? {
            // Opaque URIs such as mailto:x are not hierarchical, and getQueryParameter throws
            // UnsupportedOperationException on them, so they are rejected first.
            return if (uri != null && uri.isHierarchical) {
                try {
                    val utmSource = uri.getQueryParameter(UTM_SOURCE)
                    val utmCampaign = uri.getQueryParameter(UTM_CAMPAIGN)
                    val utmTerm = uri.getQueryParameter(UTM_TERM)
                    val utmMedium = uri.getQueryParameter(UTM_MEDIUM)
                    val utmContent = uri.getQueryParameter(UTM_CONTENT)

                    // A query of utm_source=news&ref=1 yields only utmSource "news"; other
                    // parameters are ignored.
                    if (utmSource != null || utmCampaign != null || utmTerm != null || utmMedium != null || utmContent != null) {
                        return UTMParameters().apply {
                            this.utmSource = utmSource
                            this.utmCampaign = utmCampaign
                            this.utmTerm = utmTerm
                            this.utmMedium = utmMedium
                            this.utmContent = utmContent
                        }
                    } else null
                } catch (e: Exception) {
                    // Any exception while reading parameters also yields null rather than
                    // propagating.
                    null
                }
            } else null
        }


    }

}
