package com.zentevia.asiaplay.commonlib.util

import unnamed.CredentialPreparation

public final class PreparedCredential {
    @JvmField
    public val handle: CredentialPreparation.Handle;
    /**
     * Holds one preparation handle; the wrapper adds no state of its own.
     */
    public constructor(handle: CredentialPreparation.Handle) {
        this.handle = handle;
    }
}
