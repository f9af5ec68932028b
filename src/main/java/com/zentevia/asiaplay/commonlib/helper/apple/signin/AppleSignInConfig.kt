package com.zentevia.asiaplay.commonlib.helper.apple.signin

/**
 * Equality compares only redirectUrl and requestCode. hashCode also mixes in clientId, but it is
 * the same constant for every instance, so equal configs still hash alike.
 */
internal class AppleSignInConfig(
        internal val redirectUrl: String,
        internal val requestCode: String
) {
    private val clientId: String = "YOUR_APPLE_CLIENT_ID"

    override fun toString(): String {
        return "AppleSignInConfig(clientId=$clientId, redirectUrl=$redirectUrl, requestCode=$requestCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleSignInConfig) return false
        return redirectUrl == other.redirectUrl && requestCode.equals(other.requestCode)
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        result = 31 * result + requestCode.hashCode()
        return result
    }
}
