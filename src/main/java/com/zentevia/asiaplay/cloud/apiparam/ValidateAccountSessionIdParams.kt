/*
 * Pairs an action type with a session id; both are required, non-null strings.
 */
package com.zentevia.asiaplay.cloud.apiparam

data class ValidateAccountSessionIdParams(
    val actionType: String,
    val sessionId: String
)
