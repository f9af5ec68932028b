/*
 * Gson maps the JSON key preSignedUrl into a nullable string, defaulting to null.
 */
package com.zentevia.asiaplay.cloud.model3

import com.google.gson.annotations.SerializedName

data class PreSignedUrl(
    @SerializedName("preSignedUrl")
    val preSignedUrl: String? = null
)
