package com.zentevia.asiaplay.accountflow.model

/**
 * The input fields of the account-flow pages that an error can be shown on.
 */
enum class FieldKey {
    PHONE,
    PASSWORD,
    OTP,
    NAME,
    EMAIL,
}
