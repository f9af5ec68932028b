/*
 * Result of a credential request holding a token, an error result, both or neither; each defaults
 * to null.
 */
package com.zentevia.asiaplay.commonlib.util

public final class CredentialRequestResult {
    @JvmField
    public val errorResult: CredentialRequestErrorResult?;
    @JvmField
    public val token: CredentialToken?;
    public constructor(token: CredentialToken? = null, errorResult: CredentialRequestErrorResult? = null) {
        this.token = token;
        this.errorResult = errorResult;
    }
}
