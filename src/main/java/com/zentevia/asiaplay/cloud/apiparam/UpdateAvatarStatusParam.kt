package com.zentevia.asiaplay.cloud.apiparam

import unnamed.bt7

/**
 * status is a free String; nothing here restricts it to known values.
 */
data class UpdateAvatarStatusParam(
    @bt7(value = "status")
    val status: String
)
