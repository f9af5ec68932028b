package com.zentevia.asiaplay.cloud.model3

import unnamed.bt7

/**
 * Not Parcelable. The null default allows construction with no arguments.
 */
data class PreSignedUrl(
    @bt7("preSignedUrl")
    val preSignedUrl: String? = null
)
