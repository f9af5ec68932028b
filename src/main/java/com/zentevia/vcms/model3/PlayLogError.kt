/*
 * Groups an error code with optional details, and integers it is not given default to MISSING_INT.
 */
package com.zentevia.vcms.model3

data class PlayLogError(
    val code: String,
    val reason: String? = null,
    val deviceClientLimit: Int = MISSING_INT,
    val playTokenExpiration: Int = MISSING_INT
) {
    companion object {
        const val MISSING_INT = -1
    }
}
