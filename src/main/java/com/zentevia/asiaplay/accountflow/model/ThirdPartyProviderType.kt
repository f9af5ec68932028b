package com.zentevia.asiaplay.accountflow.model

/**
 * The sign-in providers other than a password: the name shown to the user, the method name sent
 * with tracking events, and the login option grant types that select the provider.
 */
enum class ThirdPartyProviderType(
    val providerName: String,
    val trackingName: String,
    private vararg val grantTypes: String,
) {
    GOOGLE("Google", "Google", "social_google"),
    GOOGLE_ONE_TAP("Google", "Googleonetap"),
    FACEBOOK("Facebook", "Facebook", "social_facebook"),
    APPLE("Apple", "Apple", "social_apple"),
    MOBILE_ONE_TAP("Mobile", "Mobileonetap"),
    PARTNER_INDIHOME("IndiHome", "IndiHome", "indihome_number"),
    PARTNER_FIRSTMEDIA("FirstMedia", "FirstMedia", "firstmedia_number", "firstmedia_smartcard"),
    PARTNER_HOME_PLUS("Home+", "Home+", "homeplus_smartcard");

    /**
     * Only the social accounts can be new accounts without a nickname or email, so only they are
     * checked for a missing profile after sign-in.
     */
    fun requiresProfileCheck(): Boolean =
        this == GOOGLE || this == GOOGLE_ONE_TAP || this == FACEBOOK || this == APPLE

    companion object {
        /**
         * The provider of a login option's grant type, or null for "password" and unknown types.
         */
        fun from(grantType: String?): ThirdPartyProviderType? =
            entries.firstOrNull { grantType != null && grantType in it.grantTypes }
    }
}
