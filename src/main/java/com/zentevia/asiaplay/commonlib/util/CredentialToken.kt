/*
 * Carries one credential tagged by tokenType, the only required field. The caller fills whichever
 * strings suit that type, such as an identity and password pair, a Google ID token or an
 * authentication response JSON, and leaves the rest null.
 */
package com.zentevia.asiaplay.commonlib.util

public final class CredentialToken {
    @JvmField
    public val authenticationResponseJson: String?;
    @JvmField
    public val googleIdToken: String?;
    @JvmField
    public val identity: String?;
    @JvmField
    public val password: String?;
    @JvmField
    public val tokenType: CredentialTokenType;
    public constructor(tokenType: CredentialTokenType, identity: String? = null, password: String? = null, googleIdToken: String? = null, authenticationResponseJson: String? = null) {
        this.tokenType = tokenType;
        this.identity = identity;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.authenticationResponseJson = authenticationResponseJson;
    }
    public override fun toString(): String {
        return "CredentialToken(tokenType=" + tokenType + ", identity=" + identity + ", password=" + password + ", googleIdToken=" + googleIdToken + ", authenticationResponseJson=" + authenticationResponseJson + ")";
    }
}
