package com.zentevia.asiaplay.commonlib.deeplink

import android.net.Uri
import com.zentevia.asiaplay.ZenteViaWebPage

/**
 * Builds the app's own links in the form DeepLinkParser reads back: https on a zentevia.com host
 * (zenteviaHostPattern), the page as the path.
 */
object DeeplinkGenerator {
    private const val BASE_URL = "https://www.zentevia.com"

    /**
     * The payment page's link (paymentPattern: a path ending in /payment), with the given query
     * parameters in the map's order.
     */
    @JvmStatic
    fun buildUri(queryParams: Map<String, String>): Uri {
        val builder = Uri.parse(BASE_URL).buildUpon().appendPath("payment")
        for ((key, value) in queryParams) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }

    /**
     * A member's social profile page on [host] (socialProfilePattern: /social-profile/ and the id), over the
     * portal's scheme with the host as it stands, as the other portal addresses (ZenteViaWebPage.getPortalOrigin).
     */
    @JvmStatic
    fun obtainSocialProfileUniversalLinkUrl(host: String, userId: String): String =
        Uri.Builder().scheme(ZenteViaWebPage.getPortalScheme()).encodedAuthority(host).appendPath("social-profile").appendPath(userId).build().toString()

    /**
     * A member's playlist page on [host] (playlistPattern: /playlist/ and the id).
     */
    @JvmStatic
    fun obtainSocialPlayListUniversalLinkUrl(host: String, playlistId: String): String =
        Uri.Builder().scheme("https").authority(host).appendPath("playlist").appendPath(playlistId).build().toString()
}
