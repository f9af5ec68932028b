/*
 * Request body carrying one avatar status string under the key status.
 */
package com.zentevia.asiaplay.cloud.apiparam

import com.google.gson.annotations.SerializedName

data class UpdateAvatarStatusParam(
    @SerializedName(value = "status")
    val status: String
)
