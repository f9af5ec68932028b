package com.zentevia.vcms.model3

import unnamed.bt7

/**
 * Both fields may be null; Failure.toString prints code as it is.
 */
data class PlayLogErrorResponse(
        @bt7("code") val code: String? = null,
        @bt7("message") val message: String? = null
)
