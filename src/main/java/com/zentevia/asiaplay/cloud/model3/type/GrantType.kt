/*
 * Gathers grant type strings: a password grant, provider number, smartcard and set-top-box grants,
 * and social logins. The interface only namespaces its companion's constants.
 */
package com.zentevia.asiaplay.cloud.model3.type

interface GrantType {
    companion object {
        const val PASSWORD = "password"

        const val FIRSTMEDIA_NUMBER: String = "firstmedia_number"
        const val FIRSTMEDIA_SMARTCARD: String= "firstmedia_smartcard"
        const val HOMEPLUS_SMARTCARD: String ="homeplus_smartcard"
        const val INDIHOME_NUMBER: String = "indihome_number"
        const val XLHOME_STB: String ="xlhome_stb"

        // Social
        const val SOCIAL_GOOGLE: String = "social_google"
        const val SOCIAL_FACEBOOK: String = "social_facebook"
        const val SOCIAL_APPLE: String = "social_apple"
    }
}
