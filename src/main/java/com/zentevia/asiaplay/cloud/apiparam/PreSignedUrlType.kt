/*
 * Pre-signed URL kinds, each carrying an explicit string; AVATAR is the only one.
 */
package com.zentevia.asiaplay.cloud.apiparam

enum class PreSignedUrlType(val type: String) {
    AVATAR("AVATAR")
}
