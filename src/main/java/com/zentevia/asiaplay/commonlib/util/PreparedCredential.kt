/*
 * Holds the pending handle of a prepared androidx.credentials get request, to be passed on when
 * completing it.
 */
package com.zentevia.asiaplay.commonlib.util

import androidx.credentials.PrepareGetCredentialResponse

public final class PreparedCredential {
    @JvmField
    public val handle: PrepareGetCredentialResponse.PendingGetCredentialHandle;
    public constructor(handle: PrepareGetCredentialResponse.PendingGetCredentialHandle) {
        this.handle = handle;
    }
}
