/*
 * Enumerates three credential token kinds: password, Google ID token and public-key credential.
 */
package com.zentevia.asiaplay.commonlib.util

enum class CredentialTokenType {
    PASSWORD,
    GOOGLE_ID_TOKEN,
    PUBLIC_KEY_CREDENTIAL,
}
