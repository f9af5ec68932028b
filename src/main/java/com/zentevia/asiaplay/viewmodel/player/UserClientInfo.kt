/*
 * Holds sign-in state, optional user and device identifiers, and rights statuses.
 */
package com.zentevia.asiaplay.viewmodel.player

data class UserClientInfo(
    val signIn: Boolean,
    val userIdentifier: String?,
    val deviceId: String?,
    val userRightStatus: List<String>
)
