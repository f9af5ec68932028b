/*
 * Holds the typed text for each account-form field; every field defaults to empty.
 */
package com.zentevia.asiaplay.accountflow.model

data class FormData(
    val account: String = "",
    val phone: String = "",
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val otp: String = "",
)
