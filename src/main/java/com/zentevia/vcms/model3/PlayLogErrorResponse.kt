/*
 * Gson-mapped error body whose code and message are null when missing.
 */
package com.zentevia.vcms.model3

import com.google.gson.annotations.SerializedName

data class PlayLogErrorResponse(
        @SerializedName("code") val code: String? = null,
        @SerializedName("message") val message: String? = null
)
