/*
 * Describes a failed credential request: an error category, plus the causing exception and the
 * credential type when the caller has them; toString prints all three.
 */
package com.zentevia.asiaplay.commonlib.util

public final class CredentialRequestErrorResult {
    @JvmField
    public val errorType: CredentialRequestErrorType;
    @JvmField
    public val rawException: Exception?;
    @JvmField
    public val credentialType: String?;
    public constructor(errorType: CredentialRequestErrorType, rawException: Exception? = null, credentialType: String? = null) {
        this.errorType = errorType;
        this.rawException = rawException;
        this.credentialType = credentialType;
    }
    public override fun toString(): String {
        return "CredentialRequestErrorResult(errorType=" + errorType + ", rawException=" + rawException + ", credentialType=" + credentialType + ")";
    }
}
