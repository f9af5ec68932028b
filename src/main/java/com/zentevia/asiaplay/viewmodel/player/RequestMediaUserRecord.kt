/*
 * Records whether the user accepted the age and network warnings.
 */
package com.zentevia.asiaplay.viewmodel.player

data class RequestMediaUserRecord(
    val ageWarningAccept: Boolean,
    val networkWarningAccept: Boolean
)
