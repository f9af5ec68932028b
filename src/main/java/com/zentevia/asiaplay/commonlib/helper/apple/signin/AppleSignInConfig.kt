/*
 * Immutable value holding the client id, redirect URL and nonce from which AppleSignInHelper
 * builds its authorization URL and later matches the redirect.
 */
package com.zentevia.asiaplay.commonlib.helper.apple.signin

/**
 * Equality and hashCode compare clientId, redirectUrl and nonce.
 */
internal class AppleSignInConfig(
        internal val clientId: String,
        internal val redirectUrl: String,
        internal val nonce: String
) {

    override fun toString(): String {
        // All three values appear verbatim, including the nonce.
        return "AppleSignInConfig(clientId=$clientId, redirectUrl=$redirectUrl, nonce=$nonce)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleSignInConfig) return false
        // For these non-null strings, nonce.equals gives the same result as ==.
        return clientId == other.clientId && redirectUrl == other.redirectUrl && nonce.equals(other.nonce)
    }

    override fun hashCode(): Int {
        // Fields are mixed in the same order equals compares them, so equal configs always share a
        // hash code.
        var result = clientId.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        result = 31 * result + nonce.hashCode()
        return result
    }
}
